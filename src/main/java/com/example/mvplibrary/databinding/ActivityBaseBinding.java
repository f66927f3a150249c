/*
 * Binds the activity_base layout, whose root is a LinearLayout, to typed fields so callers reach
 * the nested head bar without lookups. Both inflate overloads inflate the layout detached, add it
 * to the parent only on request, then call bind. bind finds head_layout and wraps it in a
 * HeadLayout2Binding, and throws a NullPointerException naming the resource if it is missing.
 */
package com.example.mvplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.mvplibrary.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadLayout2Binding headLayout;

  private ActivityBaseBinding(@NonNull LinearLayout rootView,
      @NonNull HeadLayout2Binding headLayout) {
    this.rootView = rootView;
    this.headLayout = headLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is left to addView below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_layout;
      View headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }
      HeadLayout2Binding binding_headLayout = HeadLayout2Binding.bind(headLayout);

      return new ActivityBaseBinding((LinearLayout) rootView, binding_headLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
