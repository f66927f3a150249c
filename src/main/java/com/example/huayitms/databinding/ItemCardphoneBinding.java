/*
 * Inflates or wraps the item_cardphone layout, a LinearLayout holding a phone number text view,
 * two image views and a RelativeLayout container. inflate produces the view tree, and bind
 * collects the four children into final fields once, so a caller can set text and click handlers
 * directly. bind stops at the first missing child and throws an exception that names it.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ItemCardphoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCallMessage;

  @NonNull
  public final ImageView imgCallPhone;

  /**
   * rlItemCardPhone is a descendant found by id, not the root; the root is the LinearLayout
   * returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlItemCardPhone;

  @NonNull
  public final TextView txtPhoneNumber;

  private ItemCardphoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCallMessage,
      @NonNull ImageView imgCallPhone, @NonNull RelativeLayout rlItemCardPhone,
      @NonNull TextView txtPhoneNumber) {
    this.rootView = rootView;
    this.imgCallMessage = imgCallMessage;
    this.imgCallPhone = imgCallPhone;
    this.rlItemCardPhone = rlItemCardPhone;
    this.txtPhoneNumber = txtPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root's layout_ sizes are not
    // applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the layout's own LinearLayout. When attachment is
    // requested it happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cardphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardphoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches rootView and its descendants. When several views are missing, the
    // order of the checks decides which id is reported: imgCallMessage, imgCallPhone,
    // rl_itemCardPhone, txtPhoneNumber.
    missingId: {
      id = R.id.imgCallMessage;
      ImageView imgCallMessage = rootView.findViewById(id);
      if (imgCallMessage == null) {
        break missingId;
      }

      id = R.id.imgCallPhone;
      ImageView imgCallPhone = rootView.findViewById(id);
      if (imgCallPhone == null) {
        break missingId;
      }

      id = R.id.rl_itemCardPhone;
      RelativeLayout rlItemCardPhone = rootView.findViewById(id);
      if (rlItemCardPhone == null) {
        break missingId;
      }

      id = R.id.txtPhoneNumber;
      TextView txtPhoneNumber = rootView.findViewById(id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a LinearLayout.
      return new ItemCardphoneBinding((LinearLayout) rootView, imgCallMessage, imgCallPhone,
          rlItemCardPhone, txtPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
