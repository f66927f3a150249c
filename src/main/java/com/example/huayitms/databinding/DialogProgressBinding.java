/*
 * Binds the dialog_progress layout, a LinearLayout root holding a ProgressBar and a text view.
 * Callers inflate it with or without a parent, or wrap an existing tree through bind, where both
 * inflate overloads end.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar idProgress;

  @NonNull
  public final TextView idText;

  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar idProgress,
      @NonNull TextView idText) {
    this.rootView = rootView;
    this.idProgress = idProgress;
    this.idText = idText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not into it gives the root layout params suited to parent,
    // while the return value stays the inflated root.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order. The first null breaks to the error path with id still pointing
    // at that view.
    missingId: {
      id = R.id.id_progress;
      ProgressBar idProgress = rootView.findViewById(id);
      if (idProgress == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      // Reached only when both children were found, so the holder never contains a null field.
      return new DialogProgressBinding((LinearLayout) rootView, idProgress, idText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
