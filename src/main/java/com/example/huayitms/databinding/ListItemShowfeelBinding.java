/*
 * Binds the list_item_showfeel layout to final typed fields. Its root is a CardView holding a
 * round head image, an ExpandTextView, name and time text views, and a RecyclerView. inflate
 * builds the tree and passes it to bind, which checks the five children in order and builds the
 * holder only when none is missing. The same CardView is stored as both rootView and view.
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

public final class ListItemShowfeelBinding implements ViewBinding {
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
   * Not looked up by ID; bind assigns the root itself, so this equals getRoot().
   */
  @NonNull
  public final CardView view;

  private ListItemShowfeelBinding(@NonNull CardView rootView, @NonNull CircleImageView civHead,
      @NonNull ExpandTextView content, @NonNull TextView name, @NonNull RecyclerView recycler,
      @NonNull TextView time, @NonNull CardView view) {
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
  public static ListItemShowfeelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShowfeelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the view. The optional parent still
    // supplies the layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.list_item_showfeel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShowfeelBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.civ_head;
      CircleImageView civHead = rootView.findViewById(id);
      if (civHead == null) {
        break missingId;
      }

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
      // A RecyclerView under this ID is required; the holder only keeps the reference, and no
      // adapter or layout manager is set here.
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      CardView view = (CardView) rootView;

      return new ListItemShowfeelBinding((CardView) rootView, civHead, content, name, recycler, time,
          view);
    }
    // id still holds the last ID tried, the one that returned null, so the message points at the
    // first missing view only, not at all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
