/*
 * Binds the views of the activity_consult_personal_details layout into typed final fields, so
 * callers reach each widget without doing their own lookups. Both inflate overloads build the view
 * tree and then hand its top view to bind. bind finds each of the sixteen child views by id in a
 * fixed order, and it either returns a filled instance or throws when any one of them is missing.
 * Every field is assigned once in the private constructor and never changes, so a binding stays
 * tied to the one tree it was built from.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivityConsultPersonalDetailsBinding implements ViewBinding {
  /**
   * Top view of the inflated tree and the view that bind searched, so every public field below was
   * found within it.
   */
  private final ConstraintLayout rootView;

  public final CheckBox checkbox;

  public final TextView consultingAgreement;

  public final TextView device;

  public final EditText edit;

  public final ImageView img1;

  public final ImageView img2;

  public final LinearLayout llDescription;

  public final LinearLayout llNotice;

  public final TextView name;

  public final Button nextBtn;

  public final RecyclerView recycler;

  public final RelativeLayout rlDevice;

  public final RelativeLayout rlName;

  public final RelativeLayout rlPersonalDetails;

  public final TextView text;

  public final View view;

  /**
   * Private, so instances come only from bind, which passes an argument only after its lookup
   * returned non-null.
   */
  private ActivityConsultPersonalDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView consultingAgreement, @NonNull TextView device,
      @NonNull EditText edit, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull LinearLayout llDescription, @NonNull LinearLayout llNotice, @NonNull TextView name,
      @NonNull Button nextBtn, @NonNull RecyclerView recycler, @NonNull RelativeLayout rlDevice,
      @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlPersonalDetails,
      @NonNull TextView text, @NonNull View view) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.consultingAgreement = consultingAgreement;
    this.device = device;
    this.edit = edit;
    this.img1 = img1;
    this.img2 = img2;
    this.llDescription = llDescription;
    this.llNotice = llNotice;
    this.name = name;
    this.nextBtn = nextBtn;
    this.recycler = recycler;
    this.rlDevice = rlDevice;
    this.rlName = rlName;
    this.rlPersonalDetails = rlPersonalDetails;
    this.text = text;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no LayoutParams are derived from a container for the top view
    // and the tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own top view rather than parent, and
    // bind needs that view; parent is still passed so the top view gets LayoutParams suited to
    // that container.
    View root = inflater.inflate(R.layout.activity_consult_personal_details, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same tree is checked by bind, so inflate fails exactly as bind would for this layout.
    return bind(root);
  }

  @NonNull
  public static ActivityConsultPersonalDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in field order and the first missing id decides the message; if both checkbox
    // and edit are absent, the block breaks at checkbox and the error names it.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.consulting_agreement;
      TextView consultingAgreement = rootView.findViewById(id);
      if (consultingAgreement == null) {
        break missingId;
      }

      id = R.id.device;
      TextView device = rootView.findViewById(id);
      if (device == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = rootView.findViewById(id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_device;
      RelativeLayout rlDevice = rootView.findViewById(id);
      if (rlDevice == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = rootView.findViewById(id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_personal_details;
      RelativeLayout rlPersonalDetails = rootView.findViewById(id);
      if (rlPersonalDetails == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.view;
      // A plain View is accepted here, so a widget of any type with this id satisfies the lookup.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityConsultPersonalDetailsBinding((ConstraintLayout) rootView, checkbox,
          consultingAgreement, device, edit, img1, img2, llDescription, llNotice, name, nextBtn,
          recycler, rlDevice, rlName, rlPersonalDetails, text, view);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName turns it
    // into a package:type/entry name ending in :id/checkbox when checkbox was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
