/*
 * Binds the fragment_health_consultation layout's views to typed final fields, so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds each child by id and then calls the private constructor. Because the
 * constructor is reached only from bind, and only after every lookup succeeds, each instance holds
 * a complete set of non-null views. getRoot returns the LinearLayout at the top of that tree.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHealthConsultationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout consultingHistory;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final LinearLayout health;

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

  @NonNull
  public final TextView searchText;

  @NonNull
  public final View view;

  private FragmentHealthConsultationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout consultingHistory, @NonNull ImageView deleteBtn,
      @NonNull LinearLayout health, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView saoyisao,
      @NonNull ConstraintLayout searchCl, @NonNull EditText searchEdt,
      @NonNull TextView searchText, @NonNull View view) {
    this.rootView = rootView;
    this.consultingHistory = consultingHistory;
    this.deleteBtn = deleteBtn;
    this.health = health;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.saoyisao = saoyisao;
    this.searchCl = searchCl;
    this.searchEdt = searchEdt;
    this.searchText = searchText;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container against which to build the root's layout
    // parameters, so the root's layout_ attributes are dropped; use the three-argument form when
    // the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the root is added by hand below, so bind receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_health_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthConsultationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and landing on the
    // single throw below, with id still holding the id that failed.
    missingId: {
      id = R.id.consulting_history;
      RelativeLayout consultingHistory = rootView.findViewById(id);
      if (consultingHistory == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      // The root doubles as health, so this cast throws ClassCastException instead of the
      // missing-view exception if the layout's top element is not a LinearLayout.
      LinearLayout health = (LinearLayout) rootView;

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

      id = R.id.search_text;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new FragmentHealthConsultationBinding((LinearLayout) rootView, consultingHistory,
          deleteBtn, health, recyclerView, refreshLayout, saoyisao, searchCl, searchEdt, searchText,
          view);
    }
    // getResourceName yields the full package:type/entry name. For example, if consulting_history
    // and delete_btn are found but recycler_view is absent, id is R.id.recycler_view and the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
