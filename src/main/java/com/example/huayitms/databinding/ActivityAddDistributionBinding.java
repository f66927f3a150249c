/*
 * Holds typed references to the views of the activity_add_distribution layout, which has a
 * LinearLayout root. Callers either inflate the layout through one of the inflate methods or pass
 * an existing root to bind. bind looks up each of the thirteen child ids in a fixed order and
 * stores them all in one immutable instance. If any id is not found, bind throws instead of
 * returning a partial binding.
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

public final class ActivityAddDistributionBinding implements ViewBinding {
  /**
   * The inflated or bound layout root, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCommit;

  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final RelativeLayout deptName;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final RelativeLayout name;

  @NonNull
  public final RelativeLayout phone;

  @NonNull
  public final RelativeLayout remark;

  @NonNull
  public final TextView tvDeptName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvUnitName;

  @NonNull
  public final RelativeLayout unitName;

  /**
   * Private, so bind is the only path that creates an instance, and it does so only after every
   * view has been found.
   */
  private ActivityAddDistributionBinding(@NonNull LinearLayout rootView, @NonNull Button btCommit,
      @NonNull CircleImageView civHead, @NonNull RelativeLayout deptName,
      @NonNull RelativeLayout head, @NonNull RelativeLayout name, @NonNull RelativeLayout phone,
      @NonNull RelativeLayout remark, @NonNull TextView tvDeptName, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvRemark, @NonNull TextView tvUnitName,
      @NonNull RelativeLayout unitName) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.civHead = civHead;
    this.deptName = deptName;
    this.head = head;
    this.name = name;
    this.phone = phone;
    this.remark = remark;
    this.tvDeptName = tvDeptName;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRemark = tvRemark;
    this.tvUnitName = tvUnitName;
    this.unitName = unitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the parent only supplies layout params, then
    // attaches explicitly; attachToParent true with a null parent ends in a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_add_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the subtree of rootView for each id in declaration order, so the first id found
   * missing is the one reported.
   */
  @NonNull
  public static ActivityAddDistributionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A break out of this labelled block skips the return below and falls through to the error
    // path with id still set to the failing lookup.
    missingId: {
      id = R.id.bt_commit;
      Button btCommit = rootView.findViewById(id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.civ_head;
      CircleImageView civHead = rootView.findViewById(id);
      if (civHead == null) {
        break missingId;
      }

      id = R.id.deptName;
      RelativeLayout deptName = rootView.findViewById(id);
      if (deptName == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.name;
      RelativeLayout name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      RelativeLayout phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.remark;
      RelativeLayout remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.tv_deptName;
      TextView tvDeptName = rootView.findViewById(id);
      if (tvDeptName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_unitName;
      TextView tvUnitName = rootView.findViewById(id);
      if (tvUnitName == null) {
        break missingId;
      }

      id = R.id.unitName;
      RelativeLayout unitName = rootView.findViewById(id);
      if (unitName == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here after all lookups succeed.
      return new ActivityAddDistributionBinding((LinearLayout) rootView, btCommit, civHead,
          deptName, head, name, phone, remark, tvDeptName, tvName, tvPhone, tvRemark, tvUnitName,
          unitName);
    }
    // Turns the numeric id into its full resource name so the exception message names the missing
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
