/*
 * Binds the fourteen required views of the activity_family_information layout to final fields,
 * including a CircleImageView from the de.hdodenhof circleimageview library. inflate creates
 * R.layout.activity_family_information, optionally adds it to a parent, then calls bind. bind
 * checks each id under the root in order and either throws for the first one missing or builds the
 * instance. Because the private constructor is reached only after all checks pass, no field of a
 * returned binding is null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityFamilyInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final LinearLayout headPortrait;

  @NonNull
  public final RelativeLayout rlChenghu;

  @NonNull
  public final RelativeLayout rlHealthRecord;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvChenghu;

  @NonNull
  public final TextView tvHealthRecord;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTx;

  /**
   * Declared as plain View, so any widget type carrying R.id.view satisfies it, and only its
   * absence can make bind fail.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView warn;

  /**
   * Stores references only and does no validation itself, because bind has already rejected every
   * null.
   */
  private ActivityFamilyInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civHead, @NonNull Button commitBtn, @NonNull Button deleteBtn,
      @NonNull LinearLayout headPortrait, @NonNull RelativeLayout rlChenghu,
      @NonNull RelativeLayout rlHealthRecord, @NonNull RelativeLayout rlPhone, @NonNull TextView tv,
      @NonNull TextView tvChenghu, @NonNull TextView tvHealthRecord, @NonNull TextView tvPhone,
      @NonNull TextView tvTx, @NonNull View view, @NonNull TextView warn) {
    this.rootView = rootView;
    this.civHead = civHead;
    this.commitBtn = commitBtn;
    this.deleteBtn = deleteBtn;
    this.headPortrait = headPortrait;
    this.rlChenghu = rlChenghu;
    this.rlHealthRecord = rlHealthRecord;
    this.rlPhone = rlPhone;
    this.tv = tv;
    this.tvChenghu = tvChenghu;
    this.tvHealthRecord = tvHealthRecord;
    this.tvPhone = tvPhone;
    this.tvTx = tvTx;
    this.view = view;
    this.warn = warn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, which is only valid because attachToParent is passed as false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the inflated root. Passing false stops the inflater
    // from attaching the root, so the explicit addView below is the single point of attachment.
    View root = inflater.inflate(R.layout.activity_family_information, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyInformationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id set to the last
    // resource id tried, which is the missing one.
    missingId: {
      id = R.id.civ_head;
      // The assignment casts the found view to CircleImageView, so a plain ImageView under
      // civ_head would throw ClassCastException here.
      CircleImageView civHead = rootView.findViewById(id);
      if (civHead == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      Button commitBtn = rootView.findViewById(id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      Button deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.head_portrait;
      LinearLayout headPortrait = rootView.findViewById(id);
      if (headPortrait == null) {
        break missingId;
      }

      id = R.id.rl_chenghu;
      RelativeLayout rlChenghu = rootView.findViewById(id);
      if (rlChenghu == null) {
        break missingId;
      }

      id = R.id.rl_health_record;
      RelativeLayout rlHealthRecord = rootView.findViewById(id);
      if (rlHealthRecord == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_chenghu;
      TextView tvChenghu = rootView.findViewById(id);
      if (tvChenghu == null) {
        break missingId;
      }

      id = R.id.tv_health_record;
      TextView tvHealthRecord = rootView.findViewById(id);
      if (tvHealthRecord == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_tx;
      TextView tvTx = rootView.findViewById(id);
      if (tvTx == null) {
        break missingId;
      }

      // With a View target no cast can fail, so this check only guards against the id being absent
      // from the hierarchy.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.warn;
      TextView warn = rootView.findViewById(id);
      if (warn == null) {
        break missingId;
      }

      // All fourteen children are present at this point. The root is then cast to
      // ConstraintLayout, which throws ClassCastException if the layout root has another type.
      return new ActivityFamilyInformationBinding((ConstraintLayout) rootView, civHead, commitBtn,
          deleteBtn, headPortrait, rlChenghu, rlHealthRecord, rlPhone, tv, tvChenghu,
          tvHealthRecord, tvPhone, tvTx, view, warn);
    }
    // getResourceName returns the package:type/entry form, so for a missing warn view, for
    // example, the message ends in id/warn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
