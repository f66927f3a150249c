/*
 * Holds typed references to the views of the activity_device_details layout, whose top element is
 * a LinearLayout. The inflate overloads inflate that layout and pass the result to bind. bind
 * finds each required id under the root, and either builds an immutable binding or throws at the
 * first id it cannot find.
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
 * Each public field is final and set once by the private constructor, and bind guarantees that
 * none of them is null.
 */
public final class ActivityDeviceDetailsBinding implements ViewBinding {
  /**
   * LinearLayout because bind casts the supplied root to that type; getRoot returns this instance
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bluetoothAddress;

  @NonNull
  public final TextView bluetoothName;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView capacitanceNumber;

  @NonNull
  public final TextView devModel;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final RelativeLayout deviceMode;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final RelativeLayout deviceUpdate;

  @NonNull
  public final ImageView icNew;

  @NonNull
  public final RelativeLayout instructions;

  @NonNull
  public final RelativeLayout rlCapacitanceNumber;

  @NonNull
  public final RelativeLayout rlDeviceName;

  @NonNull
  public final TextView versionName;

  /**
   * Reachable only through bind, so every argument has already been found by its id.
   */
  private ActivityDeviceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bluetoothAddress, @NonNull TextView bluetoothName, @NonNull Button btn,
      @NonNull TextView capacitanceNumber, @NonNull TextView devModel, @NonNull ImageView deviceImg,
      @NonNull RelativeLayout deviceMode, @NonNull TextView deviceName,
      @NonNull RelativeLayout deviceUpdate, @NonNull ImageView icNew,
      @NonNull RelativeLayout instructions, @NonNull RelativeLayout rlCapacitanceNumber,
      @NonNull RelativeLayout rlDeviceName, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.bluetoothAddress = bluetoothAddress;
    this.bluetoothName = bluetoothName;
    this.btn = btn;
    this.capacitanceNumber = capacitanceNumber;
    this.devModel = devModel;
    this.deviceImg = deviceImg;
    this.deviceMode = deviceMode;
    this.deviceName = deviceName;
    this.deviceUpdate = deviceUpdate;
    this.icNew = icNew;
    this.instructions = instructions;
    this.rlCapacitanceNumber = rlCapacitanceNumber;
    this.rlDeviceName = rlDeviceName;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent: the root is neither given container layout params nor attached, and the caller
   * must attach getRoot itself.
   */
  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params; attachment is
    // handled by the check below.
    View root = inflater.inflate(R.layout.activity_device_details, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up fourteen ids in a fixed order and fails on the first one that returns null; a view
   * with a matching id but an incompatible class causes a ClassCastException at the assignment
   * instead.
   */
  @NonNull
  public static ActivityDeviceDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id stays outside the labeled block so that, after a break, it still names the failed lookup
    // for the error message below.
    missingId: {
      id = R.id.bluetooth_address;
      TextView bluetoothAddress = rootView.findViewById(id);
      if (bluetoothAddress == null) {
        break missingId;
      }

      id = R.id.bluetooth_name;
      TextView bluetoothName = rootView.findViewById(id);
      if (bluetoothName == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      // Field names follow the id names: bluetooth_address becomes bluetoothAddress, while an id
      // already written as capacitanceNumber keeps the same spelling.
      id = R.id.capacitanceNumber;
      TextView capacitanceNumber = rootView.findViewById(id);
      if (capacitanceNumber == null) {
        break missingId;
      }

      id = R.id.dev_model;
      TextView devModel = rootView.findViewById(id);
      if (devModel == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = rootView.findViewById(id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.device_mode;
      RelativeLayout deviceMode = rootView.findViewById(id);
      if (deviceMode == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_update;
      RelativeLayout deviceUpdate = rootView.findViewById(id);
      if (deviceUpdate == null) {
        break missingId;
      }

      id = R.id.ic_new;
      ImageView icNew = rootView.findViewById(id);
      if (icNew == null) {
        break missingId;
      }

      id = R.id.instructions;
      RelativeLayout instructions = rootView.findViewById(id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.rl_capacitanceNumber;
      RelativeLayout rlCapacitanceNumber = rootView.findViewById(id);
      if (rlCapacitanceNumber == null) {
        break missingId;
      }

      id = R.id.rl_deviceName;
      RelativeLayout rlDeviceName = rootView.findViewById(id);
      if (rlDeviceName == null) {
        break missingId;
      }

      id = R.id.versionName;
      TextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityDeviceDetailsBinding((LinearLayout) rootView, bluetoothAddress,
          bluetoothName, btn, capacitanceNumber, devModel, deviceImg, deviceMode, deviceName,
          deviceUpdate, icNew, instructions, rlCapacitanceNumber, rlDeviceName, versionName);
    }
    // For example, if the ic_new lookup failed, id equals R.id.ic_new and the exception names that
    // entry's full resource name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
