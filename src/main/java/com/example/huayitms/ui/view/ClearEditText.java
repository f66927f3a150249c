/*
 * Keeps a clear icon in the end slot of the compound drawables while the field has text: a text
 * watcher re-checks after every change, and an ACTION_UP inside the icon's area empties the field,
 * which in turn hides the icon.
 */
package com.example.huayitms.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at its end while it holds text; tapping the icon empties it.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Bounds are set once in the constructor and reused each time the icon is shown.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws with the bounds the drawable already has, so without this the
        // icon would have zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Text given in the constructor arrived before the watcher below was added, so the icon
        // state is set here once.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    private void updateClearIcon() {
        // Keeps the start, top and bottom drawables as they are and replaces only the end one,
        // index 2.
        Drawable[] drawables = getCompoundDrawables();
        boolean show = getText() != null && getText().length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finished tap counts, and only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon sits at the end, inside the right padding.
            int iconStart = getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth();
            // Example: width 600, right padding 20, icon 48 wide gives an icon start of 532, so a
            // tap at x 540 clears the field and x 500 does not.
            if (event.getX() >= iconStart) {
                setText("");
                return true;
            }
        }
        // Touches outside the icon keep the normal editing behavior.
        return super.onTouchEvent(event);
    }
}
