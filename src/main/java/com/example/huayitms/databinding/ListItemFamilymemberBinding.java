/*
 * Binds the list_item_familymember layout, a CardView root with a CircleImageView at civ_head, an
 * image view at img and a text view at name. Each inflate overload ends in bind, which checks
 * those IDs in that order and only then builds the wrapper.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemFamilymemberBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Uses the circle-cropping image view from the hdodenhof library, so the view found at civ_head
   * must be of that class.
   */
  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  private ListItemFamilymemberBinding(@NonNull CardView rootView, @NonNull CircleImageView civHead,
      @NonNull ImageView img, @NonNull TextView name) {
    this.rootView = rootView;
    this.civHead = civHead;
    this.img = img;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFamilymemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFamilymemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. parent must be non-null when attachToParent is true, because
    // addView is called on it below.
    View root = inflater.inflate(R.layout.list_item_familymember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFamilymemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.civ_head;
      CircleImageView civHead = rootView.findViewById(R.id.civ_head);
      if (civHead == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(R.id.img);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      return new ListItemFamilymemberBinding((CardView) rootView, civHead, img, name);
    }
    // The message is built from the resource name of the first ID not found; for example, it ends
    // in id/img when civ_head exists but img does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
