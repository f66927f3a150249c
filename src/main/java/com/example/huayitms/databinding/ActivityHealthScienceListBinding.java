/*
 * Binds a layout whose root is a ConstraintLayout holding a FrameLayout with the container id, and
 * exposes both as fields. The inflate methods inflate the layout and pass its root to bind, which
 * needs only that one lookup to succeed.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivityHealthScienceListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout container;

  /**
   * Not looked up by id: bind stores the root itself here, so this field and getRoot return the
   * same object.
   */
  public final ConstraintLayout view;

  private ActivityHealthScienceListBinding(ConstraintLayout rootView, FrameLayout container,
      ConstraintLayout view) {
    this.rootView = rootView;
    this.container = container;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityHealthScienceListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHealthScienceListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root for bind; attaching, when
    // asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_health_science_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHealthScienceListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      ConstraintLayout view = (ConstraintLayout) rootView;

      return new ActivityHealthScienceListBinding((ConstraintLayout) rootView, container, view);
    }
    // Reached only when container is missing, so id still holds R.id.container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
