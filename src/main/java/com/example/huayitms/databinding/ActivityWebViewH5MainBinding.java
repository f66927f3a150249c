/*
 * Binds the activity_web_view_h5_main layout, whose FrameLayout root holds a ProgressBar and a
 * DWebView from the dsbridge library, to typed fields. Both inflate methods inflate without
 * attaching, add the root to the parent when asked, then call bind. bind looks up the two ids in
 * order and builds the object only if both are found; otherwise it throws, naming the first
 * missing id.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

import wendu.dsbridge.DWebView;

public final class ActivityWebViewH5MainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as DWebView, so the view under web_view must be of that class, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final DWebView webView;

  private ActivityWebViewH5MainBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewH5MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewH5MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches afterwards with addView, so the returned root is the inflated
    // layout, not the parent.
    View root = inflater.inflate(R.layout.activity_web_view_h5_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewH5MainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // progress_bar is checked first, so when both ids are absent the error names progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      DWebView webView = (DWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after both children were found.
      return new ActivityWebViewH5MainBinding((FrameLayout) rootView, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
