/*
 * Binds the activity_network_environment layout, whose root FrameLayout is itself the content
 * view, so content and getRoot return the same object. inflate creates the view detached, adds it
 * to the parent only when asked, and hands it to bind, which only casts the root.
 */
package com.example.mvplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.mvplibrary.R;

public final class ActivityNetworkEnvironmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private ActivityNetworkEnvironmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards means a null parent is fine unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_network_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkEnvironmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the root must itself be a FrameLayout, or this cast throws
    // ClassCastException.
    FrameLayout content = (FrameLayout) rootView;

    return new ActivityNetworkEnvironmentBinding((FrameLayout) rootView, content);
  }
}
