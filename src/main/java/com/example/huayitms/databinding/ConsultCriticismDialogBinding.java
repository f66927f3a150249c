/*
 * Binds the consult_criticism_dialog layout to typed fields. Its ConstraintLayout root holds a
 * Button, an ImageView, an EditText, a RecyclerView, the app's own RatingBar and three TextViews.
 * Either inflate method inflates without attaching, adds the root to the parent when asked, then
 * calls bind. bind checks the eight ids in field order and builds the object only if all are
 * present; otherwise it throws, naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.example.huayitms.ui.view.RatingBar;

public final class ConsultCriticismDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RecyclerView listItem;

  /**
   * Typed as the app's com.example.huayitms.ui.view.RatingBar because of the import, not
   * android.widget.RatingBar. The layout must use the app's class under rc_rate, or the cast in
   * bind fails.
   */
  @NonNull
  public final RatingBar rcRate;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  private ConsultCriticismDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull ImageView close, @NonNull EditText etInput, @NonNull RecyclerView listItem,
      @NonNull RatingBar rcRate, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3) {
    this.rootView = rootView;
    this.btn = btn;
    this.close = close;
    this.etInput = etInput;
    this.listItem = listItem;
    this.rcRate = rcRate;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultCriticismDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultCriticismDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the boolean is always false, and attaching
    // happens through addView below.
    View root = inflater.inflate(R.layout.consult_criticism_dialog, parent, false);
    // Calls addView on the parent without a null check, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultCriticismDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. With close and title3 both missing, the message names close,
      // because it is checked before title3.
      id = R.id.btn;
      Button btn = (Button) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.et_input;
      // Each cast comes before its null check. A non-EditText view under et_input throws
      // ClassCastException, not the missing-view error.
      EditText etInput = (EditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.list_item;
      RecyclerView listItem = (RecyclerView) rootView.findViewById(id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.rc_rate;
      RatingBar rcRate = (RatingBar) rootView.findViewById(id);
      if (rcRate == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = (TextView) rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = (TextView) rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = (TextView) rootView.findViewById(id);
      if (title3 == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null. The root must be a
      // ConstraintLayout, or this cast throws.
      return new ConsultCriticismDialogBinding((ConstraintLayout) rootView, btn, close, etInput,
          listItem, rcRate, title1, title2, title3);
    }
    // Turns the id left by the failing lookup into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
