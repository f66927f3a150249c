/*
 * Binds the estimate_tag_bg layout: a LinearLayout root that also serves as llCouple, holding two
 * text views, number and str. Both inflate methods end in bind, which needs only two lookups
 * because llCouple is the root itself.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class EstimateTagBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCouple;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView str;

  private EstimateTagBgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCouple,
      @NonNull TextView number, @NonNull TextView str) {
    this.rootView = rootView;
    this.llCouple = llCouple;
    this.number = number;
    this.str = str;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimateTagBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimateTagBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. Whether the view joins parent is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.estimate_tag_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimateTagBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the llCouple view.
      LinearLayout llCouple = (LinearLayout) rootView;

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.str;
      TextView str = rootView.findViewById(id);
      if (str == null) {
        break missingId;
      }

      // rootView and llCouple are the same object here, so getRoot() and llCouple return one view.
      return new EstimateTagBgBinding((LinearLayout) rootView, llCouple, number, str);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
