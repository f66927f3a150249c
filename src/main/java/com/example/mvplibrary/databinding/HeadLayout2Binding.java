/*
 * Binds the head_layout2 layout, whose root is a HeadLayout, exposing it both through getRoot and
 * as headLayout. ActivityBaseBinding.bind calls bind on the view it finds by id, so that view must
 * be a HeadLayout.
 */
package com.example.mvplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.mvplibrary.R;
import com.example.mvplibrary.widget.HeadLayout;

public final class HeadLayout2Binding implements ViewBinding {
  @NonNull
  private final HeadLayout rootView;

  @NonNull
  public final HeadLayout headLayout;

  private HeadLayout2Binding(@NonNull HeadLayout rootView, @NonNull HeadLayout headLayout) {
    this.rootView = rootView;
    this.headLayout = headLayout;
  }

  @Override
  @NonNull
  public HeadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; parent has to be non-null only when attachToParent asks for
    // addView.
    View root = inflater.inflate(R.layout.head_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadLayout2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root; any other view type throws ClassCastException here.
    HeadLayout headLayout = (HeadLayout) rootView;

    return new HeadLayout2Binding((HeadLayout) rootView, headLayout);
  }
}
