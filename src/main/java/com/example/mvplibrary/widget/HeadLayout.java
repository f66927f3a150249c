/*
 * Title bar that inflates left, middle and right text views and a bottom divider into itself, and
 * drives them through chainable IHeadLayout setters that each return this. The three click
 * handlers are set once in the constructor and read the listener field only when a click happens.
 * A listener that is set or replaced later therefore takes effect at once, and clicks made while
 * none is set are ignored.
 */
package com.example.mvplibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.example.mvplibrary.base.IHeadLayout;
import com.example.mvplibrary.databinding.LayoutHead1Binding;

/**
 * 标题栏：左、中、右三个文字（左右可带图标）和底部分割线
 */
public class HeadLayout extends RelativeLayout implements IHeadLayout {

    /**
     * Generated binding for the title bar layout; its views stay children of this layout for the
     * view's whole life.
     */
    private final LayoutHead1Binding binding;
    private OnHeadClickListener listener;

    public HeadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The two-argument generated inflate attaches the layout's views directly to this view as
        // their parent.
        binding = LayoutHead1Binding.inflate(LayoutInflater.from(context), this);
        binding.tvLeft.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(v);
        });
        binding.tvMiddle.setOnClickListener(v -> {
            if (listener != null) listener.onMiddleClick(v);
        });
        binding.tvRight.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(v);
        });
    }

    @Override
    public IHeadLayout setIsShowLine(boolean isShow) {
        // GONE frees the divider's space in the layout, unlike the INVISIBLE used for the side
        // texts.
        binding.vLine.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    @Override
    public IHeadLayout setBgColor(int color) {
        // Replaces any drawable set through setHeadBackground with a plain color, and the reverse
        // also holds; whichever of the two is called last wins.
        setBackgroundColor(color);
        return this;
    }

    @Override
    public IHeadLayout setHeadBackground(Drawable drawable) {
        setBackground(drawable);
        return this;
    }

    @Override
    public IHeadLayout setLeftText(CharSequence text) {
        binding.tvLeft.setText(text);
        return this;
    }

    @Override
    public IHeadLayout setLeftText(int resId) {
        binding.tvLeft.setText(resId);
        return this;
    }

    @Override
    public IHeadLayout setLeftTextColor(int color) {
        binding.tvLeft.setTextColor(color);
        return this;
    }

    @Override
    public IHeadLayout setLeftDrawable(Drawable drawable) {
        // Sets only the left slot and clears the other three slots; passing null removes the icon.
        binding.tvLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    @Override
    public IHeadLayout setLeftDrawable(int resId) {
        // ContextCompat resolves the resource with the view's context; an unknown id throws
        // Resources.NotFoundException.
        return setLeftDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    @Override
    public IHeadLayout setMiddleText(CharSequence text) {
        binding.tvMiddle.setText(text);
        return this;
    }

    @Override
    public IHeadLayout setMiddleText(int resId) {
        binding.tvMiddle.setText(resId);
        return this;
    }

    @Override
    public IHeadLayout setMiddleTextColor(int color) {
        binding.tvMiddle.setTextColor(color);
        return this;
    }

    @Override
    public IHeadLayout setRightText(CharSequence text) {
        binding.tvRight.setText(text);
        return this;
    }

    @Override
    public IHeadLayout setRightText(int resId) {
        binding.tvRight.setText(resId);
        return this;
    }

    @Override
    public IHeadLayout setRightTextColor(int color) {
        binding.tvRight.setTextColor(color);
        return this;
    }

    @Override
    public IHeadLayout setRightDrawable(Drawable drawable) {
        // Mirrors setLeftDrawable using the right slot, which also clears the other slots.
        binding.tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    @Override
    public IHeadLayout setRightDrawable(int resId) {
        return setRightDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    @Override
    public IHeadLayout setIsShowLeft(boolean isShowLeft) {
        // INVISIBLE keeps the hidden text's space, so views laid out relative to it keep their
        // place.
        binding.tvLeft.setVisibility(isShowLeft ? VISIBLE : INVISIBLE);
        return this;
    }

    @Override
    public IHeadLayout setIsShowRight(boolean isShowRight) {
        binding.tvRight.setVisibility(isShowRight ? VISIBLE : INVISIBLE);
        return this;
    }

    @Override
    public IHeadLayout setOnHeadClickListener(OnHeadClickListener listener) {
        // Null is allowed: each click handler checks the field and does nothing when it is null.
        this.listener = listener;
        return this;
    }
}
