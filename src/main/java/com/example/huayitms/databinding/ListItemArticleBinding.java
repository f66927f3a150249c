/*
 * Inflates or wraps the list_item_article layout, a CardView carrying ten children. Eight are text
 * views for account type, author, counts, content, time and video time, and two are the image
 * views img and videoIcon. inflate builds the tree and delegates to bind, which looks up all ten
 * in a fixed order and either returns a fully populated binding or throws with the first missing
 * id. A caller keeps the binding and writes into these fields rather than calling findViewById for
 * each item.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ListItemArticleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView accountType;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView commentNumber;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView img;

  /**
   * likeNumber, readNumber and commentNumber are TextViews, so a count must be turned into text
   * before it is set; passing an int to setText is read as a string resource id.
   */
  @NonNull
  public final TextView likeNumber;

  @NonNull
  public final TextView readNumber;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final TextView videoTime;

  private ListItemArticleBinding(@NonNull CardView rootView, @NonNull TextView accountType,
      @NonNull TextView authorName, @NonNull TextView commentNumber, @NonNull TextView content,
      @NonNull ImageView img, @NonNull TextView likeNumber, @NonNull TextView readNumber,
      @NonNull TextView time, @NonNull ImageView videoIcon, @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.accountType = accountType;
    this.authorName = authorName;
    this.commentNumber = commentNumber;
    this.content = content;
    this.img = img;
    this.likeNumber = likeNumber;
    this.readNumber = readNumber;
    this.time = time;
    this.videoIcon = videoIcon;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the CardView's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the CardView root rather than parent. Attaching is left
    // to addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup. If both content and time are missing, the break happens
    // at content, because content is checked fourth and time eighth, so the message names content.
    missingId: {
      id = R.id.account_type;
      TextView accountType = rootView.findViewById(id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = rootView.findViewById(id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.comment_number;
      TextView commentNumber = rootView.findViewById(id);
      if (commentNumber == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // LayoutEmptyBinding also uses the id img, but findViewById searches only this root and its
      // descendants, so the two do not clash.
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.like_number;
      TextView likeNumber = rootView.findViewById(id);
      if (likeNumber == null) {
        break missingId;
      }

      id = R.id.read_number;
      TextView readNumber = rootView.findViewById(id);
      if (readNumber == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = rootView.findViewById(id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = rootView.findViewById(id);
      if (videoTime == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other type throws ClassCastException
      // after all lookups have succeeded.
      return new ListItemArticleBinding((CardView) rootView, accountType, authorName, commentNumber,
          content, img, likeNumber, readNumber, time, videoIcon, videoTime);
    }
    // getResourceName gives the full package:type/entry name of the missing id, and throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
