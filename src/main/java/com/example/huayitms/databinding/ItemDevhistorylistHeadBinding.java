/*
 * Inflates or wraps the item_devhistorylist_head layout, a ConstraintLayout with a single dev_type
 * text view. inflate creates the tree, and bind checks that dev_type exists under it before
 * returning a binding whose devType field is then used directly.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ItemDevhistorylistHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView devType;

  private ItemDevhistorylistHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView devType) {
    this.rootView = rootView;
    this.devType = devType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevhistorylistHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until the view is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevhistorylistHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is returned only because attachToRoot is false here. Attachment
    // is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_devhistorylist_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevhistorylistHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required child, the exception can only name dev_type.
    missingId: {
      id = R.id.dev_type;
      TextView devType = rootView.findViewById(id);
      if (devType == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast.
      return new ItemDevhistorylistHeadBinding((ConstraintLayout) rootView, devType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
