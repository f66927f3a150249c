/*
 * Binds the two RelativeLayout children of the fragment_marketing_report layout to final fields,
 * with the root LinearLayout available through getRoot. inflate creates the tree and passes it to
 * bind. bind confirms both ids before constructing the binding, so both fields are never null.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class FragmentMarketingReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout salesByMembers;

  @NonNull
  public final RelativeLayout teamSalesVolume;

  private FragmentMarketingReportBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout salesByMembers, @NonNull RelativeLayout teamSalesVolume) {
    this.rootView = rootView;
    this.salesByMembers = salesByMembers;
    this.teamSalesVolume = teamSalesVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketingReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind gets the layout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_marketing_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketingReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A null from either lookup breaks here to the throw, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.sales_by_members;
      RelativeLayout salesByMembers = rootView.findViewById(id);
      if (salesByMembers == null) {
        break missingId;
      }

      id = R.id.team_sales_volume;
      RelativeLayout teamSalesVolume = rootView.findViewById(id);
      if (teamSalesVolume == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMarketingReportBinding((LinearLayout) rootView, salesByMembers,
          teamSalesVolume);
    }
    // For example, if sales_by_members is found but team_sales_volume is not, id is
    // R.id.team_sales_volume, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
