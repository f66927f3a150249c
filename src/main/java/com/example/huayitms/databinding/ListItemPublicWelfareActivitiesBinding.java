/*
 * Binds the views of the list_item_public_welfare_activities layout, whose root is a CardView, to
 * typed final fields. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up the seven child views by ID in a fixed order and passes them to the private
 * constructor. A missing ID stops bind with an exception naming that ID, so a holder exists only
 * when every field is non-null.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemPublicWelfareActivitiesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView consultCount;

  @NonNull
  public final TextView deptRole;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView speciality;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textAskDoctor;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ListItemPublicWelfareActivitiesBinding(@NonNull CardView rootView,
      @NonNull TextView consultCount, @NonNull TextView deptRole, @NonNull CircleImageView head,
      @NonNull TextView name, @NonNull TextView speciality, @NonNull TextView text,
      @NonNull TextView textAskDoctor) {
    this.rootView = rootView;
    this.consultCount = consultCount;
    this.deptRole = deptRole;
    this.head = head;
    this.name = name;
    this.speciality = speciality;
    this.text = text;
    this.textAskDoctor = textAskDoctor;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPublicWelfareActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPublicWelfareActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout params apply, but never attaches here. attachToParent
    // true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.list_item_public_welfare_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPublicWelfareActivitiesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.consultCount;
      TextView consultCount = rootView.findViewById(id);
      if (consultCount == null) {
        break missingId;
      }

      id = R.id.deptRole;
      TextView deptRole = rootView.findViewById(id);
      if (deptRole == null) {
        break missingId;
      }

      id = R.id.head;
      CircleImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.speciality;
      TextView speciality = rootView.findViewById(id);
      if (speciality == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_ask_doctor;
      TextView textAskDoctor = rootView.findViewById(id);
      if (textAskDoctor == null) {
        break missingId;
      }

      // Casts the root without a check, so a layout whose root is not a CardView fails here with
      // ClassCastException, not with the missing-view message.
      return new ListItemPublicWelfareActivitiesBinding((CardView) rootView, consultCount, deptRole,
          head, name, speciality, text, textAskDoctor);
    }
    // Turns the integer ID saved before the break into its full resource name. For example, with
    // no deptRole view the checks stop at the second lookup and the message names deptRole.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
