/*
 * Binds the dialog_toast layout: a FrameLayout root with a message text and a MaterialButton. It
 * reads the same tvMsg and viewConfirm IDs as DialogConfirmBinding but looks up no title or close
 * view, so bind succeeds on a tree that lacks those.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.google.android.material.button.MaterialButton;

public final class DialogToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final MaterialButton viewConfirm;

  private DialogToastBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMsg,
      @NonNull MaterialButton viewConfirm) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.viewConfirm = viewConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent, and its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToastBinding bind(@NonNull View rootView) {
    int id;
    // A break from either check below leaves id as the ID just searched, which the code after the
    // block turns into a name.
    missingId: {
      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.viewConfirm;
      MaterialButton viewConfirm = rootView.findViewById(id);
      if (viewConfirm == null) {
        break missingId;
      }

      return new DialogToastBinding((FrameLayout) rootView, tvMsg, viewConfirm);
    }
    // For example, a tree with tvMsg but no viewConfirm breaks at the second check, and the
    // message ends in ":id/viewConfirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
