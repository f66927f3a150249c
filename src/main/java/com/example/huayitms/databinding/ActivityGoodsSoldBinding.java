/*
 * Binds the activity_goods_sold layout to eight typed views under a LinearLayout root. An inflate
 * overload builds the tree and passes it to bind, which searches for each id in the order written.
 * bind stops at the first id that is absent and throws a NullPointerException with its resource
 * name; otherwise the private constructor stores all eight views together with the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivityGoodsSoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the btn prefix, btnEndTime and btnStartTime are ImageViews, not Buttons; any view type
   * can still take a click listener.
   */
  @NonNull
  public final ImageView btnEndTime;

  @NonNull
  public final ImageView btnStartTime;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView inSeason;

  @NonNull
  public final TextView query;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView theSameMonth;

  private ActivityGoodsSoldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnEndTime, @NonNull ImageView btnStartTime, @NonNull TextView endTime,
      @NonNull TextView inSeason, @NonNull TextView query, @NonNull RecyclerView recyclerView,
      @NonNull TextView startTime, @NonNull TextView theSameMonth) {
    this.rootView = rootView;
    this.btnEndTime = btnEndTime;
    this.btnStartTime = btnStartTime;
    this.endTime = endTime;
    this.inSeason = inSeason;
    this.query = query;
    this.recyclerView = recyclerView;
    this.startTime = startTime;
    this.theSameMonth = theSameMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsSoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is left unattached and without
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsSoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, so the value returned is the
    // layout's root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_goods_sold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsSoldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The end-time view is checked before the start-time one, so when both are missing the
      // message names btn_endTime.
      id = R.id.btn_endTime;
      ImageView btnEndTime = rootView.findViewById(id);
      if (btnEndTime == null) {
        break missingId;
      }

      id = R.id.btn_startTime;
      ImageView btnStartTime = rootView.findViewById(id);
      if (btnStartTime == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.inSeason;
      TextView inSeason = rootView.findViewById(id);
      if (inSeason == null) {
        break missingId;
      }

      id = R.id.query;
      TextView query = rootView.findViewById(id);
      if (query == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.theSameMonth;
      TextView theSameMonth = rootView.findViewById(id);
      if (theSameMonth == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast fails with a ClassCastException
      // if the layout's top view is not a LinearLayout.
      return new ActivityGoodsSoldBinding((LinearLayout) rootView, btnEndTime, btnStartTime,
          endTime, inSeason, query, recyclerView, startTime, theSameMonth);
    }
    // getResourceName returns the full package:type/entry name, for example
    // com.example.huayitms:id/query if query was the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
