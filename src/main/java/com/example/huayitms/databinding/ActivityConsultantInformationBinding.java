/*
 * Holds typed references to the seven TextViews of the activity_consultant_information layout,
 * whose top view is a LinearLayout. The inflate overloads create that tree and delegate to bind.
 * bind looks up each TextView by id in declaration order and throws, naming the first one not
 * found, or otherwise passes all of them to the private constructor. Fields are final and set
 * once, so one binding reflects one tree.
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

public final class ActivityConsultantInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvAllergicHistory;

  @NonNull
  public final TextView tvDetailsDescription;

  @NonNull
  public final TextView tvGeneticHistory;

  @NonNull
  public final TextView tvPastMedicalHistory;

  private ActivityConsultantInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvAllergicHistory, @NonNull TextView tvDetailsDescription,
      @NonNull TextView tvGeneticHistory, @NonNull TextView tvPastMedicalHistory) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvAllergicHistory = tvAllergicHistory;
    this.tvDetailsDescription = tvDetailsDescription;
    this.tvGeneticHistory = tvGeneticHistory;
    this.tvPastMedicalHistory = tvPastMedicalHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultantInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultantInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the top view pick up LayoutParams for parent,
    // while inflate still returns that top view for bind.
    View root = inflater.inflate(R.layout.activity_consultant_information, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultantInformationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Ids are tried as tv_1, tv_2 and tv_3, then the history and description fields; if tv_2 and
    // tv_3 are both missing, id holds R.id.tv_2 at the break.
    missingId: {
      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_allergic_history;
      TextView tvAllergicHistory = rootView.findViewById(id);
      if (tvAllergicHistory == null) {
        break missingId;
      }

      id = R.id.tv_details_description;
      TextView tvDetailsDescription = rootView.findViewById(id);
      if (tvDetailsDescription == null) {
        break missingId;
      }

      id = R.id.tv_genetic_history;
      TextView tvGeneticHistory = rootView.findViewById(id);
      if (tvGeneticHistory == null) {
        break missingId;
      }

      id = R.id.tv_past_medical_history;
      TextView tvPastMedicalHistory = rootView.findViewById(id);
      if (tvPastMedicalHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityConsultantInformationBinding((LinearLayout) rootView, tv1, tv2, tv3,
          tvAllergicHistory, tvDetailsDescription, tvGeneticHistory, tvPastMedicalHistory);
    }
    // Only the break path lands here, with id set to the lookup that returned null; the resulting
    // name ends in :id/ plus that entry, for example :id/tv_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
