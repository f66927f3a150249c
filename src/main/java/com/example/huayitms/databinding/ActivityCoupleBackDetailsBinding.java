/*
 * Gives typed access to four TextViews in the activity_couple_back_details layout, whose top view
 * is a ScrollView. inflate produces that tree and passes it to bind. bind looks up feedback,
 * reply, time and type in that order. It either returns a binding holding all four or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivityCoupleBackDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  private ActivityCoupleBackDetailsBinding(@NonNull ScrollView rootView,
      @NonNull TextView feedback, @NonNull TextView reply, @NonNull TextView time,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.reply = reply;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoupleBackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoupleBackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the ScrollView itself rather than parent.
    View root = inflater.inflate(R.layout.activity_couple_back_details, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoupleBackDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // If time and type are both absent, id holds R.id.time at the break because time is tried
    // first.
    missingId: {
      id = R.id.feedback;
      TextView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = rootView.findViewById(id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // Throws ClassCastException when the top view is not a ScrollView.
      return new ActivityCoupleBackDetailsBinding((ScrollView) rootView, feedback, reply, time,
          type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
