/*
 * Inflates or wraps the activity_search layout and resolves its six child views into final fields.
 * Each inflate overload inflates without attaching, optionally adds the root to the parent, then
 * hands it to bind. bind either returns a binding with every field set, or throws an exception
 * that names the first view it could not find.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of activity_search: the search box with its clear and cancel buttons, the hot-word
 * grid and the refreshable result list.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Set only through bind, which requires the layout root to be a ConstraintLayout and casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView deleteBtn;

  /**
   * The layout has two separate RecyclerViews, found by the ids recycler_view and rv_grid, so this
   * field and rvGrid are never the same view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final EditText searchEdt;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelText,
      @NonNull ImageView deleteBtn, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGrid,
      @NonNull EditText searchEdt) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.deleteBtn = deleteBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rvGrid = rvGrid;
    this.searchEdt = searchEdt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The no-parent overload passes null and false here, so the root is neither given a parent's
   * layout params nor attached.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the exception names the view that is missing.
    int id;
    // There are six lookups, in field order. If the layout lacks both delete_btn and rv_grid, the
    // exception names delete_btn, because it is checked first.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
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

      id = R.id.rv_grid;
      RecyclerView rvGrid = rootView.findViewById(id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.search_edt;
      EditText searchEdt = rootView.findViewById(id);
      if (searchEdt == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view, so no field of the binding is null.
      return new ActivitySearchBinding((ConstraintLayout) rootView, cancelText, deleteBtn,
          recyclerView, refreshLayout, rvGrid, searchEdt);
    }
    // id still holds the identifier that failed, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
