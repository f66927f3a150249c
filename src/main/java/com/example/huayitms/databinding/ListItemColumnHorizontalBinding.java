/*
 * Gives typed access to the views of the list_item_column_horizontal layout, a LinearLayout root
 * with an image child and a text child. Both inflate overloads end in bind, and bind can also wrap
 * a view that was inflated elsewhere.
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

public final class ListItemColumnHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ColumnImg;

  /**
   * Refers to the root LinearLayout itself rather than to a child, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final TextView name;

  private ListItemColumnHorizontalBinding(@NonNull LinearLayout rootView,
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
  public static ListItemColumnHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemColumnHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root, and
    // attachment is done separately below; parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_column_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemColumnHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block reports the first view not found.
    // With Column_img present but name absent, the message ends with the resource name of name, in
    // package:type/entry form.
    missingId: {
      id = R.id.Column_img;
      ImageView ColumnImg = rootView.findViewById(R.id.Column_img);
      if (ColumnImg == null) {
        break missingId;
      }

      LinearLayout llDevice = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      return new ListItemColumnHorizontalBinding((LinearLayout) rootView, ColumnImg, llDevice,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
