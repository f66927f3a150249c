// Stand-in for Huawei Scan Kit's ScanUtil (com.huawei.hms.hmsscankit), a camera service no
// registry serves. startScan opens ScanKitActivity, which returns an HmsScan under extra
// "SCAN_RESULT". There is no camera here: the text to "read" is put in nextResult beforehand
// (by a test or the start); with none set, the scan comes back RESULT_CANCELED.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    public static final String RESULT = "SCAN_RESULT";

    /** What the next scan reads; used once. */
    public static volatile String nextResult;

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class), requestCode);
    }
}
