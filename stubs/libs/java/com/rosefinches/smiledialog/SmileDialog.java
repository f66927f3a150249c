// Stand-in for SmileDialog's dialog (com.rosefinches.smiledialog), which no registry serves:
// title, content, and the confirm and cancel buttons as SmileDialogBuilder set them. Confirm
// closes the dialog and calls onConformClicked.
package com.rosefinches.smiledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The builder's dialog type is never read, so this stub draws no type icon, unlike SmileDialog,
 * which shows an icon for each dialog type.
 */
public class SmileDialog extends Dialog {

    SmileDialog(SmileDialogBuilder builder) {
        super(builder.activity);
        Context context = builder.activity;
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleTextColor);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView content = new TextView(context);
        content.setText(builder.contentText);
        content.setTextColor(builder.contentTextColor);
        content.setTextSize(15);
        content.setPadding(0, padding / 2, 0, padding);
        root.addView(content);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        if (builder.cancelButton != null) {
            Button cancel = new Button(context);
            cancel.setText(builder.cancelButton);
            cancel.setOnClickListener(v -> dismiss());
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        Button conform = new Button(context);
        conform.setText(builder.conformButton);
        conform.setTextColor(builder.conformTextColor);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.conformBgColor);
        background.setCornerRadius(padding / 4f);
        conform.setBackground(background);
        conform.setOnClickListener(v -> {
            dismiss();
            if (builder.onConformClickListener != null) {
                builder.onConformClickListener.onConformClicked();
            }
        });
        buttons.addView(conform, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (builder.windowAnimations != 0 && getWindow() != null) {
            getWindow().setWindowAnimations(builder.windowAnimations);
        }
    }
}
