/*
 * Binds the list_item_select_patient layout, whose root is a CardView, to typed fields. These are
 * a round head image, an ExpandTextView, name and time text views, and a RecyclerView. The inflate
 * overloads build the tree and hand it to bind, which looks the five children up by ID in order
 * and stops at the first one not found. The root is exposed twice, through getRoot and through the
 * public field view.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.example.huayitms.ui.view.ExpandTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemSelectPatientBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final ExpandTextView content;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView time;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final CardView view;

  private ListItemSelectPatientBinding(@NonNull CardView rootView,
      @NonNull CircleImageView civHead, @NonNull ExpandTextView content, @NonNull TextView name,
      @NonNull RecyclerView recycler, @NonNull TextView time, @NonNull CardView view) {
    this.rootView = rootView;
    this.civHead = civHead;
    this.content = content;
    this.name = name;
    this.recycler = recycler;
    this.time = time;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_select_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectPatientBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.civ_head;
      CircleImageView civHead = rootView.findViewById(id);
      if (civHead == null) {
        break missingId;
      }

      // Must be found as an ExpandTextView. The assignment from findViewById casts to the declared
      // type, so another view class under this ID fails with ClassCastException rather than the
      // missing-view message.
      id = R.id.content;
      ExpandTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root needs no lookup because it is the
      // CardView itself.
      CardView view = (CardView) rootView;

      return new ListItemSelectPatientBinding((CardView) rootView, civHead, content, name, recycler,
          time, view);
    }
    // Example: if the layout lacks the recycler ID, the first three lookups succeed and id holds
    // R.id.recycler at the break. The message then ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
