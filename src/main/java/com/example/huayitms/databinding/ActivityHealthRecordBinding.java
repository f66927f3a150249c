/*
 * Binds the activity_health_record layout to ten typed views under a LinearLayout root: a Button,
 * six EditTexts, a RelativeLayout and two TextViews. inflate builds the tree and hands its root to
 * bind, which finds each view by id in order and throws a NullPointerException naming the first
 * absent one. Otherwise the private constructor stores all ten, so no field of a returned binding
 * is null.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivityHealthRecordBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout before storing it here, so getRoot always returns
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final EditText etInputAllergicHistory;

  @NonNull
  public final EditText etInputGeneticHistory;

  @NonNull
  public final EditText etInputHeight;

  @NonNull
  public final EditText etInputHistoryTaking;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInputWeight;

  /**
   * rlSex is a RelativeLayout, a container rather than a text view; tvSex is looked up separately
   * as a TextView.
   */
  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvSex;

  private ActivityHealthRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull EditText etInputAllergicHistory, @NonNull EditText etInputGeneticHistory,
      @NonNull EditText etInputHeight, @NonNull EditText etInputHistoryTaking,
      @NonNull EditText etInputName, @NonNull EditText etInputWeight,
      @NonNull RelativeLayout rlSex, @NonNull TextView tvBirthday, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.btn = btn;
    this.etInputAllergicHistory = etInputAllergicHistory;
    this.etInputGeneticHistory = etInputGeneticHistory;
    this.etInputHeight = etInputHeight;
    this.etInputHistoryTaking = etInputHistoryTaking;
    this.etInputName = etInputName;
    this.etInputWeight = etInputWeight;
    this.rlSex = rlSex;
    this.tvBirthday = tvBirthday;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false: the root is not attached and
    // receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the value returned is the layout root. With attachToParent true,
    // addView then attaches it, and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_health_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example of the reporting order: if et_input_height and tv_sex were both missing, the block
    // breaks at et_input_height because it is searched first, and tv_sex is never looked at.
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.et_input_allergic_history;
      EditText etInputAllergicHistory = rootView.findViewById(id);
      if (etInputAllergicHistory == null) {
        break missingId;
      }

      id = R.id.et_input_genetic_history;
      EditText etInputGeneticHistory = rootView.findViewById(id);
      if (etInputGeneticHistory == null) {
        break missingId;
      }

      id = R.id.et_input_height;
      EditText etInputHeight = rootView.findViewById(id);
      if (etInputHeight == null) {
        break missingId;
      }

      id = R.id.et_input_history_taking;
      EditText etInputHistoryTaking = rootView.findViewById(id);
      if (etInputHistoryTaking == null) {
        break missingId;
      }

      id = R.id.et_input_name;
      EditText etInputName = rootView.findViewById(id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.et_input_weight;
      EditText etInputWeight = rootView.findViewById(id);
      if (etInputWeight == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      RelativeLayout rlSex = rootView.findViewById(id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views; the constructor arguments follow the
      // field order.
      return new ActivityHealthRecordBinding((LinearLayout) rootView, btn, etInputAllergicHistory,
          etInputGeneticHistory, etInputHeight, etInputHistoryTaking, etInputName, etInputWeight,
          rlSex, tvBirthday, tvSex);
    }
    // getResourceName converts the id into package:type/entry form, so the height example reports
    // com.example.huayitms:id/et_input_height.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
