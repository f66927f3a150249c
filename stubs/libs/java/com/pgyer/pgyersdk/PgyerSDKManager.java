// Stand-in for the Pgyer SDK (com.pgyer.pgyersdk), a crash-report/distribution service no
// registry serves. Starting it does nothing.
package com.pgyer.pgyersdk;

import android.content.Context;

public class PgyerSDKManager {

    public static class Init {

        public Init setContext(Context context) {
            return this;
        }

        public void start() {
        }
    }
}
