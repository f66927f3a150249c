// Stand-in for Huawei Scan Kit's scan screen (com.huawei.hms.hmsscankit), which no registry
// serves. Without a camera it returns ScanUtil.nextResult as the scanned text, or
// RESULT_CANCELED when none is set. Declared in the app's manifest.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = ScanUtil.nextResult;
        ScanUtil.nextResult = null;
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(text)));
        }
        finish();
    }
}
