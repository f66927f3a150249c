/*
 * Binds the activity_register layout to twenty-one typed view fields held under a LinearLayout
 * root. inflate creates the view tree, and bind looks every id up in a fixed sequence before
 * calling the private constructor. If any lookup comes back empty, bind abandons the rest and
 * throws with that view's resource name. A returned instance therefore has every field set, and
 * callers use those fields instead of repeated findViewById calls.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

/**
 * 注册界面
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind, so getRoot can return that type directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btDriverRegister;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etInputPassword;

  @NonNull
  public final EditText etInputPasswordSecond;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final EditText etInputYzm;

  @NonNull
  public final EditText etLoginactivityPhoneCodes;

  @NonNull
  public final ImageView ivLoginactivityShowCode;

  @NonNull
  public final ImageView ivPasswordVisible;

  @NonNull
  public final ImageView ivPasswordVisibleSecond;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final Button tvGetYzm;

  @NonNull
  public final TextView tvRegisterAgreement;

  @NonNull
  public final TextView tvZchuayitms;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine10;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  /**
   * Stores the views bind found and checks nothing itself; each argument is already known to be
   * non-null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull Button btDriverRegister, @NonNull CheckBox checkbox,
      @NonNull EditText etInputPassword, @NonNull EditText etInputPasswordSecond,
      @NonNull EditText etInputPhone, @NonNull EditText etInputYzm,
      @NonNull EditText etLoginactivityPhoneCodes, @NonNull ImageView ivLoginactivityShowCode,
      @NonNull ImageView ivPasswordVisible, @NonNull ImageView ivPasswordVisibleSecond,
      @NonNull LinearLayout llImg, @NonNull Button tvGetYzm,
      @NonNull TextView tvRegisterAgreement, @NonNull TextView tvZchuayitms,
      @NonNull View viewLine1, @NonNull View viewLine10, @NonNull View viewLine2,
      @NonNull View viewLine3, @NonNull View viewLine4, @NonNull View viewLine5) {
    this.rootView = rootView;
    this.back = back;
    this.btDriverRegister = btDriverRegister;
    this.checkbox = checkbox;
    this.etInputPassword = etInputPassword;
    this.etInputPasswordSecond = etInputPasswordSecond;
    this.etInputPhone = etInputPhone;
    this.etInputYzm = etInputYzm;
    this.etLoginactivityPhoneCodes = etLoginactivityPhoneCodes;
    this.ivLoginactivityShowCode = ivLoginactivityShowCode;
    this.ivPasswordVisible = ivPasswordVisible;
    this.ivPasswordVisibleSecond = ivPasswordVisibleSecond;
    this.llImg = llImg;
    this.tvGetYzm = tvGetYzm;
    this.tvRegisterAgreement = tvRegisterAgreement;
    this.tvZchuayitms = tvZchuayitms;
    this.viewLine1 = viewLine1;
    this.viewLine10 = viewLine10;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the concrete
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not converted into layout params during
    // this inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent provide layout params. Attaching happens
    // only through the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all twenty-one ids resolve; otherwise it throws
   * NullPointerException for the first absent one. A view of the wrong class under a correct id
   * throws ClassCastException at its assignment instead.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Example: if back is missing, id is R.id.back at the break, and none of the other twenty
      // lookups run.
      id = R.id.back;
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_driver_register;
      Button btDriverRegister = rootView.findViewById(R.id.bt_driver_register);
      if (btDriverRegister == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_input_password;
      EditText etInputPassword = rootView.findViewById(R.id.et_input_password);
      if (etInputPassword == null) {
        break missingId;
      }

      id = R.id.et_input_password_second;
      EditText etInputPasswordSecond = rootView.findViewById(R.id.et_input_password_second);
      if (etInputPasswordSecond == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      EditText etInputPhone = rootView.findViewById(R.id.et_input_phone);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.et_input_yzm;
      EditText etInputYzm = rootView.findViewById(R.id.et_input_yzm);
      if (etInputYzm == null) {
        break missingId;
      }

      id = R.id.et_loginactivity_phoneCodes;
      EditText etLoginactivityPhoneCodes = rootView.findViewById(R.id.et_loginactivity_phoneCodes);
      if (etLoginactivityPhoneCodes == null) {
        break missingId;
      }

      id = R.id.iv_loginactivity_showCode;
      ImageView ivLoginactivityShowCode = rootView.findViewById(R.id.iv_loginactivity_showCode);
      if (ivLoginactivityShowCode == null) {
        break missingId;
      }

      id = R.id.iv_password_visible;
      ImageView ivPasswordVisible = rootView.findViewById(R.id.iv_password_visible);
      if (ivPasswordVisible == null) {
        break missingId;
      }

      id = R.id.iv_password_visible_second;
      ImageView ivPasswordVisibleSecond = rootView.findViewById(R.id.iv_password_visible_second);
      if (ivPasswordVisibleSecond == null) {
        break missingId;
      }

      id = R.id.ll_img;
      LinearLayout llImg = rootView.findViewById(R.id.ll_img);
      if (llImg == null) {
        break missingId;
      }

      id = R.id.tv_get_yzm;
      // tvGetYzm is typed as Button, so the view carrying tv_get_yzm must be a Button or a
      // subclass, or this assignment throws ClassCastException.
      Button tvGetYzm = rootView.findViewById(R.id.tv_get_yzm);
      if (tvGetYzm == null) {
        break missingId;
      }

      id = R.id.tv_register_agreement;
      TextView tvRegisterAgreement = rootView.findViewById(R.id.tv_register_agreement);
      if (tvRegisterAgreement == null) {
        break missingId;
      }

      id = R.id.tv_zchuayitms;
      TextView tvZchuayitms = rootView.findViewById(R.id.tv_zchuayitms);
      if (tvZchuayitms == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(R.id.view_line1);
      if (viewLine1 == null) {
        break missingId;
      }

      // Checked after view_line1 and before view_line2. If view_line10 and view_line2 are both
      // absent, the exception names view_line10.
      id = R.id.view_line10;
      View viewLine10 = rootView.findViewById(R.id.view_line10);
      if (viewLine10 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(R.id.view_line2);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = rootView.findViewById(R.id.view_line3);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = rootView.findViewById(R.id.view_line4);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.view_line5;
      View viewLine5 = rootView.findViewById(R.id.view_line5);
      if (viewLine5 == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The cast needs the layout root to be a
      // LinearLayout, so a different root class throws ClassCastException here.
      return new ActivityRegisterBinding((LinearLayout) rootView, back, btDriverRegister, checkbox,
          etInputPassword, etInputPasswordSecond, etInputPhone, etInputYzm, etLoginactivityPhoneCodes,
          ivLoginactivityShowCode, ivPasswordVisible, ivPasswordVisibleSecond, llImg, tvGetYzm,
          tvRegisterAgreement, tvZchuayitms, viewLine1, viewLine10, viewLine2, viewLine3, viewLine4,
          viewLine5);
    }
    // Turns the stored id into a name of the form package:id/entry, so the message identifies the
    // view, for example id/view_line10.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
