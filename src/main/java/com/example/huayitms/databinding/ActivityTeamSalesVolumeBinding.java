/*
 * Connects the team sales volume layout to typed fields. These are two date labels with their
 * image buttons, two more labels, a query control and a list. bind finds each view under the given
 * root and stops at the first that is absent, throwing with its resource name. inflate builds the
 * layout without attaching it, adds it to the parent only when asked, and then runs the same bind
 * checks. An instance exists only after all eight views have been found, so callers may use every
 * field without null checks.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivityTeamSalesVolumeBinding implements ViewBinding {
    /**
     * Set from the view passed to bind after its cast to LinearLayout, and returned unchanged by
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnEndTime;

    @NonNull
    public final ImageView btnStartTime;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final TextView inSeason;

    /**
     * query is a TextView, so a TextView or any subclass such as Button passes its lookup.
     */
    @NonNull
    public final TextView query;

    /**
     * The RecyclerView is only found here; its adapter and layout manager are not set by this
     * class and must be set by its user.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView theSameMonth;

    /**
     * Private; bind is the only caller and passes views it has already checked for null.
     */
    private ActivityTeamSalesVolumeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnEndTime, @NonNull ImageView btnStartTime,
            @NonNull TextView endTime, @NonNull TextView inSeason, @NonNull TextView query,
            @NonNull RecyclerView recyclerView, @NonNull TextView startTime,
            @NonNull TextView theSameMonth) {
        this.rootView = rootView;
        this.btnEndTime = btnEndTime;
        this.btnStartTime = btnStartTime;
        this.endTime = endTime;
        this.inSeason = inSeason;
        this.query = query;
        this.recyclerView = recyclerView;
        this.startTime = startTime;
        this.theSameMonth = theSameMonth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeamSalesVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent, so the root is left detached and gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeamSalesVolumeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater itself; with attachToParent true, a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.activity_team_sales_volume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeamSalesVolumeBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The first lookup to fail decides the message, so with both btn_endTime and
            // theSameMonth absent only btn_endTime is named.
            id = R.id.btn_endTime;
            // A view with this ID that is not an ImageView throws ClassCastException on this
            // assignment, not the missing-view error.
            ImageView btnEndTime = rootView.findViewById(id);
            if (btnEndTime == null) {
                break missingId;
            }

            id = R.id.btn_startTime;
            ImageView btnStartTime = rootView.findViewById(id);
            if (btnStartTime == null) {
                break missingId;
            }

            id = R.id.endTime;
            TextView endTime = rootView.findViewById(id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.inSeason;
            TextView inSeason = rootView.findViewById(id);
            if (inSeason == null) {
                break missingId;
            }

            id = R.id.query;
            TextView query = rootView.findViewById(id);
            if (query == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.startTime;
            TextView startTime = rootView.findViewById(id);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.theSameMonth;
            TextView theSameMonth = rootView.findViewById(id);
            if (theSameMonth == null) {
                break missingId;
            }

            // A root that is not a LinearLayout passes all eight lookups and then throws
            // ClassCastException at this cast.
            return new ActivityTeamSalesVolumeBinding((LinearLayout) rootView, btnEndTime,
                    btnStartTime, endTime, inSeason, query, recyclerView, startTime, theSameMonth);
        }
        // getResourceName turns the failing id into its package-qualified name for the message,
        // such as a name ending in :id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
