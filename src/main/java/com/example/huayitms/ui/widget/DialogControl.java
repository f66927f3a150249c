/*
 * Holds one dialog's settings: context, view or layout id, theme, click callback, animation style
 * and a data value. MyDialog reads them back through the getters. Instances are filled only
 * through the nested DialogBuidler. Each builder setter stores its value both in its own field and
 * in a single DialogControl the builder owns, and build hands that control and the theme to a new
 * MyDialog. Because the control is shared, dialogs built twice from one builder share the same
 * settings object.
 */
package com.example.huayitms.ui.widget;

import android.content.Context;
import android.view.View;

public class DialogControl<T> {

    private Context mContext;
    private View layout;
    private T data;//数据
    private int themeResid;//dialog样式
    private int resLayouId;
    private MyDialog.OnClickDialogListener listener;//点击回调
    private int animalStyle;

    public MyDialog.OnClickDialogListener getListener() {
        return listener;
    }

    public Context getmContext() {
        return mContext;
    }

    public View getLayout() {
        return layout;
    }

    public T getData() {
        return data;
    }

    public int getThemeResid() {
        return themeResid;
    }

    public int getResLayouId() {
        return resLayouId;
    }

    public int getAnimalStyle() {
        return animalStyle;
    }

    /**
     * The setters return the raw builder type, so after chaining, the generic type of the data is
     * no longer checked.
     */
    public static class DialogBuidler<T> {

        private Context mContext;
        private View layout;
        private T data;
        private int themeResid;
        private MyDialog.OnClickDialogListener listener;
        private int resLayouId;
        /**
         * Created once in the constructor; every setter writes into it, and build passes it on
         * without copying.
         */
        DialogControl control;
        private int animalStyle;

        public DialogBuidler(Context context) {
            this.control = new DialogControl<>();
            this.mContext = context;
            control.mContext = context;
        }

        public DialogBuidler setOnclikListenr(MyDialog.OnClickDialogListener listenr) {
            this.listener = listenr;
            control.listener = listenr;
            return this;
        }

        /**
         * A view set here takes precedence over the layout id when MyDialog creates its content.
         */
        public DialogBuidler setView(View view) {
            this.layout = view;
            control.layout = view;
            return this;
        }

        public DialogBuidler setData(T data) {
            this.data = data;
            control.data = data;
            return this;
        }

        public DialogBuidler setThemeResid(int themeResid) {
            this.themeResid = themeResid;
            control.themeResid = themeResid;
            return this;
        }

        public DialogBuidler setResLayouId(int resLayouId) {
            this.resLayouId = resLayouId;
            control.resLayouId = resLayouId;
            return this;
        }

        /**
         * A value of 0 keeps the theme's default placement; any other value docks the dialog at
         * the bottom at full width.
         */
        public DialogBuidler setAnimalStyle(int animalStyle) {
            this.animalStyle = animalStyle;
            control.animalStyle = animalStyle;
            return this;
        }

        public MyDialog build() {
            return new MyDialog<>(mContext, themeResid, control);
        }
    }
}
