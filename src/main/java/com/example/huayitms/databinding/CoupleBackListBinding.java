/*
 * Binds the couple_back_list layout, a LinearLayout root containing a TextView with id str. The
 * root is also exposed as the public field llCouple, so callers reach the same object both through
 * getRoot and by that name.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class CoupleBackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView: bind assigns both from the one root, so llCouple and
   * getRoot() are always identical.
   */
  @NonNull
  public final LinearLayout llCouple;

  @NonNull
  public final TextView str;

  private CoupleBackListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCouple,
      @NonNull TextView str) {
    this.rootView = rootView;
    this.llCouple = llCouple;
    this.str = str;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleBackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleBackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.couple_back_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleBackListBinding bind(@NonNull View rootView) {
    // The root view itself is the llCouple layout.
    LinearLayout llCouple = (LinearLayout) rootView;

    // Only str needs a lookup, since llCouple comes from the root. The cast above already throws
    // ClassCastException before any lookup if the root is not a LinearLayout.
    int id;
    missingId: {
      id = R.id.str;
      TextView str = (TextView) rootView.findViewById(id);
      if (str == null) {
        break missingId;
      }

      // Passes the root twice, once as the private root and once as llCouple.
      return new CoupleBackListBinding((LinearLayout) rootView, llCouple, str);
    }
    // Reached only when str is missing. The id is converted to its resource name so the message
    // says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
