/*
 * Binds the activity_real_name_authentication layout to eleven typed view fields under a
 * ConstraintLayout root. A caller either inflates a new tree or passes an existing one to bind.
 * bind checks each id in turn and produces an instance only when every view exists. The fields are
 * final and set once, so the binding always reflects the tree it was built from.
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

/**
 * 实名 认证一界面
 */
public final class ActivityRealNameAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final Button nextBtn;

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
   * Private and unchecked: the only caller is bind, which has already proved that each argument is
   * non-null.
   */
  private ActivityRealNameAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgRz1, @NonNull ImageView imgRz2, @NonNull LinearLayout llFront,
      @NonNull LinearLayout llReverseSide, @NonNull LinearLayout llStatue, @NonNull Button nextBtn,
      @NonNull TextView remark, @NonNull ImageView statueImg, @NonNull TextView statueText,
      @NonNull TextView topText1, @NonNull TextView topText2) {
    this.rootView = rootView;
    this.imgRz1 = imgRz1;
    this.imgRz2 = imgRz2;
    this.llFront = llFront;
    this.llReverseSide = llReverseSide;
    this.llStatue = llStatue;
    this.nextBtn = nextBtn;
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
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied as layout params at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so that the parent only shapes layout
    // params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_real_name_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing id with NullPointerException. A found view of an unexpected class,
   * such as a non-Button at next_btn, throws ClassCastException at its assignment.
   */
  @NonNull
  public static ActivityRealNameAuthenticationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run top to bottom. If both ll_front and remark are absent, only ll_front is
      // reported, because the first failure breaks out.
      id = R.id.img_rz1;
      ImageView imgRz1 = rootView.findViewById(R.id.img_rz1);
      if (imgRz1 == null) {
        break missingId;
      }

      id = R.id.img_rz2;
      ImageView imgRz2 = rootView.findViewById(R.id.img_rz2);
      if (imgRz2 == null) {
        break missingId;
      }

      id = R.id.ll_front;
      LinearLayout llFront = rootView.findViewById(R.id.ll_front);
      if (llFront == null) {
        break missingId;
      }

      id = R.id.ll_reverse_side;
      LinearLayout llReverseSide = rootView.findViewById(R.id.ll_reverse_side);
      if (llReverseSide == null) {
        break missingId;
      }

      id = R.id.ll_statue;
      LinearLayout llStatue = rootView.findViewById(R.id.ll_statue);
      if (llStatue == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = rootView.findViewById(R.id.next_btn);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = rootView.findViewById(R.id.remark);
      if (remark == null) {
        break missingId;
      }

      id = R.id.statue_img;
      ImageView statueImg = rootView.findViewById(R.id.statue_img);
      if (statueImg == null) {
        break missingId;
      }

      id = R.id.statue_text;
      TextView statueText = rootView.findViewById(R.id.statue_text);
      if (statueText == null) {
        break missingId;
      }

      id = R.id.top_text1;
      TextView topText1 = rootView.findViewById(R.id.top_text1);
      if (topText1 == null) {
        break missingId;
      }

      id = R.id.top_text2;
      TextView topText2 = rootView.findViewById(R.id.top_text2);
      if (topText2 == null) {
        break missingId;
      }

      // Reached only after all eleven views were found. The cast also requires the root view
      // itself to be a ConstraintLayout.
      return new ActivityRealNameAuthenticationBinding((ConstraintLayout) rootView, imgRz1, imgRz2,
          llFront, llReverseSide, llStatue, nextBtn, remark, statueImg, statueText, topText1,
          topText2);
    }
    // The resource name gives the message a readable id such as id/ll_front in place of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
