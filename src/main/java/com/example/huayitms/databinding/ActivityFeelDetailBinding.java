/*
 * Binds the activity_feel_detail layout, whose root is a ConstraintLayout, to five typed child
 * views. inflate creates the tree from that layout and defers to bind. bind looks up btn, content,
 * edit_content, recycler and tv_img in that order and throws a NullPointerException naming the
 * first one that is absent, so a returned binding never holds a null field.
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

public final class ActivityFeelDetailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed view to it; getRoot hands back this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView content;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Named like an image but held as a TextView, so image methods such as setImageResource are not
   * available on it.
   */
  @NonNull
  public final TextView tvImg;

  private ActivityFeelDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull TextView content, @NonNull EditText editContent, @NonNull RecyclerView recycler,
      @NonNull TextView tvImg) {
    this.rootView = rootView;
    this.btn = btn;
    this.content = content;
    this.editContent = editContent;
    this.recycler = recycler;
    this.tvImg = tvImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. The parent, when given, only
    // shapes the root's layout parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_feel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeelDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // Last lookup: if only tv_img is missing, id still equals R.id.tv_img at the break and the
      // message names that id.
      id = R.id.tv_img;
      TextView tvImg = rootView.findViewById(id);
      if (tvImg == null) {
        break missingId;
      }

      return new ActivityFeelDetailBinding((ConstraintLayout) rootView, btn, content, editContent,
          recycler, tvImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
