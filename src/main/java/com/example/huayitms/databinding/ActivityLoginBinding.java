/*
 * Wraps the inflated login layout and keeps direct references to the root and its thirteen child
 * views, so callers avoid repeated lookups. Either inflate overload loads the layout and hands its
 * root to bind. bind looks up each view by id in a fixed order and fails fast on the first one
 * that is absent. getRoot returns the same LinearLayout that bind received.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

/**
 * Holds the views of activity_login: the phone and password/code inputs, the code button row and the
 * links. Only bind builds it, so no field is null.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final Button btLoginGetYzm;

  @NonNull
  public final EditText etInputNumber;

  @NonNull
  public final EditText etInputYzmPassword;

  @NonNull
  public final ImageView ivPasswordVisible;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLoginWay;

  @NonNull
  public final TextView tvRegisterIn;

  @NonNull
  public final TextView tvSjh;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvYzm;

  /**
   * Stores each reference as given, with no checks; bind has already verified that every one is
   * non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull Button btLogin, @NonNull Button btLoginGetYzm, @NonNull EditText etInputNumber,
      @NonNull EditText etInputYzmPassword, @NonNull ImageView ivPasswordVisible,
      @NonNull LinearLayout ll, @NonNull TextView tvForgetPassword, @NonNull TextView tvLoginWay,
      @NonNull TextView tvRegisterIn, @NonNull TextView tvSjh, @NonNull TextView tvVersion,
      @NonNull TextView tvYzm) {
    this.rootView = rootView;
    this.back = back;
    this.btLogin = btLogin;
    this.btLoginGetYzm = btLoginGetYzm;
    this.etInputNumber = etInputNumber;
    this.etInputYzmPassword = etInputYzmPassword;
    this.ivPasswordVisible = ivPasswordVisible;
    this.ll = ll;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLoginWay = tvLoginWay;
    this.tvRegisterIn = tvRegisterIn;
    this.tvSjh = tvSjh;
    this.tvVersion = tvVersion;
    this.tvYzm = tvYzm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs; any attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws NullPointerException at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the exception names the view that is missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the views after it. Reaching
    // the return means all thirteen were found.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_login;
      Button btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.bt_login_get_yzm;
      Button btLoginGetYzm = rootView.findViewById(id);
      if (btLoginGetYzm == null) {
        break missingId;
      }

      id = R.id.et_input_number;
      EditText etInputNumber = rootView.findViewById(id);
      if (etInputNumber == null) {
        break missingId;
      }

      id = R.id.et_input_yzm_password;
      EditText etInputYzmPassword = rootView.findViewById(id);
      if (etInputYzmPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_visible;
      ImageView ivPasswordVisible = rootView.findViewById(id);
      if (ivPasswordVisible == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_way;
      TextView tvLoginWay = rootView.findViewById(id);
      if (tvLoginWay == null) {
        break missingId;
      }

      id = R.id.tv_register_in;
      TextView tvRegisterIn = rootView.findViewById(id);
      if (tvRegisterIn == null) {
        break missingId;
      }

      id = R.id.tv_sjh;
      TextView tvSjh = rootView.findViewById(id);
      if (tvSjh == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_yzm;
      TextView tvYzm = rootView.findViewById(id);
      if (tvYzm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, back, btLogin, btLoginGetYzm,
          etInputNumber, etInputYzmPassword, ivPasswordVisible, ll, tvForgetPassword, tvLoginWay,
          tvRegisterIn, tvSjh, tvVersion, tvYzm);
    }
    // Example: if et_input_number is absent, id still holds R.id.et_input_number, so the message
    // names that view's full resource name and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
