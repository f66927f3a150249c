/*
 * Holds typed references to the views of the cure_dialog layout: a button, a close image, a text
 * input, a RatingBar and a title, all under a ConstraintLayout root. A caller either inflates the
 * layout with one of the two inflate methods or wraps an existing view tree with bind. Both
 * inflate methods end in bind, which looks up each child by ID and only then builds the holder.
 * The fields are final, so a binding stays tied to the one tree it was made from.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.example.huayitms.ui.view.RatingBar;

public final class CureDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RatingBar rcRate;

  @NonNull
  public final TextView title;

  private CureDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull ImageView close, @NonNull EditText etInput, @NonNull RatingBar rcRate,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.close = close;
    this.etInput = etInput;
    this.rcRate = rcRate;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params that fit
    // parent without attaching the view. If attaching is asked for, it is done just below.
    View root = inflater.inflate(R.layout.cure_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CureDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the labeled block can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.rc_rate;
      RatingBar rcRate = rootView.findViewById(id);
      if (rcRate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CureDialogBinding((ConstraintLayout) rootView, btn, close, etInput, rcRate, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
