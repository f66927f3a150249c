/*
 * Binds the list_item_feel layout, a CardView root with feedback and time text views and a
 * RelativeLayout at rl_view. bind looks up the three IDs in order and throws before construction
 * if any is missing, so the fields are never null.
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

public final class ListItemFeelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView time;

  /**
   * Only bind calls this, after feedback, rl_view and time have all been found.
   */
  private ListItemFeelBinding(@NonNull CardView rootView, @NonNull TextView feedback,
      @NonNull RelativeLayout rlView, @NonNull TextView time) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.rlView = rlView;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When present, the parent only supplies layout params here; the one-argument overload passes
    // null and false, producing a detached root.
    View root = inflater.inflate(R.layout.list_item_feel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup is what lets the shared error path below name the failing
      // view; without it, the message would report the previous ID.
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

      return new ListItemFeelBinding((CardView) rootView, feedback, rlView, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
