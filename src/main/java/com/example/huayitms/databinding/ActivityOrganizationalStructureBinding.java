/*
 * Keeps typed references to the organizational-structure screen's seven required views, among them
 * a SmartRefreshLayout, a RecyclerView and a search EditText, under a ConstraintLayout root. The
 * inflate overloads create the tree from activity_organizational_structure and pass it to bind,
 * which resolves every id once and either returns a complete binding or throws naming the first
 * absent view.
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

public final class ActivityOrganizationalStructureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView saoyisao;

  @NonNull
  public final ConstraintLayout searchCl;

  @NonNull
  public final EditText searchEdt;

  /**
   * Typed as plain View, so any widget class under this id satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View view;

  private ActivityOrganizationalStructureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteBtn, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView saoyisao,
      @NonNull ConstraintLayout searchCl, @NonNull EditText searchEdt, @NonNull View view) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.saoyisao = saoyisao;
    this.searchCl = searchCl;
    this.searchEdt = searchEdt;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationalStructureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationalStructureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflater returns this layout's own root; a non-null parent only
    // contributes layout params, and attaching is done separately when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_organizational_structure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationalStructureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // The lookup's generic cast means a view with this id but of another class throws
      // ClassCastException here instead of reaching the null check.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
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
      EditText searchEdt = rootView.findViewById(id);
      if (searchEdt == null) {
        break missingId;
      }

      // Last lookup; if every earlier id resolved but this one did not, the exception names the
      // view id.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; searchCl is a
      // separate ConstraintLayout found by id, not the root.
      return new ActivityOrganizationalStructureBinding((ConstraintLayout) rootView, deleteBtn,
          recyclerView, refreshLayout, saoyisao, searchCl, searchEdt, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
