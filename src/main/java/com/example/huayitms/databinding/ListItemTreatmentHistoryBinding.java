/*
 * Binds the list_item_treatment_history layout, whose root is a CardView, to a round head image
 * and four text views for the device name, name, schema and time. Both inflate overloads end in
 * bind. bind fetches the five children by ID in order and hands them to the private constructor
 * only when all are present. A missing child makes bind throw a NullPointerException naming that
 * ID.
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

public final class ListItemTreatmentHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView schema;

  @NonNull
  public final TextView time;

  private ListItemTreatmentHistoryBinding(@NonNull CardView rootView,
      @NonNull CircleImageView civHead, @NonNull TextView deviceName, @NonNull TextView name,
      @NonNull TextView schema, @NonNull TextView time) {
    this.rootView = rootView;
    this.civHead = civHead;
    this.deviceName = deviceName;
    this.name = name;
    this.schema = schema;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTreatmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the one combination in which parent
    // is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTreatmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; inflate then applies no parent layout params, and the root stays
    // unattached unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.list_item_treatment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTreatmentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.civ_head;
      CircleImageView civHead = rootView.findViewById(id);
      if (civHead == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.schema;
      TextView schema = rootView.findViewById(id);
      if (schema == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // All five lookups have returned non-null views by this point; the unchecked CardView cast
      // is the last place bind can fail.
      return new ListItemTreatmentHistoryBinding((CardView) rootView, civHead, deviceName, name,
          schema, time);
    }
    // getResourceName turns the integer saved in id into a readable resource name, so a layout
    // missing device_name reports that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
