/*
 * Binds the list_item_estimate layout, a ConstraintLayout root with content, name and time text
 * views and an rc_rate rating view. bind resolves the four children in the ID order content, name,
 * rc_rate, time. It then returns the wrapper, or throws naming the first missing ID.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.example.huayitms.ui.view.RatingBar;

public final class ListItemEstimateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  /**
   * Typed as the app's own RatingBar from the ui.view package, not the platform widget, so the
   * view at rc_rate must be of that class or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final RatingBar rcRate;

  @NonNull
  public final TextView time;

  private ListItemEstimateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull TextView name, @NonNull RatingBar rcRate, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.name = name;
    this.rcRate = rcRate;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than through the inflater keeps one code path whether or
    // not a parent was given.
    View root = inflater.inflate(R.layout.list_item_estimate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEstimateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.rc_rate;
      RatingBar rcRate = rootView.findViewById(R.id.rc_rate);
      if (rcRate == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root cast requires a
      // ConstraintLayout.
      return new ListItemEstimateBinding((ConstraintLayout) rootView, content, name, rcRate, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
