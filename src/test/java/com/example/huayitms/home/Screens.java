package com.example.huayitms.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.huayitms.bean.SpecialistListBean;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.time.Duration;

import standin.backend.Backend;

/** What a finger and an eye do on the home area's screens. */
final class Screens {
    private Screens() {
    }

    /** Taps the row at this position of a laid-out list. */
    static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The text of a view inside the row at this position. */
    static String text(RecyclerView list, int position, int viewId) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    /** The screen's fragment of this type. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** A doctor of the stand-in as the app's lists hand it on. */
    static SpecialistListBean.RecordsDTO doctor(Backend backend, String userName) {
        return new Gson().fromJson(backend.data().find("doctors", "userName", userName), SpecialistListBean.RecordsDTO.class);
    }

    /** The head bar's title of a BaseHeadActivity. */
    static String title(Activity activity) {
        return ((TextView) activity.findViewById(com.example.mvplibrary.R.id.tv_middle)).getText().toString();
    }

    /** Pulls the list down as far as a refresh goes. */
    static void pull(RefreshLayout layout) {
        layout.autoRefresh();
        later();
    }

    /** Lets animations and delayed posts run. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
