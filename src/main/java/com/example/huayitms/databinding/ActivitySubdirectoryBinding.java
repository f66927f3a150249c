/*
 * Connects the subdirectory layout's eight required views to typed fields. These include a back
 * image, a banner, a scan image, a search area, a tab bar, a pager and a plain view. bind looks
 * each one up under the given root and stops at the first one absent, whose resource name goes
 * into the thrown message. inflate builds the layout, adds it to a parent only on request, and
 * always hands the layout root to bind, so both routes end with the same checks.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.huayitms.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public final class ActivitySubdirectoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    /**
     * Banner comes from the com.youth.banner library; its lookup is checked like the others.
     */
    @NonNull
    public final Banner banner;

    @NonNull
    public final ImageView saoyisao;

    @NonNull
    public final ConstraintLayout searchCl;

    /**
     * Typed as TextView although its name suggests an edit field, so the lookup accepts a TextView
     * or any subclass, EditText among them.
     */
    @NonNull
    public final TextView searchEdt;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Typed as plain View, so whatever view carries this ID is accepted and no type check can fail
     * for it.
     */
    @NonNull
    public final View view;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Only bind reaches this constructor, after all eight lookups have returned non-null views.
     */
    private ActivitySubdirectoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
            @NonNull Banner banner, @NonNull ImageView saoyisao,
            @NonNull ConstraintLayout searchCl, @NonNull TextView searchEdt,
            @NonNull TabLayout tabLayout, @NonNull View view, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.back = back;
        this.banner = banner;
        this.saoyisao = saoyisao;
        this.searchCl = searchCl;
        this.searchEdt = searchEdt;
        this.tabLayout = tabLayout;
        this.view = view;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubdirectoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubdirectoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes the root's layout params here; attaching happens
        // separately below, and a true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_subdirectory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubdirectoryBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Lookups run in the order of the fields, so with both back and view_pager absent the
            // error names back.
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.banner;
            // A view with this ID that is not a Banner throws ClassCastException on this
            // assignment instead of reporting it as missing.
            Banner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.saoyisao;
            ImageView saoyisao = rootView.findViewById(id);
            if (saoyisao == null) {
                break missingId;
            }

            id = R.id.search_cl;
            ConstraintLayout searchCl = rootView.findViewById(id);
            if (searchCl == null) {
                break missingId;
            }

            id = R.id.search_edt;
            TextView searchEdt = rootView.findViewById(id);
            if (searchEdt == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every lookup has passed; a
            // root of another type fails at this cast.
            return new ActivitySubdirectoryBinding((ConstraintLayout) rootView, back, banner,
                    saoyisao, searchCl, searchEdt, tabLayout, view, viewPager);
        }
        // id still holds the ID whose lookup broke out of the block, so the message names exactly
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
