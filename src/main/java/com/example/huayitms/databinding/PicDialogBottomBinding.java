/*
 * Wraps the pic_dialog_bottom layout so callers get typed references to its three text views
 * instead of repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, which both end in bind, or hands an already inflated root to bind directly. bind
 * resolves every required id once and fails fast if any is absent. The resulting object holds only
 * final references, so it reflects the hierarchy as it was at bind time.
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

public final class PicDialogBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOpenAlbum;

  @NonNull
  public final TextView tvTakePictures;

  private PicDialogBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvOpenAlbum, @NonNull TextView tvTakePictures) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvOpenAlbum = tvOpenAlbum;
    this.tvTakePictures = tvTakePictures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicDialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicDialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. Attaching is done
    // separately so that root stays the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.pic_dialog_bottom, parent, false);
    if (attachToParent) {
      // A null parent is not allowed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicDialogBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_open_album;
      TextView tvOpenAlbum = rootView.findViewById(id);
      if (tvOpenAlbum == null) {
        break missingId;
      }

      id = R.id.tv_take_pictures;
      TextView tvTakePictures = rootView.findViewById(id);
      if (tvTakePictures == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PicDialogBottomBinding((LinearLayout) rootView, tvCancel, tvOpenAlbum,
          tvTakePictures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
