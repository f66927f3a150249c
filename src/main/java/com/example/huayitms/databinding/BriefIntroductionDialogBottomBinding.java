/*
 * Binds the brief_introduction_dialog_bottom layout, a LinearLayout root with one ImageView and
 * three TextViews, to typed fields. Callers either inflate through one of the inflate methods or
 * pass an already inflated root to bind. bind looks up iv_x, text, text_brief_introduction and
 * text_professional in that order, and throws naming the first one not found beneath the root. The
 * finished object keeps only these final references.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class BriefIntroductionDialogBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field holds the view that bind found for its id. None is null on a built instance,
   * because construction happens only after every lookup succeeds.
   */
  @NonNull
  public final ImageView ivX;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textBriefIntroduction;

  @NonNull
  public final TextView textProfessional;

  private BriefIntroductionDialogBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivX, @NonNull TextView text, @NonNull TextView textBriefIntroduction,
      @NonNull TextView textProfessional) {
    this.rootView = rootView;
    this.ivX = ivX;
    this.text = text;
    this.textBriefIntroduction = textBriefIntroduction;
    this.textProfessional = textProfessional;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BriefIntroductionDialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BriefIntroductionDialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using the parent only for layout params; attaching is done by
    // addView so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.brief_introduction_dialog_bottom, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BriefIntroductionDialogBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // iv_x is checked first. If it and text_professional were both missing, the message would
      // name iv_x.
      id = R.id.iv_x;
      ImageView ivX = (ImageView) rootView.findViewById(id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_brief_introduction;
      TextView textBriefIntroduction = (TextView) rootView.findViewById(id);
      if (textBriefIntroduction == null) {
        break missingId;
      }

      id = R.id.text_professional;
      TextView textProfessional = (TextView) rootView.findViewById(id);
      if (textProfessional == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new BriefIntroductionDialogBottomBinding((LinearLayout) rootView, ivX, text,
          textBriefIntroduction, textProfessional);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
