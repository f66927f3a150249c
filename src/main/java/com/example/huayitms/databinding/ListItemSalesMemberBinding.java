/*
 * Binds the list_item_sales_member layout, whose root is a LinearLayout, to typed fields: the root
 * itself under the name item, plus the money, name and number text views. The inflate overloads
 * build the view tree and pass it to bind. bind looks up the three text views in order and builds
 * the holder only when all are found.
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

public final class ListItemSalesMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  private ListItemSalesMemberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView money, @NonNull TextView name, @NonNull TextView number) {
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
  public static ListItemSalesMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSalesMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; the view is added to
    // parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_sales_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSalesMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The root is cast and kept as item before any lookup, so item and the private rootView
      // always point to the same LinearLayout. A different root type fails here with
      // ClassCastException.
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

      return new ListItemSalesMemberBinding((LinearLayout) rootView, item, money, name, number);
    }
    // Example: if number is absent, money and name pass, id holds R.id.number at the break, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
