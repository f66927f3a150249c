/*
 * A full-width confirmation dialog that cannot be cancelled, with a title, a message, a confirm
 * button and a close icon. The constructor only stores the texts and the listener. onCreate
 * inflates dialog_confirm, sizes the window, finds the views and then binds the texts and clicks.
 * Each of the two controls notifies the optional OnSelectListener first and then dismisses the
 * dialog.
 */
package com.example.huayitms.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.example.huayitms.R;
import com.google.android.material.button.MaterialButton;

/**
 * 自定义确认dialog
 */
public class ConfirmDialog extends Dialog {

    private String title, msg, mButton;
    private TextView tvTitle, tvMsg;

    private AppCompatImageView viewClose;
    private MaterialButton tv_agree;

    /**
     * May be null; both click handlers check it, so the dialog still closes when there is no
     * listener.
     */
    private ConfirmDialog.OnSelectListener mSelectListener;

    public ConfirmDialog(@NonNull Context context, String title, String msg, String btnStr, OnSelectListener selectListener) {
        super(context, R.style.DialogTheme);
        this.title = title;
        this.msg = msg;
        mButton = btnStr;
        mSelectListener = selectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The window attributes are changed after setContentView: the width spans the screen and
        // the height follows the content.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // initView must run before initData, because initData writes into the views that initView
        // finds.
        initView();
        initData();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvMsg = findViewById(R.id.tvMsg);
        tv_agree = findViewById(R.id.viewConfirm);
        viewClose = findViewById(R.id.viewClose);
    }

    private void initData() {
        tvTitle.setText(title);
        tvMsg.setText(msg);
        tv_agree.setText(mButton);

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectListener != null) {
                    mSelectListener.onAgree();
                }
                dismiss();
            }
        });

        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectListener != null) {
                    mSelectListener.onClose();
                }
                dismiss();
            }
        });
    }
    /**
     * onAgree fires for the confirm button and onClose for the close icon; each is called before
     * dismiss.
     */
    public interface OnSelectListener {
        void onAgree();
        void onClose();
    }

}
