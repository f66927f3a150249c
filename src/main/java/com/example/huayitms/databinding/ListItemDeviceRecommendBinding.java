/*
 * Binds the list_item_device_recommend layout, a CardView root holding two text views, content and
 * device_name, and the device_img image view. The inflate overloads build the view tree and hand
 * it to bind. bind resolves the three children in a fixed order and refuses to build the wrapper
 * if any of them is missing.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ListItemDeviceRecommendBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  private ListItemDeviceRecommendBinding(@NonNull CardView rootView, @NonNull TextView content,
      @NonNull ImageView deviceImg, @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.content = content;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDeviceRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDeviceRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself; the explicit addView below keeps attaching
    // under the caller's control.
    View root = inflater.inflate(R.layout.list_item_device_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDeviceRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order content, device_img, device_name. The first absent one
    // ends the block, and its ID, still held in id, is what the exception reports.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = rootView.findViewById(R.id.device_img);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(R.id.device_name);
      if (deviceName == null) {
        break missingId;
      }

      // getRoot returns this cast view, so the root must be a CardView.
      return new ListItemDeviceRecommendBinding((CardView) rootView, content, deviceImg,
          deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
