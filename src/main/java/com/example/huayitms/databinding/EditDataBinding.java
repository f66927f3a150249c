/*
 * Binds the edit_data layout: a LinearLayout root containing a send button and a ClearEditText.
 * Both inflate methods pass their tree to bind, which finds the two children by ID. It throws if
 * either is missing and otherwise builds the holder.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.example.huayitms.ui.view.ClearEditText;

public final class EditDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ClearEditText edtContent;

  private EditDataBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull ClearEditText edtContent) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtContent = edtContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_data, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked before the text field, so if both are missing the message names
      // btn_send.
      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edt_content;
      // The assignment casts the result to ClearEditText. A view of another class under
      // edt_content fails with ClassCastException rather than the missing-view error.
      ClearEditText edtContent = rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      return new EditDataBinding((LinearLayout) rootView, btnSend, edtContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
