/*
 * Wraps the inflated device layout with references to its device RecyclerView and add image. The
 * inflate overloads defer to bind, which looks up both views by id and throws, naming whichever is
 * absent first.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

/**
 * Holds the views of activity_my_device: the device list and the add button.
 */
public final class ActivityMyDeviceBinding implements ViewBinding {
  /**
   * Bound view cast to ConstraintLayout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final ImageView imgAdd;

  private ActivityMyDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceList, @NonNull ImageView imgAdd) {
    this.rootView = rootView;
    this.deviceList = deviceList;
    this.imgAdd = imgAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent null and attach false: the view is inflated standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value the layout root instead of the parent, so bind searches
    // the right tree.
    View root = inflater.inflate(R.layout.activity_my_device, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDeviceBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the exception names the view that is missing.
    int id;
    missingId: {
      id = R.id.device_list;
      RecyclerView deviceList = rootView.findViewById(id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityMyDeviceBinding((ConstraintLayout) rootView, deviceList, imgAdd);
    }
    // Example: if device_list is absent, id is R.id.device_list and img_add is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
