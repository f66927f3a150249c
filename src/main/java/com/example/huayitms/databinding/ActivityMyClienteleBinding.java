/*
 * Wraps the inflated client-list layout with references to its search field, delete image,
 * recycler list and SmartRefreshLayout. The inflate overloads load the layout without attaching,
 * optionally add it to the parent, then call bind. bind resolves the four views by id in order and
 * throws, naming the first one that is absent.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of activity_my_clientele: the search box, its clear button and the refreshable list.
 */
public final class ActivityMyClienteleBinding implements ViewBinding {
  /**
   * Cast from the bound view to ConstraintLayout in bind, and returned as-is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EditText searchEdt;

  private ActivityMyClienteleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteBtn, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull EditText searchEdt) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchEdt = searchEdt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyClienteleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off, so no addView call happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyClienteleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root, and the manual addView
    // below is the only attach and happens once.
    View root = inflater.inflate(R.layout.activity_my_clientele, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyClienteleBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the exception names the view that is missing.
    int id;
    // Lookups run delete_btn, recycler_view, refresh_layout, search_edt in that order; a break
    // leaves id on the one that failed.
    missingId: {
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

      id = R.id.search_edt;
      EditText searchEdt = rootView.findViewById(id);
      if (searchEdt == null) {
        break missingId;
      }

      return new ActivityMyClienteleBinding((ConstraintLayout) rootView, deleteBtn, recyclerView,
          refreshLayout, searchEdt);
    }
    // Example: if refresh_layout is missing, delete_btn and recycler_view were found, id is
    // R.id.refresh_layout, and search_edt is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
