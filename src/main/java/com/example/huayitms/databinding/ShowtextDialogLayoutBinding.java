/*
 * Holds typed references to the six views of the showtext_dialog_layout, whose root is a
 * RelativeLayout: a title, a content text, two buttons and two plain views named top_line and
 * bottom_line. The inflate overloads build the hierarchy and pass its root to bind. bind resolves
 * all six ids in a fixed order and either returns a fully populated binding or throws, naming the
 * first id not found. Callers keep the binding and reach the views through its final fields.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ShowtextDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any widget class under bottom_line is accepted; topLine works the
   * same way.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final Button btnAgreeHighOpion;

  @NonNull
  public final Button btnCancelHighOpion;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvContent;

  private ShowtextDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomLine, @NonNull Button btnAgreeHighOpion,
      @NonNull Button btnCancelHighOpion, @NonNull TextView title, @NonNull View topLine,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnAgreeHighOpion = btnAgreeHighOpion;
    this.btnCancelHighOpion = btnCancelHighOpion;
    this.title = title;
    this.topLine = topLine;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowtextDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowtextDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.showtext_dialog_layout, parent, false);
    // Adding the view after inflation, rather than inflating with attachToRoot true, keeps root
    // pointing at the inflated layout instead of at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowtextDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_agree_high_opion;
      Button btnAgreeHighOpion = rootView.findViewById(id);
      if (btnAgreeHighOpion == null) {
        break missingId;
      }

      id = R.id.btn_cancel_high_opion;
      Button btnCancelHighOpion = rootView.findViewById(id);
      if (btnCancelHighOpion == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The argument order must match the constructor: bottomLine, the two buttons, title,
      // topLine, then tvContent. Swapping same-typed arguments such as the two buttons would
      // compile but wire the wrong views.
      return new ShowtextDialogLayoutBinding((RelativeLayout) rootView, bottomLine,
          btnAgreeHighOpion, btnCancelHighOpion, title, topLine, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
