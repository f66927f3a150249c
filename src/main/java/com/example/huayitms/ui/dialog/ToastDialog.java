/*
 * A full-width message dialog with one button that cannot be cancelled, so the user must
 * acknowledge it. onCreate inflates dialog_toast, sizes the window and binds the message and
 * button text. The button calls the optional listener's onAgree and then dismisses the dialog.
 */
package com.example.huayitms.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.huayitms.R;
import com.google.android.material.button.MaterialButton;

public class ToastDialog extends Dialog {
    private final String msg,mButton;
    private TextView tvMsg;
    private MaterialButton tv_agree;

    /**
     * May be null; FamousDoctorDetailsActivity passes null and relies on the dismiss alone.
     */
    private OnSelectListener mSelectListener;

    public ToastDialog(@NonNull Context context, String msg, String mButton, OnSelectListener selectListener){
        super(context, R.style.DialogTheme);
        this.msg = msg;
        this.mButton = mButton;
        mSelectListener = selectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast);
        // Back and outside touches are disabled, so the button is the only way to close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        tvMsg = findViewById(R.id.tvMsg);
        tv_agree = findViewById(R.id.viewConfirm) ;
        tvMsg.setText(msg);
        tv_agree.setText(mButton);

        tv_agree.setOnClickListener(v -> {
            if (mSelectListener != null) {
                mSelectListener.onAgree();
            }
            dismiss();
        });

    }

    /**
     * onAgree has an empty default body, so a listener does not have to override anything.
     */
    public interface OnSelectListener {
        default void onAgree() {
        }
    }
}
