/*
 * Binds the list_item_distribution layout, whose root is an EasySwipeMenuLayout from the
 * easyswipemenulibrary package. Besides the root it exposes eleven child views found by ID: a
 * CircleImageView, a ConstraintLayout, a LinearLayout and eight text views. It also exposes item,
 * which is the root again. The inflate overloads produce the view tree and pass it to bind, which
 * checks every ID in alphabetical order and throws a NullPointerException naming the first one
 * missing.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemDistributionBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView grossSales;

  /**
   * Not a child: bind sets it to the root view cast to EasySwipeMenuLayout, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final EasySwipeMenuLayout item;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView redact;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView salesVolume;

  /**
   * Private and reached only from bind after all eleven lookups have succeeded, so none of the
   * thirteen references passed in is null.
   */
  private ListItemDistributionBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull CircleImageView civHead, @NonNull ConstraintLayout content,
      @NonNull TextView delete, @NonNull TextView grossSales,
      @NonNull EasySwipeMenuLayout item, @NonNull TextView left, @NonNull TextView name,
      @NonNull TextView phoneNumber, @NonNull TextView redact, @NonNull TextView remarks,
      @NonNull LinearLayout right, @NonNull TextView salesVolume) {
    this.rootView = rootView;
    this.civHead = civHead;
    this.content = content;
    this.delete = delete;
    this.grossSales = grossSales;
    this.item = item;
    this.left = left;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.redact = redact;
    this.remarks = remarks;
    this.right = right;
    this.salesVolume = salesVolume;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params, and adding to it happens
    // separately, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDistributionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If phone_number and remarks are both absent, the block is
    // left at phone_number and only that ID appears in the message.
    missingId: {
      id = R.id.civ_head;
      CircleImageView civHead = rootView.findViewById(R.id.civ_head);
      if (civHead == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = rootView.findViewById(R.id.delete);
      if (delete == null) {
        break missingId;
      }

      id = R.id.gross_sales;
      TextView grossSales = rootView.findViewById(R.id.gross_sales);
      if (grossSales == null) {
        break missingId;
      }

      // No lookup happens here: item is taken from the root by a cast, so id does not change and
      // this step cannot jump to the error path.
      EasySwipeMenuLayout item = (EasySwipeMenuLayout) rootView;

      id = R.id.left;
      TextView left = rootView.findViewById(R.id.left);
      if (left == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = rootView.findViewById(R.id.phone_number);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.redact;
      TextView redact = rootView.findViewById(R.id.redact);
      if (redact == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = rootView.findViewById(R.id.remarks);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = rootView.findViewById(R.id.right);
      if (right == null) {
        break missingId;
      }

      id = R.id.sales_volume;
      TextView salesVolume = rootView.findViewById(R.id.sales_volume);
      if (salesVolume == null) {
        break missingId;
      }

      // The root is cast twice, here and for item; a root of any other class fails with a
      // ClassCastException at the earlier cast.
      return new ListItemDistributionBinding((EasySwipeMenuLayout) rootView, civHead, content,
          delete, grossSales, item, left, name, phoneNumber, redact, remarks, right, salesVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
