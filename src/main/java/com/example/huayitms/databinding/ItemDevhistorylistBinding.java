/*
 * Inflates or wraps the item_devhistorylist layout, a CardView with a device_head image and a
 * device_name text, and keeps both as fields. inflate builds the tree and passes its root to bind,
 * which finds the two children or throws an exception naming the missing one.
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

public final class ItemDevhistorylistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView deviceHead;

  @NonNull
  public final TextView deviceName;

  private ItemDevhistorylistBinding(@NonNull CardView rootView, @NonNull ImageView deviceHead,
      @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.deviceHead = deviceHead;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevhistorylistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the CardView's layout_ attributes are not applied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevhistorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the CardView itself. If attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_devhistorylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevhistorylistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it is device_head if that view is missing,
    // otherwise device_name.
    missingId: {
      id = R.id.device_head;
      ImageView deviceHead = rootView.findViewById(id);
      if (deviceHead == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      // The view passed to bind must itself be a CardView; otherwise this cast throws
      // ClassCastException.
      return new ItemDevhistorylistBinding((CardView) rootView, deviceHead, deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
