/*
 * Exposes the splash_dialog layout's two buttons and two text views as typed fields on top of a
 * LinearLayout root. A caller inflates the layout with either inflate overload or binds an
 * existing root. bind looks up btn, content, title and un_btn in that order and constructs the
 * binding only after all four are found; otherwise it throws. Each inflate call builds a fresh
 * view tree and binding.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class SplashDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button unBtn;

  private SplashDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull TextView content, @NonNull TextView title, @NonNull Button unBtn) {
    this.rootView = rootView;
    this.btn = btn;
    this.content = content;
    this.title = title;
    this.unBtn = unBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is a detached root that the caller must
    // add to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.un_btn;
      Button unBtn = rootView.findViewById(id);
      if (unBtn == null) {
        break missingId;
      }

      return new SplashDialogBinding((LinearLayout) rootView, btn, content, title, unBtn);
    }
    // getResourceName turns the numeric id back into its full name. When only un_btn is absent,
    // for example, the message names the un_btn entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
