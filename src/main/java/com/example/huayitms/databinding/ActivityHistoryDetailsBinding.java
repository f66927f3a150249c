/*
 * Binds the view tree of a layout rooted at a LinearLayout and exposes ten of its descendants as
 * public final fields: a button, a rating bar, a relative layout and several text views. Either
 * inflate method inflates the layout without attaching it, optionally adds it to a parent, and
 * hands the root to bind. bind looks each id up in turn and stops at the first one that is absent,
 * turning its id into the message of a NullPointerException. A complete set yields a new instance
 * whose getRoot returns that same root.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivityHistoryDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btn;

  /**
   * Typed AppCompatTextView here, while ActivityIssueDetailsBinding reads R.id.model_introduction
   * as a CardView; ids are shared across layouts, so this type only fits the widget in this
   * layout.
   */
  public final AppCompatTextView modelIntroduction;

  public final RatingBar rcRate;

  public final RelativeLayout rlModelIntroduction;

  public final TextView tvAddress;

  public final TextView tvBeginTime;

  public final TextView tvDeviceName;

  public final TextView tvEndTime;

  public final TextView tvName;

  public final TextView tvPattern;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ActivityHistoryDetailsBinding(LinearLayout rootView, Button btn,
      AppCompatTextView modelIntroduction, RatingBar rcRate, RelativeLayout rlModelIntroduction,
      TextView tvAddress, TextView tvBeginTime, TextView tvDeviceName, TextView tvEndTime,
      TextView tvName, TextView tvPattern) {
    this.rootView = rootView;
    this.btn = btn;
    this.modelIntroduction = modelIntroduction;
    this.rcRate = rcRate;
    this.rlModelIntroduction = rlModelIntroduction;
    this.tvAddress = tvAddress;
    this.tvBeginTime = tvBeginTime;
    this.tvDeviceName = tvDeviceName;
    this.tvEndTime = tvEndTime;
    this.tvName = tvName;
    this.tvPattern = tvPattern;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHistoryDetailsBinding inflate(LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root carries no parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityHistoryDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the parent generate layout params for the
    // root, and returns the root itself for bind.
    View root = inflater.inflate(R.layout.activity_history_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so a child nested at any depth is
   * found; if an id occurs more than once, only one of those views is returned.
   */
  public static ActivityHistoryDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.model_introduction;
      // The generic findViewById result is cast on assignment, so a view of another type under
      // this id throws ClassCastException instead of breaking out.
      AppCompatTextView modelIntroduction = rootView.findViewById(id);
      if (modelIntroduction == null) {
        break missingId;
      }

      id = R.id.rc_rate;
      RatingBar rcRate = rootView.findViewById(id);
      if (rcRate == null) {
        break missingId;
      }

      id = R.id.rl_model_introduction;
      RelativeLayout rlModelIntroduction = rootView.findViewById(id);
      if (rlModelIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_begin_time;
      TextView tvBeginTime = rootView.findViewById(id);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pattern;
      TextView tvPattern = rootView.findViewById(id);
      if (tvPattern == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must be a LinearLayout, or the cast
      // throws.
      return new ActivityHistoryDetailsBinding((LinearLayout) rootView, btn, modelIntroduction,
          rcRate, rlModelIntroduction, tvAddress, tvBeginTime, tvDeviceName, tvEndTime, tvName,
          tvPattern);
    }
    // Example: if btn through tvEndTime are found but tvName is not, id equals R.id.tv_name and
    // the exception names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
