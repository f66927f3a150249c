/*
 * Binds the six views of the second QR code layout to fields on one object. inflate creates the
 * layout and passes its root to bind. bind looks up each id in order and throws with the resource
 * name of the first missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivityQrcode2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is named id, while bind uses a local int of the same name for resource ids. So the
   * lookup result for this view is held in id_ and passed to the constructor in this position.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final LinearLayout llQrcode;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView share;

  private ActivityQrcode2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView id,
      @NonNull ImageView ivQrcode, @NonNull ImageView ivX, @NonNull LinearLayout llQrcode,
      @NonNull TextView save, @NonNull TextView share) {
    this.rootView = rootView;
    this.id = id;
    this.ivQrcode = ivQrcode;
    this.ivX = ivX;
    this.llQrcode = llQrcode;
    this.save = save;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcode2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qrcode2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcode2Binding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // From here on, id means the int resource id, not the field; the view found for it goes into
      // id_.
      id = R.id.id;
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = rootView.findViewById(id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.ll_qrcode;
      LinearLayout llQrcode = rootView.findViewById(id);
      if (llQrcode == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      // id_ fills the id field. Passing the int id here instead would not compile, since the
      // parameter is a TextView.
      return new ActivityQrcode2Binding((ConstraintLayout) rootView, id_, ivQrcode, ivX, llQrcode,
          save, share);
    }
    // Example: if ll_qrcode were absent, the lookups for id, iv_qrcode and iv_x pass and id stays
    // at R.id.ll_qrcode. The message then ends with ...:id/ll_qrcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
