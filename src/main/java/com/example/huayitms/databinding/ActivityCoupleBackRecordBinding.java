/*
 * Binds the activity_couple_back_record layout, a ConstraintLayout root with a Button, a
 * RecyclerView and a SmartRefreshLayout. inflate builds the tree and calls bind, which resolves
 * btn, recycler_view and refresh_layout by id in that order. The first null result ends the search
 * and raises a NullPointerException carrying that id's resource name. Full success yields an
 * instance whose final fields keep those views.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCoupleBackRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Reached only from bind after all three lookups succeeded, so none of the fields is null.
   */
  private ActivityCoupleBackRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btn = btn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoupleBackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoupleBackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only; attaching waits for the flag check below, which needs
    // parent non-null when true.
    View root = inflater.inflate(R.layout.activity_couple_back_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoupleBackRecordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // The btn, recycler_view and refresh_layout ids are also used by other layouts, but
    // findViewById searches only under this rootView, so views from other trees are never picked
    // up.
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the top view is not a ConstraintLayout.
      return new ActivityCoupleBackRecordBinding((ConstraintLayout) rootView, btn, recyclerView,
          refreshLayout);
    }
    // If btn was found but recycler_view was not, id is R.id.recycler_view and the message ends
    // with :id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
