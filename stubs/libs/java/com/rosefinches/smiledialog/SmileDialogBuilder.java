// Stand-in for SmileDialog's builder (com.rosefinches.smiledialog), which no registry serves.
// Own code with the members the app calls; build() makes the dialog and the caller shows it.
package com.rosefinches.smiledialog;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.rosefinches.smiledialog.enums.SmileDialogType;
import com.rosefinches.smiledialog.interfac.OnConformClickListener;

public class SmileDialogBuilder {

    final Activity activity;
    final SmileDialogType type;
    String titleText = "";
    int titleTextColor = Color.BLACK;
    String contentText = "";
    int contentTextColor = Color.DKGRAY;
    String conformButton = "确定";
    int conformBgColor = Color.parseColor("#2ABACE");
    int conformTextColor = Color.WHITE;
    OnConformClickListener onConformClickListener;
    String cancelButton;
    boolean canceledOnTouchOutside = true;
    int windowAnimations;

    public SmileDialogBuilder(Activity activity, SmileDialogType type) {
        this.activity = activity;
        this.type = type;
    }

    public SmileDialogBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    /** colorRes: a colour resource id */
    public SmileDialogBuilder setTitleTextResColor(int colorRes) {
        titleTextColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public SmileDialogBuilder setContentText(String text) {
        contentText = text;
        return this;
    }

    /** color: a colour value */
    public SmileDialogBuilder setContentTextColor(int color) {
        contentTextColor = color;
        return this;
    }

    public SmileDialogBuilder setConformButton(String text) {
        conformButton = text;
        return this;
    }

    /** colorRes: a colour resource id */
    public SmileDialogBuilder setConformBgResColor(int colorRes) {
        conformBgColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** color: a colour value */
    public SmileDialogBuilder setConformTextColor(int color) {
        conformTextColor = color;
        return this;
    }

    public SmileDialogBuilder setOnConformClickListener(OnConformClickListener listener) {
        onConformClickListener = listener;
        return this;
    }

    /** A cancel button is shown only when its text is set. */
    public SmileDialogBuilder setCancelButton(String text) {
        cancelButton = text;
        return this;
    }

    public SmileDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    /** styleRes: a style with window animations */
    public SmileDialogBuilder setWindowAnimations(int styleRes) {
        windowAnimations = styleRes;
        return this;
    }

    public SmileDialog build() {
        return new SmileDialog(this);
    }
}
