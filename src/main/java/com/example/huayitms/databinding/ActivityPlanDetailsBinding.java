/*
 * Collects the sixteen views of the plan details layout into one object with a field per view.
 * Both inflate overloads create the layout and pass its root to bind. bind alone decides whether a
 * binding can exist: it finds every required id under that root, then calls the private
 * constructor, which just stores the references. getRoot hands back the top LinearLayout.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

/**
 * Fields are final and set once; binding a new copy of the layout needs a new instance from bind
 * or inflate.
 */
public final class ActivityPlanDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commit;

  @NonNull
  public final TextView curePlan;

  @NonNull
  public final TextView cureTimes;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final ImageView deviceGo;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView intervalDays;

  @NonNull
  public final TextView period;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final ImageView rlUserImg;

  @NonNull
  public final Button startTreatment;

  @NonNull
  public final TextView timesPerDay;

  @NonNull
  public final TextView totalDegree;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvUser;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private ActivityPlanDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button commit,
      @NonNull TextView curePlan, @NonNull TextView cureTimes, @NonNull Button deleteBtn,
      @NonNull ImageView deviceGo, @NonNull TextView hint, @NonNull TextView intervalDays,
      @NonNull TextView period, @NonNull RelativeLayout rlDevice, @NonNull RelativeLayout rlUser,
      @NonNull ImageView rlUserImg, @NonNull Button startTreatment, @NonNull TextView timesPerDay,
      @NonNull TextView totalDegree, @NonNull TextView tvDeviceName, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.commit = commit;
    this.curePlan = curePlan;
    this.cureTimes = cureTimes;
    this.deleteBtn = deleteBtn;
    this.deviceGo = deviceGo;
    this.hint = hint;
    this.intervalDays = intervalDays;
    this.period = period;
    this.rlDevice = rlDevice;
    this.rlUser = rlUser;
    this.rlUserImg = rlUserImg;
    this.startTreatment = startTreatment;
    this.timesPerDay = timesPerDay;
    this.totalDegree = totalDegree;
    this.tvDeviceName = tvDeviceName;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone root: no parent supplies layout parameters, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so its layout parameters apply to the root. Attach is false so the
    // call returns the layout root, which bind needs, and attaching is handled by the branch
    // below.
    View root = inflater.inflate(R.layout.activity_plan_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break from any check leaves this block with id still set to the view just looked up. The
    // code after the block turns that id into the error message.
    missingId: {
      id = R.id.commit;
      Button commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.cure_plan;
      TextView curePlan = rootView.findViewById(id);
      if (curePlan == null) {
        break missingId;
      }

      id = R.id.cure_times;
      TextView cureTimes = rootView.findViewById(id);
      if (cureTimes == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      Button deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.device_go;
      ImageView deviceGo = rootView.findViewById(id);
      if (deviceGo == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.intervalDays;
      TextView intervalDays = rootView.findViewById(id);
      if (intervalDays == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = rootView.findViewById(id);
      if (period == null) {
        break missingId;
      }

      id = R.id.rl_device;
      RelativeLayout rlDevice = rootView.findViewById(id);
      if (rlDevice == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = rootView.findViewById(id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.rl_user_img;
      ImageView rlUserImg = rootView.findViewById(id);
      if (rlUserImg == null) {
        break missingId;
      }

      id = R.id.start_treatment;
      Button startTreatment = rootView.findViewById(id);
      if (startTreatment == null) {
        break missingId;
      }

      id = R.id.timesPerDay;
      TextView timesPerDay = rootView.findViewById(id);
      if (timesPerDay == null) {
        break missingId;
      }

      id = R.id.total_degree;
      TextView totalDegree = rootView.findViewById(id);
      if (totalDegree == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Many are TextViews, so a swapped pair
      // compiles and silently wires the wrong view to a field.
      return new ActivityPlanDetailsBinding((LinearLayout) rootView, commit, curePlan, cureTimes,
          deleteBtn, deviceGo, hint, intervalDays, period, rlDevice, rlUser, rlUserImg,
          startTreatment, timesPerDay, totalDegree, tvDeviceName, tvUser);
    }
    // Example: if the layout lacked delete_btn, the first three lookups succeed and id is left at
    // R.id.delete_btn. The message then ends with that resource's full name, ...:id/delete_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
