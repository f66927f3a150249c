/*
 * Binds the list_item_treatment_plan layout, whose root is a CardView, to a round head image and
 * seven text views, among them the begin and next times, a count and an isAccomplish field. Each
 * inflate overload inflates the layout and passes the root to bind. bind looks up all eight
 * children by ID in order and constructs the holder only if none is missing. The first missing ID
 * ends the lookup and is reported by name in a NullPointerException.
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

public final class ListItemTreatmentPlanBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView beginTime;

  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView isAccomplish;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nextTime;

  @NonNull
  public final TextView schema;

  /**
   * Stores the eight checked children and the root; callable only from bind, so no holder exists
   * with a null view.
   */
  private ListItemTreatmentPlanBinding(@NonNull CardView rootView, @NonNull TextView beginTime,
      @NonNull CircleImageView civHead, @NonNull TextView count, @NonNull TextView deviceName,
      @NonNull TextView isAccomplish, @NonNull TextView name, @NonNull TextView nextTime,
      @NonNull TextView schema) {
    this.rootView = rootView;
    this.beginTime = beginTime;
    this.civHead = civHead;
    this.count = count;
    this.deviceName = deviceName;
    this.isAccomplish = isAccomplish;
    this.name = name;
    this.nextTime = nextTime;
    this.schema = schema;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTreatmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTreatmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are used for inflation, but the view is attached only by the
    // explicit addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_treatment_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTreatmentPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.beginTime;
      TextView beginTime = rootView.findViewById(id);
      if (beginTime == null) {
        break missingId;
      }

      id = R.id.civ_head;
      CircleImageView civHead = rootView.findViewById(id);
      if (civHead == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.isAccomplish;
      TextView isAccomplish = rootView.findViewById(id);
      if (isAccomplish == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The XML ID is next_Time, with a capital T, while the field is nextTime; the lookup must
      // use the ID exactly as declared.
      id = R.id.next_Time;
      TextView nextTime = rootView.findViewById(id);
      if (nextTime == null) {
        break missingId;
      }

      id = R.id.schema;
      TextView schema = rootView.findViewById(id);
      if (schema == null) {
        break missingId;
      }

      return new ListItemTreatmentPlanBinding((CardView) rootView, beginTime, civHead, count,
          deviceName, isAccomplish, name, nextTime, schema);
    }
    // Example: if isAccomplish is absent, beginTime, civHead, count and deviceName pass, id holds
    // R.id.isAccomplish at the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
