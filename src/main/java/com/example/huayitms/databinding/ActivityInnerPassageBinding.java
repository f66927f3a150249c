/*
 * Binds a layout rooted at a LinearLayout that holds one LinearLayout, four RelativeLayouts and
 * two text views, and exposes them as fields. The inflate overloads produce the root and delegate
 * to bind, which can also be called on an already inflated tree. bind checks the seven ids in
 * declaration order and throws NullPointerException naming the first missing one, so a successful
 * instance never carries a null field.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivityInnerPassageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llPrescription;

  public final RelativeLayout rlMyClient;

  public final RelativeLayout rlMyDistribution;

  public final RelativeLayout rlMyTeam;

  public final RelativeLayout rlPrescription;

  /**
   * text1 and text2 use the same ids as the text fields in ActivityHealthScienceBinding; each
   * binding searches only within its own root, so the two never mix.
   */
  public final TextView text1;

  public final TextView text2;

  private ActivityInnerPassageBinding(LinearLayout rootView, LinearLayout llPrescription,
      RelativeLayout rlMyClient, RelativeLayout rlMyDistribution, RelativeLayout rlMyTeam,
      RelativeLayout rlPrescription, TextView text1, TextView text2) {
    this.rootView = rootView;
    this.llPrescription = llPrescription;
    this.rlMyClient = rlMyClient;
    this.rlMyDistribution = rlMyDistribution;
    this.rlMyTeam = rlMyTeam;
    this.rlPrescription = rlPrescription;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For the case with no parent: the root is inflated detached and gets no layout params from a
   * parent.
   */
  public static ActivityInnerPassageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInnerPassageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the parent generate layout params for the
    // root, and returns the root itself for bind.
    View root = inflater.inflate(R.layout.activity_inner_passage, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInnerPassageBinding bind(View rootView) {
    int id;
    // The labeled block sends every failed lookup to the same error path, with id recording which
    // one failed.
    missingId: {
      id = R.id.ll_prescription;
      LinearLayout llPrescription = rootView.findViewById(id);
      if (llPrescription == null) {
        break missingId;
      }

      id = R.id.rl_my_client;
      RelativeLayout rlMyClient = rootView.findViewById(id);
      if (rlMyClient == null) {
        break missingId;
      }

      id = R.id.rl_my_distribution;
      RelativeLayout rlMyDistribution = rootView.findViewById(id);
      if (rlMyDistribution == null) {
        break missingId;
      }

      id = R.id.rl_my_team;
      RelativeLayout rlMyTeam = rootView.findViewById(id);
      if (rlMyTeam == null) {
        break missingId;
      }

      id = R.id.rl_prescription;
      RelativeLayout rlPrescription = rootView.findViewById(id);
      if (rlPrescription == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivityInnerPassageBinding((LinearLayout) rootView, llPrescription, rlMyClient,
          rlMyDistribution, rlMyTeam, rlPrescription, text1, text2);
    }
    // Example: if llPrescription through rlPrescription are all found but text1 is not, id is
    // R.id.text1 and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
