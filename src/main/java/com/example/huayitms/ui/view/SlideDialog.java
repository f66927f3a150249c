/*
 * Bottom-sheet style picker dialog. The constructor inflates the layout, applies the cancel flags
 * and feeds the list into the EasyPickerView. Confirm dismisses the dialog and reports the text at
 * the picker's committed index, and cancel dismisses and reports onCancel. show() restyles the
 * window after the superclass shows it: white, without decor padding, full width at the bottom.
 */
package com.example.huayitms.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.huayitms.databinding.SelectSlideTemplateBinding;

import java.util.List;

/**
 * Bottom picker over a list of strings. Confirm reports the picked text and its index, cancel
 * reports onCancel; both close the dialog.
 */
public class SlideDialog extends Dialog {
    private final SelectSlideTemplateBinding binding;
    /**
     * Kept to look up the picked text on confirm; the picker holds its own copy.
     */
    private final List<String> list;
    /**
     * Optional; without it, both buttons only dismiss.
     */
    private OnSelectListener listener;

    /**
     * @param showNum the number of rows the picker shows at once
     */
    public SlideDialog(@NonNull Context context, List<String> list, boolean cancelable,
                       boolean canceledOnTouchOutside, int showNum) {
        super(context);
        this.list = list;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = SelectSlideTemplateBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Set before the data so the picker's measured height uses the requested row count.
        binding.pickerView.setMaxShowNum(showNum);
        binding.pickerView.setDataList(list);

        binding.tvCancel.setOnClickListener(v -> {
            // The dialog closes before the listener runs, on cancel and on confirm alike.
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        binding.tvAgree.setOnClickListener(v -> {
            dismiss();
            int pos = binding.pickerView.getCurIndex();
            // An empty list gives index 0, which fails this check, so onAgree is not called.
            if (listener != null && pos < list.size()) {
                listener.onAgree(list.get(pos), pos);
            }
        });
    }

    public void setOnSelectClickListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Removing the decor view's padding lets the content reach the screen edges at full width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public interface OnSelectListener {
        void onAgree(String txt, int pos);

        void onCancel();
    }
}
