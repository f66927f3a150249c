/*
 * Holds typed references to the views of the personal details layout, so callers can reach them
 * without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind; a caller can also pass an already inflated root to bind directly. bind looks up twenty
 * child views by resource id in a fixed order. If all are found, it passes them with the root to
 * the private constructor, which only stores them. The fields never change after construction, and
 * getRoot returns the layout's top LinearLayout.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances are created only through bind, so every public field refers to a view that was found
 * under the same root.
 */
public final class ActivityPersonalDetailsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts whatever root it receives to LinearLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bindingWx;

  @NonNull
  public final RelativeLayout changePassword;

  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final RelativeLayout headPortrait;

  @NonNull
  public final RelativeLayout healthRecord;

  @NonNull
  public final Button loginOutBtn;

  @NonNull
  public final TextView nameAuthenticationStatue;

  @NonNull
  public final RelativeLayout nicheng;

  @NonNull
  public final RelativeLayout phoneNumber;

  @NonNull
  public final RelativeLayout realNameAuthentication;

  @NonNull
  public final RelativeLayout sex;

  @NonNull
  public final RelativeLayout specialistAuthentication;

  @NonNull
  public final TextView specialistAuthenticationStatue;

  @NonNull
  public final RelativeLayout specialistData;

  @NonNull
  public final TextView specialistDataStatue;

  @NonNull
  public final TextView tvBindingWx;

  @NonNull
  public final TextView tvNicheng;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final RelativeLayout unsubscribe;

  private ActivityPersonalDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bindingWx, @NonNull RelativeLayout changePassword,
      @NonNull CircleImageView civHead, @NonNull RelativeLayout headPortrait,
      @NonNull RelativeLayout healthRecord, @NonNull Button loginOutBtn,
      @NonNull TextView nameAuthenticationStatue, @NonNull RelativeLayout nicheng,
      @NonNull RelativeLayout phoneNumber, @NonNull RelativeLayout realNameAuthentication,
      @NonNull RelativeLayout sex, @NonNull RelativeLayout specialistAuthentication,
      @NonNull TextView specialistAuthenticationStatue, @NonNull RelativeLayout specialistData,
      @NonNull TextView specialistDataStatue, @NonNull TextView tvBindingWx,
      @NonNull TextView tvNicheng, @NonNull TextView tvPhoneNumber, @NonNull TextView tvSex,
      @NonNull RelativeLayout unsubscribe) {
    this.rootView = rootView;
    this.bindingWx = bindingWx;
    this.changePassword = changePassword;
    this.civHead = civHead;
    this.headPortrait = headPortrait;
    this.healthRecord = healthRecord;
    this.loginOutBtn = loginOutBtn;
    this.nameAuthenticationStatue = nameAuthenticationStatue;
    this.nicheng = nicheng;
    this.phoneNumber = phoneNumber;
    this.realNameAuthentication = realNameAuthentication;
    this.sex = sex;
    this.specialistAuthentication = specialistAuthentication;
    this.specialistAuthenticationStatue = specialistAuthenticationStatue;
    this.specialistData = specialistData;
    this.specialistDataStatue = specialistDataStatue;
    this.tvBindingWx = tvBindingWx;
    this.tvNicheng = tvNicheng;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSex = tvSex;
    this.unsubscribe = unsubscribe;
  }

  /**
   * Returns the stored root view itself, so whatever the caller does with it acts on the same tree
   * the fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout parameters declared on the XML
   * root are not resolved against any parent.
   */
  @NonNull
  public static ActivityPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the new root is added to it with
   * addView.
   */
  @NonNull
  public static ActivityPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, LayoutInflater returns the layout's own root rather than parent,
    // which bind needs. Parent still supplies layout parameters for the root, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_personal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids, not only one inflated here.
   * findViewById searches the root and all its descendants, so it returns the first view with each
   * id.
   */
  @NonNull
  public static ActivityPersonalDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. The return inside
    // runs only when every lookup succeeds, so falling past the block always means a view was
    // missing.
    missingId: {
      id = R.id.binding_wx;
      // findViewById is generic, so its result is cast to the declared type. A view with this id
      // but of another class throws ClassCastException instead of the missing-view error.
      RelativeLayout bindingWx = rootView.findViewById(id);
      if (bindingWx == null) {
        break missingId;
      }

      id = R.id.change_password;
      RelativeLayout changePassword = rootView.findViewById(id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.civ_head;
      CircleImageView civHead = rootView.findViewById(id);
      if (civHead == null) {
        break missingId;
      }

      id = R.id.head_portrait;
      RelativeLayout headPortrait = rootView.findViewById(id);
      if (headPortrait == null) {
        break missingId;
      }

      id = R.id.health_record;
      RelativeLayout healthRecord = rootView.findViewById(id);
      if (healthRecord == null) {
        break missingId;
      }

      id = R.id.login_out_btn;
      Button loginOutBtn = rootView.findViewById(id);
      if (loginOutBtn == null) {
        break missingId;
      }

      id = R.id.name_authentication_statue;
      TextView nameAuthenticationStatue = rootView.findViewById(id);
      if (nameAuthenticationStatue == null) {
        break missingId;
      }

      id = R.id.nicheng;
      RelativeLayout nicheng = rootView.findViewById(id);
      if (nicheng == null) {
        break missingId;
      }

      id = R.id.phone_number;
      RelativeLayout phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.real_name_authentication;
      RelativeLayout realNameAuthentication = rootView.findViewById(id);
      if (realNameAuthentication == null) {
        break missingId;
      }

      id = R.id.sex;
      RelativeLayout sex = rootView.findViewById(id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.specialist_authentication;
      RelativeLayout specialistAuthentication = rootView.findViewById(id);
      if (specialistAuthentication == null) {
        break missingId;
      }

      id = R.id.specialist_authentication_statue;
      TextView specialistAuthenticationStatue = rootView.findViewById(id);
      if (specialistAuthenticationStatue == null) {
        break missingId;
      }

      id = R.id.specialist_data;
      RelativeLayout specialistData = rootView.findViewById(id);
      if (specialistData == null) {
        break missingId;
      }

      id = R.id.specialist_data_statue;
      TextView specialistDataStatue = rootView.findViewById(id);
      if (specialistDataStatue == null) {
        break missingId;
      }

      id = R.id.tv_binding_wx;
      TextView tvBindingWx = rootView.findViewById(id);
      if (tvBindingWx == null) {
        break missingId;
      }

      id = R.id.tv_nicheng;
      TextView tvNicheng = rootView.findViewById(id);
      if (tvNicheng == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.unsubscribe;
      RelativeLayout unsubscribe = rootView.findViewById(id);
      if (unsubscribe == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many neighbours share a type, so
      // a swapped pair would still compile and wire the wrong view to a field.
      return new ActivityPersonalDetailsBinding((LinearLayout) rootView, bindingWx, changePassword,
          civHead, headPortrait, healthRecord, loginOutBtn, nameAuthenticationStatue, nicheng,
          phoneNumber, realNameAuthentication, sex, specialistAuthentication,
          specialistAuthenticationStatue, specialistData, specialistDataStatue, tvBindingWx,
          tvNicheng, tvPhoneNumber, tvSex, unsubscribe);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry. For
    // example, if only tv_sex were absent, nineteen lookups pass, id stays at R.id.tv_sex, and the
    // message ends with ...:id/tv_sex.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the first missing id are never tried, so a single call reports only one
    // missing view even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
