/*
 * Builds and shows, from the constructor, an AlertDialog with a title and one text field, and
 * opens the soft keyboard on that field after a short delay. Both buttons pass the trimmed input
 * to the Listener and then dismiss the dialog, so the caller receives the text even on cancel. The
 * window is sized only after show.
 */
package com.example.huayitms.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.huayitms.R;
import com.example.huayitms.utils.VersionUtil;

public class EditTextDialog {

    private AlertDialog dialog;

    public EditTextDialog(Context context, String title, Listener listener) {

        // Inflated without a parent, because the AlertDialog hosts the view through setView.
        View apply_layout = LayoutInflater.from(context).inflate(R.layout.high_opinion_dialog_layout, null, false);
        dialog = new AlertDialog.Builder(context).setView(apply_layout).create();

        Button cancel = apply_layout.findViewById(R.id.btn_cancel_high_opion);
        Button enter = apply_layout.findViewById(R.id.btn_agree_high_opion);
        TextView title_style = apply_layout.findViewById(R.id.title);
        EditText et_input = apply_layout.findViewById(R.id.et_input);

        // The 500 ms delay lets the dialog window appear before focus and the keyboard are
        // requested. The no-argument Handler binds to the calling thread's Looper, so the
        // constructor must run on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                et_input.requestFocus();
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_input, InputMethodManager.SHOW_FORCED);
            }
        }, 500);

        title_style.setText(title);
        cancel.setOnClickListener(v -> {
            // The text is trimmed, so an input of "  abc " reaches the listener as "abc", and
            // input made only of spaces arrives as an empty string.
            listener.cancel(et_input.getText().toString().trim());
            dialog.dismiss();
            dialog = null;
        });

        enter.setOnClickListener(v -> {
            listener.agree(et_input.getText().toString().trim());
            dialog.dismiss();
            dialog = null;
        });
        dialog.show();
        // getWindow is read after show(), once the dialog window exists. The transparent
        // background removes the default dialog frame, and the width is fixed at 290 dp, converted
        // to pixels by VersionUtil.dip2px.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = VersionUtil.dip2px(290, context);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

    }


    public interface Listener {
        void agree(String content);
        void cancel(String content);
    }

}
