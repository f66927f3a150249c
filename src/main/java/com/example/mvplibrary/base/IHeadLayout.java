/*
 * Contract for a header bar with left, middle and right slots. Each setter returns IHeadLayout so
 * calls can be chained. Clicks are reported through OnHeadClickListener. BaseHeadActivity
 * registers itself as the listener and sets the middle text as the screen title. Each text and
 * drawable setter has an overload that takes a resource id instead.
 */
package com.example.mvplibrary.base;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * 描述    Head的控制接口
 */
public interface IHeadLayout {

    /**
     * 是否有下拉线
     * @param isShow 是否显示，true显示，false不显示
     */
    IHeadLayout setIsShowLine(boolean isShow);

    /**
     * 设置(默认)背景颜色色值
     */
    IHeadLayout setBgColor(@ColorInt int color);

    /**
     * 设置头部背景Drawable
     */
    IHeadLayout setHeadBackground(Drawable drawable);

    /**
     * 左边文字
     *
     * @param text CharSequence(String)
     */
    IHeadLayout setLeftText(CharSequence text);

    IHeadLayout setLeftText(@StringRes int resId);

    IHeadLayout setLeftTextColor(@ColorInt int color);

    /**
     * 左边图标
     */
    IHeadLayout setLeftDrawable(Drawable drawable);

    IHeadLayout setLeftDrawable(@DrawableRes int resId);

    /**
     * 中间文字
     *
     * @param text CharSequence(String)
     */
    IHeadLayout setMiddleText(CharSequence text);

    IHeadLayout setMiddleText(@StringRes int resId);

    IHeadLayout setMiddleTextColor(@ColorInt int color);

    /**
     * 右边文字
     *
     * @param text CharSequence(String)
     */
    IHeadLayout setRightText(CharSequence text);

    IHeadLayout setRightText(@StringRes int resId);

    IHeadLayout setRightTextColor(@ColorInt int color);

    IHeadLayout setRightDrawable(Drawable drawable);

    IHeadLayout setRightDrawable(@DrawableRes int resId);

    /**
     * 是否显示左边
     *
     * @param isShowLeft 显示true ，隐藏false
     */
    IHeadLayout setIsShowLeft(boolean isShowLeft);

    IHeadLayout setIsShowRight(boolean isShowRight);


    /**
     * A nested interface, implicitly static, with one callback per slot; each callback receives
     * the view that was clicked.
     */
    interface OnHeadClickListener {

        void onLeftClick(View v);

        void onMiddleClick(View v);

        void onRightClick(View v);
    }

    /**
     * 设置监听
     */
    IHeadLayout setOnHeadClickListener(OnHeadClickListener listener);
}
