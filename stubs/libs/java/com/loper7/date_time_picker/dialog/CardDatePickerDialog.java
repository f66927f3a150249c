// Stand-in for the loper7 date-time picker's CardDatePickerDialog
// (com.loper7.date_time_picker.dialog), which no registry serves. Own code with the members the
// app calls: a dialog with the title, an android.widget.DatePicker (and a TimePicker when the
// display types include hour or minute), a cancel button and the choose button, which passes the
// picked time in milliseconds to the setOnChoose callback. Display types: 0 year, 1 month, 2 day,
// 3 hour, 4 minute.
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CardDatePickerDialog extends Dialog {

    private CardDatePickerDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(builder.defaultTime);
        boolean showTime = false;
        for (int type : builder.displayTypes) {
            showTime |= type >= 3;
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextColor(Color.BLACK);
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        DatePicker datePicker = new DatePicker(context);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        root.addView(datePicker);

        TimePicker timePicker = null;
        if (showTime) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                timePicker.setMinute(calendar.get(Calendar.MINUTE));
            } else {
                timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            }
            root.addView(timePicker);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button choose = new Button(context);
        choose.setText(builder.chooseText);
        TimePicker time = timePicker;
        choose.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            if (time != null) {
                picked.set(Calendar.HOUR_OF_DAY, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? time.getHour() : time.getCurrentHour());
                picked.set(Calendar.MINUTE, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? time.getMinute() : time.getCurrentMinute());
            }
            dismiss();
            if (builder.onChoose != null) {
                builder.onChoose.invoke(picked.getTimeInMillis());
            }
        });
        buttons.addView(cancel);
        buttons.addView(choose);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    public static class Builder {

        private final Context context;
        private String title = "";
        private String chooseText = "确定";
        private Function1<Long, Unit> onChoose;
        private int[] displayTypes = {0, 1, 2};
        private long defaultTime = System.currentTimeMillis();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** text of the choose button, and what gets the picked time in milliseconds */
        public Builder setOnChoose(String text, Function1<Long, Unit> listener) {
            this.chooseText = text;
            this.onChoose = listener;
            return this;
        }

        public Builder setDisplayType(int... types) {
            this.displayTypes = types;
            return this;
        }

        /** The stand-in has no "back to today" button; the setting is accepted as given. */
        public Builder showBackNow(boolean show) {
            return this;
        }

        /** The stand-in shows no separate focused-date line; the setting is accepted as given. */
        public Builder showFocusDateInfo(boolean show) {
            return this;
        }

        public Builder setDefaultTime(long millis) {
            this.defaultTime = millis;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
