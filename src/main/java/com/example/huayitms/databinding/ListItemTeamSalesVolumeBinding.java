/*
 * Binds the list_item_team_sales_volume layout, whose root is a LinearLayout, to final fields for
 * the money, name and number text views. The root itself is exposed both by getRoot and as item.
 * inflate produces the tree and bind checks the three text views by ID in order. If any lookup
 * returns null, bind throws with the resource name of the first missing ID.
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

public final class ListItemTeamSalesVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout again, not a separate child; bind fills it from the same cast as
   * rootView.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  private ListItemTeamSalesVolumeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout item, @NonNull TextView money, @NonNull TextView name,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.item = item;
    this.money = money;
    this.name = name;
    this.number = number;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTeamSalesVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTeamSalesVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when given, only supplies layout params until the optional
    // addView below.
    View root = inflater.inflate(R.layout.list_item_team_sales_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTeamSalesVolumeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Done before the lookups, so a root of another type throws ClassCastException before any ID
      // is checked.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      return new ListItemTeamSalesVolumeBinding((LinearLayout) rootView, item, money, name, number);
    }
    // Example: if name is absent, money passes, id is R.id.name at the break, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
