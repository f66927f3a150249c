/*
 * Maps integer waveform and channel codes to Chinese display labels, with 0 as the first entry of
 * each picker.
 */
package com.example.huayitms.utils;

/**
 * Display names of the TES device's waveform and channel codes (the order of the pickers).
 */
public class TesDeviceUtil {

    public static String modeToTxt(int model) {
        switch (model) {
            case 0:
                return "直流";
            case 1:
                return "正弦波";
            case 2:
                return "方波";
            case 3:
                return "噪声波";
            case 4:
                return "伪刺激";
            default:
                // Any code outside the listed cases, such as 5 or -1, gives an empty label rather
                // than null or an exception.
                return "";
        }
    }

    public static String channelToTxt(int channel) {
        switch (channel) {
            case 0:
                return "通道1";
            case 1:
                return "通道2";
            case 2:
                return "通道1加通道2";
            default:
                // As above, unknown channel codes give "".
                return "";
        }
    }
}
