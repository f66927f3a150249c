/*
 * Binds the activity_qrcode layout to typed fields: one TextView and one ImageView under a
 * ConstraintLayout root. Both inflate overloads pass the new view tree to bind. bind looks each
 * view up by id and either returns a fully filled binding or throws, naming the first id it could
 * not find.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

/**
 * 二维码界面
 */
public final class ActivityQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView ivQrcode;

  /**
   * Private, so every instance comes from bind after both lookups have succeeded, and neither
   * field is ever null afterwards.
   */
  private ActivityQrcodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView id,
      @NonNull ImageView ivQrcode) {
    this.rootView = rootView;
    this.id = id;
    this.ivQrcode = ivQrcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without
    // attaching the view, and attaching is done separately. So parent must be non-null whenever
    // attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.activity_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.id;
      TextView idView = rootView.findViewById(R.id.id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(R.id.iv_qrcode);
      if (ivQrcode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. It runs only after both ids
      // were found, so a missing view is reported before a wrong root type.
      return new ActivityQrcodeBinding((ConstraintLayout) rootView, idView, ivQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
