/*
 * Provides typed references to the view_seekbar layout: two image views under the decrease and
 * increase ids, a SeekBar and a text view, all inside a ConstraintLayout root. Both inflate
 * overloads inflate the layout detached, attach it only when asked, and then call bind. bind finds
 * the four ids in order and throws, naming the first that is missing. The returned object holds
 * only these final references and the root returned by getRoot.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ViewSeekbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView decrease;

  @NonNull
  public final ImageView increase;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView text;

  private ViewSeekbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView decrease,
      @NonNull ImageView increase, @NonNull SeekBar seekbar, @NonNull TextView text) {
    this.rootView = rootView;
    this.decrease = decrease;
    this.increase = increase;
    this.seekbar = seekbar;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind; callers who inflated without attaching add
    // this view to a container.
    return rootView;
  }

  @NonNull
  public static ViewSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeekbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.decrease;
      ImageView decrease = rootView.findViewById(id);
      if (decrease == null) {
        break missingId;
      }

      id = R.id.increase;
      ImageView increase = rootView.findViewById(id);
      if (increase == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // findViewById searches rootView and its descendants, so the first match for seekbar in that
      // subtree is taken, even if the id appears more than once.
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ViewSeekbarBinding((ConstraintLayout) rootView, decrease, increase, seekbar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
