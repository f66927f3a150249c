/*
 * Binds the four required views of the activity_family_member layout, a RecyclerView among them,
 * to final fields reachable from one root. inflate builds R.layout.activity_family_member and
 * hands the root to bind. bind checks each id in order and throws for the first one absent.
 * Otherwise the private constructor stores every reference, none of them null.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivityFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final View view;

  private ActivityFamilyMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAdd, @NonNull RecyclerView recyclerView, @NonNull TextView tvAdd,
      @NonNull View view) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the addView call below, while a non-null parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMemberBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // A null lookup breaks out here with id naming the missing view. If both recycler_view and
    // tv_add were absent, only recycler_view would be reported, because it is checked first.
    missingId: {
      id = R.id.img_add;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as plain View, so this lookup can fail only because the view is absent, never
      // because of a type mismatch.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ActivityFamilyMemberBinding((ConstraintLayout) rootView, imgAdd, recyclerView,
          tvAdd, view);
    }
    // Turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
