/*
 * Binds the list_item_device_model layout, a RelativeLayout root whose only required child is the
 * model_name text view. bind resolves that child and returns the wrapper, or throws when the ID is
 * missing from the view passed in.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ListItemDeviceModelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView modelName;

  private ListItemDeviceModelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView modelName) {
    this.rootView = rootView;
    this.modelName = modelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDeviceModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDeviceModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true the root is added
    // through addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.list_item_device_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDeviceModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.model_name;
      TextView modelName = rootView.findViewById(R.id.model_name);
      if (modelName == null) {
        break missingId;
      }

      // Only model_name is checked by ID; the root's type is enforced by this cast, not by a
      // lookup.
      return new ListItemDeviceModelBinding((RelativeLayout) rootView, modelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
