/*
 * Binds the activity_couple_back layout: a ConstraintLayout root with a Button, an EditText, a
 * RecyclerView and a TextView. Both inflate overloads end in bind, which looks the four views up
 * by id in the order btn, edit, list_item, tv. bind stops at the first one not found and throws
 * with its resource name; otherwise it builds an instance whose final fields point into that tree.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivityCoupleBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final EditText edit;

  /**
   * Named after the list_item id, but it holds the RecyclerView itself, not a single row.
   */
  @NonNull
  public final RecyclerView listItem;

  @NonNull
  public final TextView tv;

  private ActivityCoupleBackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull EditText edit, @NonNull RecyclerView listItem, @NonNull TextView tv) {
    this.rootView = rootView;
    this.btn = btn;
    this.edit = edit;
    this.listItem = listItem;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoupleBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are derived from a container and the tree is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoupleBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes root the layout's top view; attaching is done separately
    // below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_couple_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoupleBackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.list_item;
      RecyclerView listItem = rootView.findViewById(id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout, otherwise it throws
      // ClassCastException.
      return new ActivityCoupleBackBinding((ConstraintLayout) rootView, btn, edit, listItem, tv);
    }
    // id is the last one assigned before the break; if btn and edit were found but the
    // RecyclerView was not, it is R.id.list_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
