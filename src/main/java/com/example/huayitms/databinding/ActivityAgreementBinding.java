/*
 * Binds the activity_agreement layout, a LinearLayout root that holds one WebView. Callers get the
 * binding by inflating the layout or by passing an existing root to bind.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView wbAgreement;

  private ActivityAgreementBinding(@NonNull LinearLayout rootView, @NonNull WebView wbAgreement) {
    this.rootView = rootView;
    this.wbAgreement = wbAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The only lookup is wb_agreement, so that id is the one reported if the binding fails.
    missingId: {
      id = R.id.wb_agreement;
      WebView wbAgreement = rootView.findViewById(id);
      if (wbAgreement == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast throws.
      return new ActivityAgreementBinding((LinearLayout) rootView, wbAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
