package com.example.huayitms.utils;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * Bluetooth bonding calls made by reflection.
 */
public class ClsUtils {

    /** Answers a pairing request of btDevice with the given PIN. */
    public static boolean setPin(Class<? extends BluetoothDevice> btClass, BluetoothDevice btDevice, String pin) throws Exception {
        Method setPinMethod = btClass.getMethod("setPin", byte[].class);
        return (Boolean) setPinMethod.invoke(btDevice, (Object) pin.getBytes());
    }
}
