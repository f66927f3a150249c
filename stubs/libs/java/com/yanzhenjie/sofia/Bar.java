// Stand-in for Sofia's fluent bar interface (com.yanzhenjie.sofia), which no registry serves.
package com.yanzhenjie.sofia;

import android.graphics.drawable.Drawable;

public interface Bar {

    /** Colour of the status bar. */
    Bar statusBarBackground(int statusBarColor);

    /** Drawable shown behind the status bar. */
    Bar statusBarBackground(Drawable drawable);

    /** Dark status bar icons and text, for light backgrounds. */
    Bar statusBarDarkFont();

    /** Alpha (0-255) of the navigation bar's background. */
    Bar navigationBarBackgroundAlpha(int alpha);

    /** Lets the content extend under the navigation bar. */
    Bar invasionNavigationBar();
}
