/*
 * Inflates or wraps the list_item_column_gridding layout, a LinearLayout with a Column_img image
 * view and a name text view, and exposes the root a second time as llDevice. inflate builds the
 * tree and bind finds the two children, throwing with the first missing id. Fields are set once
 * and never change.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ListItemColumnGriddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ColumnImg;

  /**
   * llDevice refers to the same object as the root returned by getRoot, not to a child.
   */
  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final TextView name;

  private ListItemColumnGriddingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ColumnImg, @NonNull LinearLayout llDevice, @NonNull TextView name) {
    this.rootView = rootView;
    this.ColumnImg = ColumnImg;
    this.llDevice = llDevice;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemColumnGriddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemColumnGriddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as this layout's LinearLayout; if attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_column_gridding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemColumnGriddingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Column_img is looked up first, so if both it and name are missing the message names
      // Column_img.
      id = R.id.Column_img;
      ImageView ColumnImg = rootView.findViewById(id);
      if (ColumnImg == null) {
        break missingId;
      }

      // llDevice is the root itself, taken by a cast rather than found by id, so it needs no null
      // check. The cast throws ClassCastException if rootView is not a LinearLayout, before name
      // is looked up.
      LinearLayout llDevice = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // rootView and llDevice are passed as the same instance, so both fields point to one view.
      return new ListItemColumnGriddingBinding((LinearLayout) rootView, ColumnImg, llDevice, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
