/*
 * Binds a layout that has no looked-up child views, so the binding holds only its ConstraintLayout
 * root. inflate creates the layout and passes the root to bind, which checks for null and wraps it
 * without any lookups.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivityPublicWelfareActivities2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityPublicWelfareActivities2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicWelfareActivities2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicWelfareActivities2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_public_welfare_activities2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicWelfareActivities2Binding bind(@NonNull View rootView) {
    // The check is explicit because no findViewById call runs here to fail on a null root. A cast
    // of null succeeds in Java, so without it null would end up stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ConstraintLayout fails here with ClassCastException.
    return new ActivityPublicWelfareActivities2Binding((ConstraintLayout) rootView);
  }
}
