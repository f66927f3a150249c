/*
 * Gives typed access to the eleven required views of the activity_experts_certification layout,
 * found once under a single root. inflate builds R.layout.activity_experts_certification and
 * forwards the root to bind, and bind can also wrap a view inflated elsewhere. bind checks each
 * child id in declaration order and throws a NullPointerException naming the first absent id.
 * Otherwise it passes every view to the private constructor, so each field of a returned instance
 * is non-null.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivityExpertsCertificationBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; its ConstraintLayout type is enforced by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final ImageView imgRz1;

  @NonNull
  public final ImageView imgRz2;

  @NonNull
  public final LinearLayout llFront;

  @NonNull
  public final LinearLayout llReverseSide;

  @NonNull
  public final LinearLayout llStatue;

  @NonNull
  public final TextView remark;

  @NonNull
  public final ImageView statueImg;

  @NonNull
  public final TextView statueText;

  @NonNull
  public final TextView topText1;

  @NonNull
  public final TextView topText2;

  /**
   * Only bind calls this, after all eleven lookups have succeeded, so the fields it stores are
   * never null.
   */
  private ActivityExpertsCertificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button commitBtn, @NonNull ImageView imgRz1, @NonNull ImageView imgRz2,
      @NonNull LinearLayout llFront, @NonNull LinearLayout llReverseSide,
      @NonNull LinearLayout llStatue, @NonNull TextView remark, @NonNull ImageView statueImg,
      @NonNull TextView statueText, @NonNull TextView topText1, @NonNull TextView topText2) {
    this.rootView = rootView;
    this.commitBtn = commitBtn;
    this.imgRz1 = imgRz1;
    this.imgRz2 = imgRz2;
    this.llFront = llFront;
    this.llReverseSide = llReverseSide;
    this.llStatue = llStatue;
    this.remark = remark;
    this.statueImg = statueImg;
    this.statueText = statueText;
    this.topText1 = topText1;
    this.topText2 = topText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertsCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to decide later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertsCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with a possibly non-null parent lets the inflater derive layout params from
    // that parent without adding the view. Attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_experts_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpertsCertificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // A failed check breaks out of this block to the error path below and skips the constructor
    // call entirely.
    missingId: {
      // The commit_btn id is also looked up by the family information binding. Each lookup is
      // confined to its own root, so the shared id does not cross layouts.
      id = R.id.commit_btn;
      Button commitBtn = rootView.findViewById(id);
      if (commitBtn == null) {
        break missingId;
      }

      // If the view with this id is not an ImageView, the cast implied by the assignment throws
      // ClassCastException rather than taking the missing-view path.
      id = R.id.img_rz1;
      ImageView imgRz1 = rootView.findViewById(id);
      if (imgRz1 == null) {
        break missingId;
      }

      id = R.id.img_rz2;
      ImageView imgRz2 = rootView.findViewById(id);
      if (imgRz2 == null) {
        break missingId;
      }

      id = R.id.ll_front;
      LinearLayout llFront = rootView.findViewById(id);
      if (llFront == null) {
        break missingId;
      }

      id = R.id.ll_reverse_side;
      LinearLayout llReverseSide = rootView.findViewById(id);
      if (llReverseSide == null) {
        break missingId;
      }

      id = R.id.ll_statue;
      LinearLayout llStatue = rootView.findViewById(id);
      if (llStatue == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.statue_img;
      ImageView statueImg = rootView.findViewById(id);
      if (statueImg == null) {
        break missingId;
      }

      id = R.id.statue_text;
      TextView statueText = rootView.findViewById(id);
      if (statueText == null) {
        break missingId;
      }

      id = R.id.top_text1;
      TextView topText1 = rootView.findViewById(id);
      if (topText1 == null) {
        break missingId;
      }

      id = R.id.top_text2;
      TextView topText2 = rootView.findViewById(id);
      if (topText2 == null) {
        break missingId;
      }

      // The root cast comes after every child check, so a wrong root type is reported only when
      // all eleven children exist.
      return new ActivityExpertsCertificationBinding((ConstraintLayout) rootView, commitBtn, imgRz1,
          imgRz2, llFront, llReverseSide, llStatue, remark, statueImg, statueText, topText1,
          topText2);
    }
    // Converts the failing id to its package:type/entry name so the message identifies the view.
    // For example, the message ends in id/ll_statue when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
