/*
 * Wraps the inflated collection layout with references to its back image, search bar container,
 * tab strip and ViewPager2. Inflating goes through bind, which resolves the four views by id in
 * order and throws on the first one absent. A returned binding therefore has every field set.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.huayitms.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_my_collenction: the back button, the search bar and the tabs with their
 * pager.
 */
public final class ActivityMyCollenctionBinding implements ViewBinding {
  /**
   * The bound view cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout searchCl;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMyCollenctionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout searchCl, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.searchCl = searchCl;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollenctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollenctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root. With true, the inflater would
    // return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_my_collenction, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollenctionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the exception names the view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.search_cl;
      ConstraintLayout searchCl = rootView.findViewById(id);
      if (searchCl == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when back, search_cl, tab_layout and view_pager were all found.
      return new ActivityMyCollenctionBinding((ConstraintLayout) rootView, back, searchCl,
          tabLayout, viewPager);
    }
    // Example: a layout lacking view_pager leaves id as R.id.view_pager, and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
