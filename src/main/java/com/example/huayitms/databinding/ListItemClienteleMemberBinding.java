/*
 * Inflates or wraps the list_item_clientele_member layout, whose root is an EasySwipeMenuLayout.
 * It holds six children: the content and right LinearLayouts, a delete text view, a
 * CircleImageView, a name text view and a plain view. inflate builds the tree and passes it to
 * bind, which finds each child in turn and throws on the first one absent. A caller keeps the
 * binding to set the name and portrait and to react to delete without further lookups.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemClienteleMemberBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  /**
   * content and right are LinearLayout descendants found by id; the root itself is the
   * EasySwipeMenuLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView delete;

  @NonNull
  public final CircleImageView memberHeadPortrait;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout right;

  /**
   * view is typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  private ListItemClienteleMemberBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView delete,
      @NonNull CircleImageView memberHeadPortrait, @NonNull TextView name,
      @NonNull LinearLayout right, @NonNull View view) {
    this.rootView = rootView;
    this.content = content;
    this.delete = delete;
    this.memberHeadPortrait = memberHeadPortrait;
    this.name = name;
    this.right = right;
    this.view = view;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemClienteleMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes stay unapplied until the view joins a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemClienteleMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout parameters be generated from it, while attachToRoot false keeps
    // the returned view as this layout's root. attachToParent true with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.list_item_clientele_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemClienteleMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is content, delete, member_head_portrait, name, right, view. id keeps the last
    // id tried, so the exception names the earliest missing child.
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.member_head_portrait;
      CircleImageView memberHeadPortrait = rootView.findViewById(id);
      if (memberHeadPortrait == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must be an EasySwipeMenuLayout; otherwise this cast throws ClassCastException.
      return new ListItemClienteleMemberBinding((EasySwipeMenuLayout) rootView, content, delete,
          memberHeadPortrait, name, right, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
