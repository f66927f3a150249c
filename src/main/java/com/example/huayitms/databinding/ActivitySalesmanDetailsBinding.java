/*
 * Wraps the inflated salesman-details layout with references to its circular head image and seven
 * text views, including the name2 and corporation2 variants. Inflate builds the tree and calls
 * bind, which looks the eight views up by id in a fixed order. bind throws on the first one
 * absent, so a returned binding never holds a null field.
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
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of activity_salesman_details: the member's head image and the text rows.
 */
public final class ActivitySalesmanDetailsBinding implements ViewBinding {
  /**
   * The bound view, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civMineHead;

  @NonNull
  public final TextView corporation;

  @NonNull
  public final TextView corporation2;

  @NonNull
  public final TextView department;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView position;

  /**
   * Stores the references unchecked; bind has already confirmed that each is non-null.
   */
  private ActivitySalesmanDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civMineHead, @NonNull TextView corporation,
      @NonNull TextView corporation2, @NonNull TextView department, @NonNull TextView name,
      @NonNull TextView name2, @NonNull TextView number, @NonNull TextView position) {
    this.rootView = rootView;
    this.civMineHead = civMineHead;
    this.corporation = corporation;
    this.corporation2 = corporation2;
    this.department = department;
    this.name = name;
    this.name2 = name2;
    this.number = number;
    this.position = position;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesmanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesmanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself, which is what bind must
    // receive; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_salesman_details, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesmanDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the exception names the view that is missing.
    int id;
    // The order is civ_mine_head, corporation, corporation2, department, name, name2, number,
    // position; a break leaves id on the failing lookup.
    missingId: {
      id = R.id.civ_mine_head;
      CircleImageView civMineHead = rootView.findViewById(id);
      if (civMineHead == null) {
        break missingId;
      }

      id = R.id.corporation;
      TextView corporation = rootView.findViewById(id);
      if (corporation == null) {
        break missingId;
      }

      id = R.id.corporation2;
      TextView corporation2 = rootView.findViewById(id);
      if (corporation2 == null) {
        break missingId;
      }

      id = R.id.department;
      TextView department = rootView.findViewById(id);
      if (department == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = rootView.findViewById(id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new ActivitySalesmanDetailsBinding((LinearLayout) rootView, civMineHead, corporation,
          corporation2, department, name, name2, number, position);
    }
    // Example: if name2 is absent, id is R.id.name2, the five earlier views were found, and number
    // and position are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
