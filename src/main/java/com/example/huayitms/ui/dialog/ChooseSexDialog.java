/*
 * Shows a modal picker for sex as soon as the constructor runs, built through
 * DialogControl.DialogBuidler from the dialog_choose_sex layout. Picking an option closes the
 * dialog, writes the label into the caller's TextView and reports an index to the Listener. Cancel
 * only closes the dialog.
 */
package com.example.huayitms.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.huayitms.R;
import com.example.huayitms.ui.widget.DialogControl;
import com.example.huayitms.ui.widget.MyDialog;

public class ChooseSexDialog {

    /**
     * Kept as a field so the click lambdas can close the dialog; they run on a click, after build
     * has assigned it.
     */
    private MyDialog dialog;

    public ChooseSexDialog(final Context context,TextView sex, final Listener listener) {
        dialog = new DialogControl.DialogBuidler<>(context)
                .setThemeResid(R.style.myDialg)
                .setAnimalStyle(R.style.dialogstyle)
                .setResLayouId(R.layout.dialog_choose_sex)
                .setOnclikListenr(new MyDialog.OnClickDialogListener() {
                    @Override
                    public void setOnViewClickDialog(View contentView) {

                        TextView tv_man = contentView.findViewById(R.id.tv_man);
                        TextView tv_woman = contentView.findViewById(R.id.tv_woman);
                        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);

                        tv_man.setOnClickListener(v -> {
                            dialog.closeDialog();
                            sex.setText("男");
                            // The first option reports 0 and the second reports 1, so callers
                            // switch on these two values.
                            listener.setOnViewClick(0);
                        });

                        tv_woman.setOnClickListener(v -> {
                            dialog.closeDialog();
                            sex.setText("女");
                            listener.setOnViewClick(1);
                        });


                        // Cancel leaves the TextView unchanged and never calls the listener.
                        tv_cancel.setOnClickListener(v -> dialog.closeDialog());
                    }

                }).build();
        // Back and outside touches are both disabled, so one of the three options is the only way
        // to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.showDialog();
    }

    public interface Listener {
        void setOnViewClick(int click);
    }
}
