/*
 * Wraps a list_item_couple_back_record item whose root is a CardView and caches its four required
 * children: the feedback, time and type text views and the rl_view RelativeLayout. Callers inflate
 * through either overload or pass an existing view to bind. Every path ends in bind, so a returned
 * instance has all four children resolved.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ListItemCoupleBackRecordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls this only after every
   * lookup has succeeded.
   */
  private ListItemCoupleBackRecordBinding(@NonNull CardView rootView, @NonNull TextView feedback,
      @NonNull RelativeLayout rlView, @NonNull TextView time, @NonNull TextView type) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.rlView = rlView;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCoupleBackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCoupleBackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching happens below through addView, so parent may
    // be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.list_item_couple_back_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCoupleBackRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order feedback, rl_view, time, type and stop at the first miss; if time
    // and type are both absent, only time is reported.
    missingId: {
      id = R.id.feedback;
      TextView feedback = rootView.findViewById(R.id.feedback);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.rl_view;
      RelativeLayout rlView = rootView.findViewById(R.id.rl_view);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(R.id.type);
      if (type == null) {
        break missingId;
      }

      return new ListItemCoupleBackRecordBinding((CardView) rootView, feedback, rlView, time, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
