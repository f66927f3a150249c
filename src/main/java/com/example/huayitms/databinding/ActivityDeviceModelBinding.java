/*
 * Keeps typed references to the views of the activity_device_model layout, so a screen can reach
 * them through fields instead of repeated lookups. An instance comes either from inflate, which
 * builds R.layout.activity_device_model and passes its root to bind, or from bind on a view
 * inflated elsewhere. bind resolves twenty-seven child ids under that root in a fixed order and
 * fails on the first one it cannot find, so a returned binding never holds a null view. All fields
 * are final and are set once by the private constructor, which only bind calls.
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

public final class ActivityDeviceModelBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root to that class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public child fields are filled only from lookups in bind that succeeded, so code using
   * them can skip null checks. Their declared types must match the layout's views, or bind fails
   * with a cast error.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl12;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl22;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl32;

  @NonNull
  public final Button commit;

  /**
   * Declared as TextView, so the view carrying R.id.edt1 must be a TextView or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TextView edt1;

  @NonNull
  public final TextView edt2;

  @NonNull
  public final TextView edt3;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView setting1;

  @NonNull
  public final ImageView setting2;

  @NonNull
  public final ImageView setting3;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text32;

  @NonNull
  public final TextView textBz1;

  @NonNull
  public final TextView textBz2;

  @NonNull
  public final TextView textBz3;

  /**
   * Private, so only bind can create an instance, which guarantees that each argument was checked
   * for null first. It only stores references and does no lookups.
   */
  private ActivityDeviceModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl12, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout cl22, @NonNull ConstraintLayout cl3,
      @NonNull ConstraintLayout cl32, @NonNull Button commit, @NonNull TextView edt1,
      @NonNull TextView edt2, @NonNull TextView edt3, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull LinearLayout llUserName,
      @NonNull TextView name, @NonNull ImageView setting1, @NonNull ImageView setting2,
      @NonNull ImageView setting3, @NonNull TextView text1, @NonNull TextView text12,
      @NonNull TextView text2, @NonNull TextView text22, @NonNull TextView text3,
      @NonNull TextView text32, @NonNull TextView textBz1, @NonNull TextView textBz2,
      @NonNull TextView textBz3) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl12 = cl12;
    this.cl2 = cl2;
    this.cl22 = cl22;
    this.cl3 = cl3;
    this.cl32 = cl32;
    this.commit = commit;
    this.edt1 = edt1;
    this.edt2 = edt2;
    this.edt3 = edt3;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.llUserName = llUserName;
    this.name = name;
    this.setting1 = setting1;
    this.setting2 = setting2;
    this.setting3 = setting3;
    this.text1 = text1;
    this.text12 = text12;
    this.text2 = text2;
    this.text22 = text22;
    this.text3 = text3;
    this.text32 = text32;
    this.textBz1 = textBz1;
    this.textBz2 = textBz2;
    this.textBz3 = textBz3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that was given to bind.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceModelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until something later adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. The false
    // argument keeps the inflater from attaching the view and leaves that to the step below.
    View root = inflater.inflate(R.layout.activity_device_model, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a lookup fails the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceModelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // The labeled block lets any failed check jump past the return to the error code, with id
    // still holding the resource id that was just tried.
    missingId: {
      // id is assigned before each lookup so that, on a break, it names exactly the view that came
      // back null. If several views are absent, only the first in this order is reported.
      id = R.id.cl_1;
      // findViewById searches the root and all its descendants. The result is cast to the declared
      // type, so a view of the wrong class throws ClassCastException here instead of taking the
      // null path.
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_12;
      ConstraintLayout cl12 = rootView.findViewById(id);
      if (cl12 == null) {
        break missingId;
      }

      id = R.id.cl_2;
      ConstraintLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl_22;
      ConstraintLayout cl22 = rootView.findViewById(id);
      if (cl22 == null) {
        break missingId;
      }

      id = R.id.cl_3;
      ConstraintLayout cl3 = rootView.findViewById(id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.cl_32;
      ConstraintLayout cl32 = rootView.findViewById(id);
      if (cl32 == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.edt1;
      TextView edt1 = rootView.findViewById(id);
      if (edt1 == null) {
        break missingId;
      }

      id = R.id.edt2;
      TextView edt2 = rootView.findViewById(id);
      if (edt2 == null) {
        break missingId;
      }

      id = R.id.edt3;
      TextView edt3 = rootView.findViewById(id);
      if (edt3 == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      LinearLayout llUserName = rootView.findViewById(id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.setting_1;
      ImageView setting1 = rootView.findViewById(id);
      if (setting1 == null) {
        break missingId;
      }

      id = R.id.setting_2;
      ImageView setting2 = rootView.findViewById(id);
      if (setting2 == null) {
        break missingId;
      }

      id = R.id.setting_3;
      ImageView setting3 = rootView.findViewById(id);
      if (setting3 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text12;
      TextView text12 = rootView.findViewById(id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView text22 = rootView.findViewById(id);
      if (text22 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text32;
      TextView text32 = rootView.findViewById(id);
      if (text32 == null) {
        break missingId;
      }

      id = R.id.text_bz1;
      TextView textBz1 = rootView.findViewById(id);
      if (textBz1 == null) {
        break missingId;
      }

      id = R.id.text_bz2;
      TextView textBz2 = rootView.findViewById(id);
      if (textBz2 == null) {
        break missingId;
      }

      id = R.id.text_bz3;
      TextView textBz3 = rootView.findViewById(id);
      if (textBz3 == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeed. The root is cast last, so a root that
      // is not a ConstraintLayout throws ClassCastException only after every child has been found.
      return new ActivityDeviceModelBinding((ConstraintLayout) rootView, cl1, cl12, cl2, cl22, cl3,
          cl32, commit, edt1, edt2, edt3, img1, img2, img3, llUserName, name, setting1, setting2,
          setting3, text1, text12, text2, text22, text3, text32, textBz1, textBz2, textBz3);
    }
    // getResourceName gives the full package:type/entry name, so a missing setting_2, for example,
    // yields a message ending in id/setting_2 rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
