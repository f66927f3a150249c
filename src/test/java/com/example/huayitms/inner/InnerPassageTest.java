package com.example.huayitms.inner;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.ui.mine.innerpassage.InnerPassageActivity;
import com.example.huayitms.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 22: which entries the inner passage offers for the role flags MainActivity stores. */
public class InnerPassageTest extends InnerTest {

    private static final String[] FLAGS = {"sales_member", "admin_sales", "professional"};

    @Test
    public void onlyTheExpertFlagAddsThePrescriptionEntry() {
        for (String role : FLAGS) {
            // as MainActivity stores them: all false, then true for each role the user has
            for (String flag : FLAGS) {
                SPUtils.putBoolean(flag, flag.equals(role), MyApplication.getContext());
            }
            InnerPassageActivity menu = Robolectric.buildActivity(InnerPassageActivity.class).setup().get();
            assertEquals(role, View.VISIBLE, menu.findViewById(R.id.rl_my_client).getVisibility());
            assertEquals(role, role.equals("professional") ? View.VISIBLE : View.GONE,
                    menu.findViewById(R.id.ll_prescription).getVisibility());
        }
    }
}
