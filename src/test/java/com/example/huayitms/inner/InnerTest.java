package com.example.huayitms.inner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huayitms.AppTest;
import com.example.huayitms.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The inner passage's tests: a salesman and expert (seed user 2) going through the screens. */
public abstract class InnerTest extends AppTest {

    /** The screen the given one started, started in turn with the intent it was given. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static View view(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static RecyclerView list(View root) {
        return root.findViewById(R.id.recycler_view);
    }

    protected static BaseQuickAdapter<?, ?> adapter(View root) {
        return (BaseQuickAdapter<?, ?>) list(root).getAdapter();
    }

    /** The row at this position, scrolled to and laid out as the user sees it. */
    protected static View row(View root, int position) {
        RecyclerView rv = list(root);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the list to hold this many rows. */
    protected static void awaitRows(View root, int count) {
        await(() -> adapter(root).getData().size() == count);
    }

    /** Types the text into the search field and presses the keyboard's search key. */
    protected static void search(Activity activity, String text) {
        EditText field = activity.findViewById(R.id.search_edt);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
        pressKeyboardAction(field);
    }

    /** Taps the row, types into the text dialog it opens and presses its confirm button. */
    protected static void enter(Activity activity, int rowId, String text) {
        activity.findViewById(rowId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        dialog.findViewById(R.id.btn_agree_high_opion).performClick();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks a day in the date picker dialog now showing and presses its choose button. */
    protected static void pickDate(LocalDate day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        DatePicker picker = find(root, DatePicker.class, null);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        find(root, Button.class, "确定").performClick();
    }

    private static <V extends View> V find(View view, Class<V> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((Button) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup && !(view instanceof DatePicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
