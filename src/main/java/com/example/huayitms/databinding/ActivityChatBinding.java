/*
 * Binds the views of the activity_chat layout, whose root is a ConstraintLayout. The inflate
 * methods create the layout, and bind takes an existing root. bind looks up eleven ids in order,
 * including a FragmentContainerView, two nested ConstraintLayouts and a CircleImageView. It then
 * builds one immutable binding, or it throws a NullPointerException that names the first id it
 * could not find.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as ConstraintLayout, matching the cast performed in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView department;

  /**
   * A FragmentContainerView, so a fragment can be placed in this slot once the layout is inflated.
   */
  @NonNull
  public final FragmentContainerView flFragment;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView hospital;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView patientData;

  @NonNull
  public final TextView patientDetails;

  @NonNull
  public final ConstraintLayout patientInformation;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView promptMessage;

  @NonNull
  public final ConstraintLayout userData;

  /**
   * Private, so an instance only exists after bind has confirmed that every listed view is
   * present.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView department,
      @NonNull FragmentContainerView flFragment, @NonNull CircleImageView head,
      @NonNull TextView hospital, @NonNull TextView name, @NonNull TextView patientData,
      @NonNull TextView patientDetails, @NonNull ConstraintLayout patientInformation,
      @NonNull TextView position, @NonNull TextView promptMessage,
      @NonNull ConstraintLayout userData) {
    this.rootView = rootView;
    this.department = department;
    this.flFragment = flFragment;
    this.head = head;
    this.hospital = hospital;
    this.name = name;
    this.patientData = patientData;
    this.patientDetails = patientDetails;
    this.patientInformation = patientInformation;
    this.position = position;
    this.promptMessage = promptMessage;
    this.userData = userData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches the view and passes no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; the explicit addView below performs the attach,
    // so a null parent combined with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set, which skips the constructor
    // call and reaches the error path.
    missingId: {
      id = R.id.department;
      TextView department = rootView.findViewById(id);
      if (department == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FragmentContainerView flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      // The lookup searches rootView's whole subtree, so the head view can sit inside a nested
      // group such as user_data and still be found.
      id = R.id.head;
      CircleImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.hospital;
      TextView hospital = rootView.findViewById(id);
      if (hospital == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.patient_data;
      TextView patientData = rootView.findViewById(id);
      if (patientData == null) {
        break missingId;
      }

      id = R.id.patient_details;
      TextView patientDetails = rootView.findViewById(id);
      if (patientDetails == null) {
        break missingId;
      }

      id = R.id.patient_information;
      ConstraintLayout patientInformation = rootView.findViewById(id);
      if (patientInformation == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.prompt_message;
      TextView promptMessage = rootView.findViewById(id);
      if (promptMessage == null) {
        break missingId;
      }

      id = R.id.user_data;
      ConstraintLayout userData = rootView.findViewById(id);
      if (userData == null) {
        break missingId;
      }

      // If every lookup succeeds but rootView is not a ConstraintLayout, this cast throws
      // ClassCastException instead of the missing-view error.
      return new ActivityChatBinding((ConstraintLayout) rootView, department, flFragment, head,
          hospital, name, patientData, patientDetails, patientInformation, position, promptMessage,
          userData);
    }
    // getResourceName turns the id left by the last lookup into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
