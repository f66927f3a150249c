/*
 * Binds the list_item_goods_sold layout, a LinearLayout root holding date, device_name, money and
 * number text views. goods is not a separate child but the root itself. bind resolves the four
 * text views by ID and fills goods from the root. Only then does it construct the wrapper,
 * throwing a NullPointerException with the resource name of any missing ID.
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

public final class ListItemGoodsSoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView deviceName;

  /**
   * Same object as getRoot(); bind sets it by casting the root, so it is never looked up by ID.
   */
  @NonNull
  public final LinearLayout goods;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView number;

  private ListItemGoodsSoldBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView deviceName, @NonNull LinearLayout goods, @NonNull TextView money,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.date = date;
    this.deviceName = deviceName;
    this.goods = goods;
    this.money = money;
    this.number = number;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGoodsSoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGoodsSoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds the inflater's choice of layout params; attachment is the addView call
    // below, made only on request.
    View root = inflater.inflate(R.layout.list_item_goods_sold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGoodsSoldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(R.id.device_name);
      if (deviceName == null) {
        break missingId;
      }

      // This cast does not touch id, so if money is missing next, the message names money, not
      // device_name.
      LinearLayout goods = (LinearLayout) rootView;

      id = R.id.money;
      TextView money = rootView.findViewById(R.id.money);
      if (money == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(R.id.number);
      if (number == null) {
        break missingId;
      }

      // The root is cast again here; a root that is not a LinearLayout has already failed at the
      // goods cast above.
      return new ListItemGoodsSoldBinding((LinearLayout) rootView, date, deviceName, goods, money,
          number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
