/*
 * Gives typed access to the ten views of the public welfare activities layout, including a Banner,
 * a SmartRefreshLayout and a RecyclerView. inflate creates the layout and passes its root to bind.
 * bind finds each view by id in declaration order and stops at the first one missing. Otherwise it
 * hands all of them to the private constructor. The result is immutable, and getRoot returns the
 * top ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class ActivityPublicWelfareActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView saoyisao;

  @NonNull
  public final ConstraintLayout searchCl;

  /**
   * Declared as TextView, so the view at this id must be a TextView or subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final TextView searchEdt;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Typed as plain View, so bind accepts a view of any class with this id, and callers get only
   * View methods.
   */
  @NonNull
  public final View view;

  private ActivityPublicWelfareActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull Banner banner, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView saoyisao,
      @NonNull ConstraintLayout searchCl, @NonNull TextView searchEdt, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull View view) {
    this.rootView = rootView;
    this.back = back;
    this.banner = banner;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.saoyisao = saoyisao;
    this.searchCl = searchCl;
    this.searchEdt = searchEdt;
    this.text1 = text1;
    this.text2 = text2;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicWelfareActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicWelfareActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout's own root for bind; addView below attaches it
    // when asked.
    View root = inflater.inflate(R.layout.activity_public_welfare_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicWelfareActivitiesBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break from any lookup skips the return and reaches the throw with id set to the view that
    // was not found.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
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

      id = R.id.saoyisao;
      ImageView saoyisao = rootView.findViewById(id);
      if (saoyisao == null) {
        break missingId;
      }

      id = R.id.search_cl;
      // A nested ConstraintLayout found by id; it is a separate view from the root, which is cast
      // on its own in the return.
      ConstraintLayout searchCl = rootView.findViewById(id);
      if (searchCl == null) {
        break missingId;
      }

      id = R.id.search_edt;
      TextView searchEdt = rootView.findViewById(id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten lookups succeed, so a wrong root
      // type surfaces only when no id is missing.
      return new ActivityPublicWelfareActivitiesBinding((ConstraintLayout) rootView, back, banner,
          recyclerView, refreshLayout, saoyisao, searchCl, searchEdt, text1, text2, view);
    }
    // Converts the failing int id to its package:id/entry name, so the exception names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
