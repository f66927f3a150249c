/*
 * Binds the activity_sales_by_members layout to eight typed fields under a LinearLayout root: two
 * image buttons, five text views and a RecyclerView. inflate builds the tree and passes it to
 * bind. bind resolves each id in order and returns a complete instance, or throws naming the first
 * missing id.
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

/**
 * 会员销售汇总界面
 */
public final class ActivitySalesByMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Only the view itself is bound; nothing here sets an adapter or layout manager, and a
   * RecyclerView shows no items until both are attached.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView theSameMonth;

  /**
   * Private, so instances come only from bind once all eight lookups have succeeded.
   */
  private ActivitySalesByMembersBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnEndTime,
      @NonNull ImageView btnStartTime, @NonNull TextView endTime, @NonNull TextView inSeason,
      @NonNull TextView query, @NonNull RecyclerView recyclerView, @NonNull TextView startTime,
      @NonNull TextView theSameMonth) {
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
  public static ActivitySalesByMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved into layout
    // params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesByMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and attaching is left to the check below. A true attachToParent
    // therefore requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_sales_by_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing id ends in NullPointerException. A found view of another class, such as a
   * non-TextView at query, throws ClassCastException at its assignment.
   */
  @NonNull
  public static ActivitySalesByMembersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_endTime;
      ImageView btnEndTime = rootView.findViewById(R.id.btn_endTime);
      if (btnEndTime == null) {
        break missingId;
      }

      id = R.id.btn_startTime;
      ImageView btnStartTime = rootView.findViewById(R.id.btn_startTime);
      if (btnStartTime == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = rootView.findViewById(R.id.endTime);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.inSeason;
      TextView inSeason = rootView.findViewById(R.id.inSeason);
      if (inSeason == null) {
        break missingId;
      }

      id = R.id.query;
      TextView query = rootView.findViewById(R.id.query);
      if (query == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Typed as the androidx RecyclerView, so the view at recycler_view must be that class or a
      // subclass.
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = rootView.findViewById(R.id.startTime);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.theSameMonth;
      TextView theSameMonth = rootView.findViewById(R.id.theSameMonth);
      if (theSameMonth == null) {
        break missingId;
      }

      // Reached only after all eight views were found. The cast also requires the root to be a
      // LinearLayout.
      return new ActivitySalesByMembersBinding((LinearLayout) rootView, btnEndTime, btnStartTime,
          endTime, inSeason, query, recyclerView, startTime, theSameMonth);
    }
    // Gives the message a readable resource name such as id/startTime in place of the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
