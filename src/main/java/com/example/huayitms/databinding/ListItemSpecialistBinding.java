/*
 * Binds the list_item_specialist layout, whose root is a CardView, to a round head image and
 * eleven text views held in public final fields. The inflate overloads inflate the layout and pass
 * the root to bind. bind looks up the twelve children by ID in a fixed order and passes them to
 * the private constructor. Because every lookup is checked before the constructor runs, a returned
 * holder never has a null field; on a missing ID, bind throws and names only the first ID not
 * found.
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

public final class ListItemSpecialistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView department;

  @NonNull
  public final TextView grade;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView hospital;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView receptionNumber;

  @NonNull
  public final TextView speciality;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textAskDoctor;

  @NonNull
  public final TextView workpieceRatio;

  /**
   * Only copies fields; the twelve checked views arrive in the same order bind looks them up.
   */
  private ListItemSpecialistBinding(@NonNull CardView rootView, @NonNull TextView department,
      @NonNull TextView grade, @NonNull CircleImageView head, @NonNull TextView hospital,
      @NonNull TextView name, @NonNull TextView position, @NonNull TextView receptionNumber,
      @NonNull TextView speciality, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView textAskDoctor, @NonNull TextView workpieceRatio) {
    this.rootView = rootView;
    this.department = department;
    this.grade = grade;
    this.head = head;
    this.hospital = hospital;
    this.name = name;
    this.position = position;
    this.receptionNumber = receptionNumber;
    this.speciality = speciality;
    this.text1 = text1;
    this.text2 = text2;
    this.textAskDoctor = textAskDoctor;
    this.workpieceRatio = workpieceRatio;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSpecialistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone item: no parent, so no layout params from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSpecialistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here; attaching is done by the addView
    // call below when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_specialist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSpecialistBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.department;
      TextView department = rootView.findViewById(id);
      if (department == null) {
        break missingId;
      }

      id = R.id.grade;
      TextView grade = rootView.findViewById(id);
      if (grade == null) {
        break missingId;
      }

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

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      // The field receptionNumber comes from the XML ID reception_number; text_ask_doctor and
      // workpiece_ratio below follow the same pattern.
      id = R.id.reception_number;
      TextView receptionNumber = rootView.findViewById(id);
      if (receptionNumber == null) {
        break missingId;
      }

      id = R.id.speciality;
      TextView speciality = rootView.findViewById(id);
      if (speciality == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_ask_doctor;
      TextView textAskDoctor = rootView.findViewById(id);
      if (textAskDoctor == null) {
        break missingId;
      }

      id = R.id.workpiece_ratio;
      TextView workpieceRatio = rootView.findViewById(id);
      if (workpieceRatio == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a CardView fails here with
      // ClassCastException after all twelve lookups pass.
      return new ListItemSpecialistBinding((CardView) rootView, department, grade, head, hospital,
          name, position, receptionNumber, speciality, text1, text2, textAskDoctor, workpieceRatio);
    }
    // Example: with text1 absent, the first eight lookups pass, and the ninth sets id to
    // R.id.text1 and breaks. The thrown message names text1 even if text2 is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
