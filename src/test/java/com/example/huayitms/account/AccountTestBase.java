/*
 * Helpers shared by the account tests: building activities from intents, following the intent a
 * screen started, logging in and opening personal details, and typing, tapping and reading views
 * in activities and dialogs. toast and dialog return the latest ones Robolectric recorded, so
 * tests must read them right after the action that showed them.
 */
package com.example.huayitms.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.huayitms.AppTest;
import com.example.huayitms.R;
import com.example.huayitms.SplashActivity;
import com.example.huayitms.ui.mine.setting.PersonalDetailsActivity;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.utils.SPUtils;

import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the account tests: typing, tapping, reading views, toasts and dialogs. */
abstract class AccountTestBase extends AppTest {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Builds the activity the screen started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent from Robolectric's queue; a missing intent, or
        // one for another screen, fails with that intent in the message.
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("did not start " + screen.getSimpleName() + ": " + intent);
        }
        return open(screen, intent);
    }

    /** Personal details of the user, as the mine tab opens them once logged in. */
    PersonalDetailsActivity details(int userId) {
        loginAs(userId);
        PersonalDetailsActivity page = open(PersonalDetailsActivity.class, new Intent());
        // The wait ends once the nickname is filled and the real-name status shows anything other
        // than the not-certified text.
        await(() -> !text(page, R.id.tv_nicheng).isEmpty() && !"未认证".equals(text(page, R.id.name_authentication_statue)));
        return page;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        // The view must be a TextView, which includes EditText; any other view throws
        // ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** What SplashActivity caches at every start: the URLs of the system articles. */
    static void cacheSystemArticles() {
        // The splash is left open with any consent dialog unanswered; only the zzxx URL is
        // awaited.
        open(SplashActivity.class, new Intent());
        await(() -> !SPUtils.getString("zzxx", "", MyApplication.getContext()).isEmpty());
    }
}
