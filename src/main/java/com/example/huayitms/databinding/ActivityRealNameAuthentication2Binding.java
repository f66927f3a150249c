/*
 * Binds the activity_real_name_authentication2 layout to thirteen typed view fields plus its
 * ConstraintLayout root. inflate builds the view tree and hands it to bind. bind resolves every id
 * in a fixed order, stops at the first one that is absent, and builds the instance through the
 * private constructor only when all are present. Callers keep the returned object and reach the
 * widgets through its public final fields rather than looking them up again.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

/**
 * 实名 认证二界面
 */
public final class ActivityRealNameAuthentication2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText IDNumberEdt;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final EditText nameEdt;

  @NonNull
  public final TextView periodValidityBegin;

  @NonNull
  public final TextView periodValidityEnd;

  @NonNull
  public final RelativeLayout rlIDNumber;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPeriodValidity;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final TextView topText;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Only stores references and performs no checks; it relies on bind having found every view
   * before it is called.
   */
  private ActivityRealNameAuthentication2Binding(@NonNull ConstraintLayout rootView,
      @NonNull EditText IDNumberEdt, @NonNull Button commitBtn, @NonNull EditText nameEdt,
      @NonNull TextView periodValidityBegin, @NonNull TextView periodValidityEnd,
      @NonNull RelativeLayout rlIDNumber, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout rlPeriodValidity, @NonNull RelativeLayout rlType,
      @NonNull TextView topText, @NonNull View view1, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.IDNumberEdt = IDNumberEdt;
    this.commitBtn = commitBtn;
    this.nameEdt = nameEdt;
    this.periodValidityBegin = periodValidityBegin;
    this.periodValidityEnd = periodValidityEnd;
    this.rlIDNumber = rlIDNumber;
    this.rlName = rlName;
    this.rlPeriodValidity = rlPeriodValidity;
    this.rlType = rlType;
    this.topText = topText;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAuthentication2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into layout params
    // here. Use the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthentication2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that attaching is controlled by attachToParent alone. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_real_name_authentication2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns a partial binding. An absent id ends in NullPointerException. A view found under
   * the right id but of the wrong class, for example a TextView at commit_btn, throws
   * ClassCastException at its assignment instead.
   */
  @NonNull
  public static ActivityRealNameAuthentication2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Example: if rl_name is the first absent view, id still holds R.id.rl_name when the break
      // reaches the throw, and the later lookups are skipped.
      id = R.id.ID_number_edt;
      EditText IDNumberEdt = rootView.findViewById(R.id.ID_number_edt);
      if (IDNumberEdt == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      Button commitBtn = rootView.findViewById(R.id.commit_btn);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.name_edt;
      EditText nameEdt = rootView.findViewById(R.id.name_edt);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.period_validity_begin;
      TextView periodValidityBegin = rootView.findViewById(R.id.period_validity_begin);
      if (periodValidityBegin == null) {
        break missingId;
      }

      id = R.id.period_validity_end;
      TextView periodValidityEnd = rootView.findViewById(R.id.period_validity_end);
      if (periodValidityEnd == null) {
        break missingId;
      }

      id = R.id.rl_ID_number;
      RelativeLayout rlIDNumber = rootView.findViewById(R.id.rl_ID_number);
      if (rlIDNumber == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = rootView.findViewById(R.id.rl_name);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_period_validity;
      RelativeLayout rlPeriodValidity = rootView.findViewById(R.id.rl_period_validity);
      if (rlPeriodValidity == null) {
        break missingId;
      }

      id = R.id.rl_type;
      RelativeLayout rlType = rootView.findViewById(R.id.rl_type);
      if (rlType == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = rootView.findViewById(R.id.top_text);
      if (topText == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(R.id.view3);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root must be a ConstraintLayout; any
      // other root class throws ClassCastException here.
      return new ActivityRealNameAuthentication2Binding((ConstraintLayout) rootView, IDNumberEdt,
          commitBtn, nameEdt, periodValidityBegin, periodValidityEnd, rlIDNumber, rlName,
          rlPeriodValidity, rlType, topText, view1, view2, view3);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, so the
    // message ends with something like id/rl_name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
