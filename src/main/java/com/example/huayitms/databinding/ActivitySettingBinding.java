/*
 * Inflates or wraps the activity_setting layout and resolves its seven child views: five
 * RelativeLayout rows, one ImageView and one TextView. Inflation goes through bind, which checks
 * the ids one by one. It returns the binding only when every view exists, and otherwise throws an
 * exception naming the first missing id.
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

/**
 * Holds the views of activity_setting: the clickable rows, the version text and the new-version mark.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout, so the layout root has to be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * aboutUs, checkUpdate, privacyPolicy, shippingAddress and zh all have the RelativeLayout type;
   * bind finds them by ids of the same names in snake case.
   */
  @NonNull
  public final RelativeLayout aboutUs;

  @NonNull
  public final RelativeLayout checkUpdate;

  /**
   * Found by R.id.ic_new; like every other field, it is non-null once the binding exists.
   */
  @NonNull
  public final ImageView icNew;

  @NonNull
  public final RelativeLayout privacyPolicy;

  @NonNull
  public final RelativeLayout shippingAddress;

  /**
   * Its id is R.id.versionName, written in camel case, unlike the snake-case ids of the other
   * views.
   */
  @NonNull
  public final TextView versionName;

  @NonNull
  public final RelativeLayout zh;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aboutUs,
      @NonNull RelativeLayout checkUpdate, @NonNull ImageView icNew,
      @NonNull RelativeLayout privacyPolicy, @NonNull RelativeLayout shippingAddress,
      @NonNull TextView versionName, @NonNull RelativeLayout zh) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.checkUpdate = checkUpdate;
    this.icNew = icNew;
    this.privacyPolicy = privacyPolicy;
    this.shippingAddress = shippingAddress;
    this.versionName = versionName;
    this.zh = zh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, and that call needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the exception names the view that is missing.
    int id;
    // There are seven lookups in this order: about_us, check_update, ic_new, privacy_policy,
    // shipping_address, versionName, zh. The break for the first null skips every later one.
    missingId: {
      id = R.id.about_us;
      RelativeLayout aboutUs = rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.check_update;
      RelativeLayout checkUpdate = rootView.findViewById(id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.ic_new;
      ImageView icNew = rootView.findViewById(id);
      if (icNew == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      RelativeLayout privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.shipping_address;
      RelativeLayout shippingAddress = rootView.findViewById(id);
      if (shippingAddress == null) {
        break missingId;
      }

      id = R.id.versionName;
      TextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.zh;
      RelativeLayout zh = rootView.findViewById(id);
      if (zh == null) {
        break missingId;
      }

      // All seven views were found, so the constructor receives no nulls.
      return new ActivitySettingBinding((LinearLayout) rootView, aboutUs, checkUpdate, icNew,
          privacyPolicy, shippingAddress, versionName, zh);
    }
    // Example: if the layout lacks the zh view, the message ends with com.example.huayitms:id/zh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
