package com.example.huayitms.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Input filters for EditTexts; each one is added to those the field already has.
 */
public class EditUtil {

    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"～！＠＃￥％…&＊（）—＋｜｛｝【】‘；：”“’。，、？]");

    /** Spaces cannot be typed. */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        addFilter(editText, (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            return text.contains(" ") ? text.replace(" ", "") : null;
        });
    }

    /** Special characters cannot be typed. */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        addFilter(editText, (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            return SPECIAL.matcher(text).find() ? SPECIAL.matcher(text).replaceAll("") : null;
        });
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
