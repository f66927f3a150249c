/*
 * Binds the fragment_line_up layout's button, RecyclerView and SmartRefreshLayout to typed final
 * fields. The inflate overloads create the tree and pass it to bind. bind checks the three ids in
 * order and constructs the binding only if all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class FragmentLineUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button configurationParameter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentLineUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button configurationParameter, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.configurationParameter = configurationParameter;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not the parent, reaches bind; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_line_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup exits this block early, and id keeps the value that failed for the message
    // below.
    missingId: {
      id = R.id.configuration_parameter;
      Button configurationParameter = rootView.findViewById(id);
      if (configurationParameter == null) {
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

      // This cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FragmentLineUpBinding((ConstraintLayout) rootView, configurationParameter,
          recyclerView, refreshLayout);
    }
    // For example, if configuration_parameter and recycler_view resolve but refresh_layout does
    // not, id is R.id.refresh_layout, and its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
