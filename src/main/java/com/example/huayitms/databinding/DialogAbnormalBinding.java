/*
 * Binds the dialog_abnormal layout: four LinearLayout rows, abnormal_1 to abnormal_4, and a
 * button, under a LinearLayout root. Callers get a binding either from fresh inflation or by
 * wrapping an existing tree with bind. Every path ends in bind, and all of its lookups must
 * succeed before the constructor runs. The fields are public and final, so holders read the views
 * directly without further lookups.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class DialogAbnormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout abnormal1;

  @NonNull
  public final LinearLayout abnormal2;

  @NonNull
  public final LinearLayout abnormal3;

  @NonNull
  public final LinearLayout abnormal4;

  @NonNull
  public final Button btn;

  private DialogAbnormalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout abnormal1,
      @NonNull LinearLayout abnormal2, @NonNull LinearLayout abnormal3,
      @NonNull LinearLayout abnormal4, @NonNull Button btn) {
    this.rootView = rootView;
    this.abnormal1 = abnormal1;
    this.abnormal2 = abnormal2;
    this.abnormal3 = abnormal3;
    this.abnormal4 = abnormal4;
    this.btn = btn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_abnormal, parent, false);
    // Attaching by hand after inflation keeps inflate returning the layout's own root. With
    // attachToRoot true, LayoutInflater would return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAbnormalBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, on a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.abnormal_1;
      LinearLayout abnormal1 = rootView.findViewById(id);
      if (abnormal1 == null) {
        break missingId;
      }

      id = R.id.abnormal_2;
      LinearLayout abnormal2 = rootView.findViewById(id);
      if (abnormal2 == null) {
        break missingId;
      }

      id = R.id.abnormal_3;
      LinearLayout abnormal3 = rootView.findViewById(id);
      if (abnormal3 == null) {
        break missingId;
      }

      id = R.id.abnormal_4;
      LinearLayout abnormal4 = rootView.findViewById(id);
      if (abnormal4 == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      return new DialogAbnormalBinding((LinearLayout) rootView, abnormal1, abnormal2, abnormal3,
          abnormal4, btn);
    }
    // getResourceName turns the int ID into its "package:id/entry" name. For example, if
    // abnormal_1 and abnormal_2 are found but abnormal_3 is not, the message ends in
    // ":id/abnormal_3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
