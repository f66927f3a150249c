/*
 * Gives typed access to the button, the image view and the title text of the scan_hint_dialog
 * layout, whose root is a ConstraintLayout. Both inflate overloads funnel into bind, which
 * resolves btn, iv_x and title in that order and throws if one is missing. A successfully built
 * object therefore always holds three non-null views, and it keeps no state beyond these final
 * references.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ScanHintDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final TextView title;

  private ScanHintDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull ImageView ivX, @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivX = ivX;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanHintDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = rootView.findViewById(id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.title;
      // Each lookup assigns through a typed local, so a view under this id that has a different
      // class fails with ClassCastException rather than being skipped.
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ScanHintDialogBinding((ConstraintLayout) rootView, btn, ivX, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
