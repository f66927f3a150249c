// Stand-in for the Sofia status/navigation bar library (com.yanzhenjie.sofia), which no registry
// serves. Own code with only the members the app calls, working over the activity window's bars.
package com.yanzhenjie.sofia;

import android.app.Activity;

public final class Sofia {

    private Sofia() {
    }

    public static Bar with(Activity activity) {
        return new HostBar(activity);
    }
}
