/*
 * Inflates or wraps the high_opinion_dialog_layout layout and holds its title, text input, two
 * buttons and two line views as typed fields. inflate creates the views and hands the root to
 * bind, which finds all six children under it. A caller then wires listeners and reads etInput
 * through these fields without further lookups. If any child is absent, bind throws instead of
 * returning a partly filled binding.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class HighOpinionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bottomLine and topLine are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final Button btnAgreeHighOpion;

  @NonNull
  public final Button btnCancelHighOpion;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topLine;

  private HighOpinionDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomLine, @NonNull Button btnAgreeHighOpion,
      @NonNull Button btnCancelHighOpion, @NonNull EditText etInput, @NonNull TextView title,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnAgreeHighOpion = btnAgreeHighOpion;
    this.btnCancelHighOpion = btnCancelHighOpion;
    this.etInput = etInput;
    this.title = title;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighOpinionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams; the view
    // gets them only when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighOpinionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so LayoutParams come from it, but attachToRoot is false so the result
    // is this layout's root. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.high_opinion_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighOpinionDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so on a break id names the first missing view in
    // the order bottom_line, btn_agree_high_opion, btn_cancel_high_opion, et_input, title,
    // top_line.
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

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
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

      // The root must be a RelativeLayout; any other type fails this cast with ClassCastException.
      return new HighOpinionDialogLayoutBinding((RelativeLayout) rootView, bottomLine,
          btnAgreeHighOpion, btnCancelHighOpion, etInput, title, topLine);
    }
    // getResourceName turns the id into its package:type/entry form for the message. It throws
    // Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
