/*
 * Binds the activity_consult layout, which has a LinearLayout root holding an EditText, a
 * RelativeLayout and a TextView. bind looks each one up and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivityConsultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputAge;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final TextView tvSex;

  /**
   * Private; instances come only from bind, once all three views are known to be present.
   */
  private ActivityConsultBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputAge,
      @NonNull RelativeLayout rlSex, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.etInputAge = etInputAge;
    this.rlSex = rlSex;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null result on any of the three lookups breaks out of this block, skipping the return.
    missingId: {
      id = R.id.et_input_age;
      EditText etInputAge = rootView.findViewById(id);
      if (etInputAge == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      RelativeLayout rlSex = rootView.findViewById(id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new ActivityConsultBinding((LinearLayout) rootView, etInputAge, rlSex, tvSex);
    }
    // id still holds the lookup that failed, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
