// Stand-in for Sofia's bar implementation (com.yanzhenjie.sofia), which no registry serves.
// Each call changes the activity window's bars at once.
package com.yanzhenjie.sofia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

class HostBar implements Bar {

    private static final Object STATUS_VIEW_TAG = "sofia_status_bar_background";

    private final Window window;

    HostBar(Activity activity) {
        window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    @Override
    public Bar statusBarBackground(int statusBarColor) {
        removeStatusView();
        window.setStatusBarColor(statusBarColor);
        return this;
    }

    @Override
    public Bar statusBarBackground(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return statusBarBackground(((ColorDrawable) drawable).getColor());
        }
        // A drawable cannot be a bar colour: the bar turns transparent and a view of the bar's
        // height, drawn with the drawable, sits at the top of the decor view under it.
        window.setStatusBarColor(Color.TRANSPARENT);
        ViewGroup decor = (ViewGroup) window.getDecorView();
        View view = decor.findViewWithTag(STATUS_VIEW_TAG);
        if (view == null) {
            view = new StatusView(window.getContext());
            view.setTag(STATUS_VIEW_TAG);
            decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        view.setBackground(drawable);
        return this;
    }

    @Override
    public Bar statusBarDarkFont() {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return this;
    }

    @Override
    public Bar navigationBarBackgroundAlpha(int alpha) {
        int color = window.getNavigationBarColor();
        window.setNavigationBarColor(Color.argb(Math.max(0, Math.min(255, alpha)),
                Color.red(color), Color.green(color), Color.blue(color)));
        return this;
    }

    @Override
    public Bar invasionNavigationBar() {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        return this;
    }

    private void removeStatusView() {
        ViewGroup decor = (ViewGroup) window.getDecorView();
        View view = decor.findViewWithTag(STATUS_VIEW_TAG);
        if (view != null) {
            decor.removeView(view);
        }
    }

    /** As tall as the status bar inset the window really has, so it never covers content. */
    private static class StatusView extends View {

        StatusView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            WindowInsets insets = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getRootWindowInsets() : null;
            int height = insets == null ? 0 : insets.getSystemWindowInsetTop();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }

        @Override
        public WindowInsets onApplyWindowInsets(WindowInsets insets) {
            requestLayout();
            return insets;
        }
    }
}
