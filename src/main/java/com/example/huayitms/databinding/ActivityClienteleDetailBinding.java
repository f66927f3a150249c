/*
 * Binds the activity_clientele_detail layout, a LinearLayout root with seven TextViews and one
 * CircleImageView. bind checks the eight ids in order and stops at the first one that is missing.
 * The inflate methods delegate to bind after inflating.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityClienteleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so it always points at the view
   * found during bind.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView age;

  @NonNull
  public final CircleImageView civMineHead;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView sex;

  /**
   * Reachable only from bind, after every reference has been checked for null.
   */
  private ActivityClienteleDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView age, @NonNull CircleImageView civMineHead, @NonNull TextView name,
      @NonNull TextView name2, @NonNull TextView number, @NonNull TextView phone,
      @NonNull TextView sex) {
    this.rootView = rootView;
    this.address = address;
    this.age = age;
    this.civMineHead = civMineHead;
    this.name = name;
    this.name2 = name2;
    this.number = number;
    this.phone = phone;
    this.sex = sex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClienteleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClienteleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params without attaching it;
    // the attachment is done explicitly by addView below.
    View root = inflater.inflate(R.layout.activity_clientele_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClienteleDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order, so when several ids are absent only the first one checked
    // is reported.
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = rootView.findViewById(id);
      if (age == null) {
        break missingId;
      }

      id = R.id.civ_mine_head;
      CircleImageView civMineHead = rootView.findViewById(id);
      if (civMineHead == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = rootView.findViewById(id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = rootView.findViewById(id);
      if (sex == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivityClienteleDetailBinding((LinearLayout) rootView, address, age, civMineHead,
          name, name2, number, phone, sex);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
