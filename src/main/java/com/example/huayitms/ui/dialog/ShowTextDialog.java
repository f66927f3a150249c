package com.example.huayitms.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.example.huayitms.databinding.ShowtextDialogLayoutBinding;
import com.example.huayitms.utils.VersionUtil;

/**
 * Shows a title and a message with confirm and cancel buttons. Each button closes the dialog and
 * then reports to the listener.
 */
public class ShowTextDialog {

    public static AlertDialog init(Context context, String title, String content, Listener listener) {
        ShowtextDialogLayoutBinding binding = ShowtextDialogLayoutBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        // Only the two buttons close it, so the caller always hears agree or cancel.
        dialog.setCancelable(false);

        binding.title.setText(title);
        binding.tvContent.setText(content);
        binding.btnCancelHighOpion.setOnClickListener(v -> {
            dialog.dismiss();
            listener.cancel();
        });
        binding.btnAgreeHighOpion.setOnClickListener(v -> {
            dialog.dismiss();
            listener.agree();
        });

        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = VersionUtil.dip2px(290, context);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        return dialog;
    }

    public interface Listener {
        void agree();

        void cancel();
    }
}
