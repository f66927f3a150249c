/*
 * A Dialog that builds its content in onCreate from a DialogControl. It uses the supplied view, or
 * otherwise inflates the layout id. The root view is handed to the click listener so callers can
 * attach their own handlers. A nonzero animation style also docks the window at the bottom at full
 * width. getData returns the value stored in the control.
 */
package com.example.huayitms.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MyDialog<T> extends Dialog {

    OnClickDialogListener listener;

    DialogControl control;

    public MyDialog(Context context, int themeResId, DialogControl control) {
        super(context, themeResId);
        this.control = control;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view;
        // A view supplied to the builder wins; the layout id is inflated only when no view was
        // given.
        if (control.getLayout() == null) {
            LayoutInflater inflater = (LayoutInflater) control.getmContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(control.getResLayouId(), null);
            this.setContentView(view);
        } else {
            view = control.getLayout();
            this.setContentView(view);
        }
        // onCreate runs on the first show, so the control's listener replaces any listener set
        // earlier with setListener; a listener set after creation never receives the view.
        this.listener = control.getListener();
        if (view == null){
            return;
        }
        if (listener != null) {
            listener.setOnViewClickDialog(view);
        }


        // A nonzero style also clears the decor padding and sets MATCH_PARENT width with bottom
        // gravity, so the dialog spans the screen's bottom edge.
        if (control.getAnimalStyle() != 0){
            Window window = this.getWindow();
            window.setWindowAnimations(control.getAnimalStyle());
            WindowManager.LayoutParams params = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(params);
        }
    }

    public void setListener(OnClickDialogListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        this.show();
    }

    public void closeDialog() {
        this.dismiss();
    }

    /**
     * Unchecked cast, because the control is stored without its type parameter.
     */
    public T getData() {
        return (T) control.getData();
    }

    public interface OnClickDialogListener {
        void setOnViewClickDialog(View view);
    }
}
