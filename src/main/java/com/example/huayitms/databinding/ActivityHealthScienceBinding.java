/*
 * Wraps one inflated screen layout and exposes its child views as typed fields. Callers get an
 * instance either from one of the inflate methods, which both end in bind, or by calling bind on a
 * view tree that already exists. bind looks up nine views by id under the given root, in a fixed
 * order. It either builds the object with all of them or throws for the first one it cannot find.
 * Every field is final, so the references are fixed once bind returns.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.youth.banner.Banner;

public final class ActivityHealthScienceBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView back;

  public final Banner banner;

  public final RecyclerView recyclerView;

  public final ImageView saoyisao;

  public final ConstraintLayout searchCl;

  public final TextView searchEdt;

  public final TextView text1;

  public final TextView text2;

  /**
   * Typed as plain View, so bind accepts any widget under this id without a narrower cast.
   */
  public final View view;

  private ActivityHealthScienceBinding(ConstraintLayout rootView, ImageView back, Banner banner,
      RecyclerView recyclerView, ImageView saoyisao, ConstraintLayout searchCl, TextView searchEdt,
      TextView text1, TextView text2, View view) {
    this.rootView = rootView;
    this.back = back;
    this.banner = banner;
    this.recyclerView = recyclerView;
    this.saoyisao = saoyisao;
    this.searchCl = searchCl;
    this.searchEdt = searchEdt;
    this.text1 = text1;
    this.text2 = text2;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  public static ActivityHealthScienceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand. The parent still supplies
   * layout params for the root, and the call returns the inflated root rather than the parent. If
   * attachToParent is true, parent must not be null, or addView throws NullPointerException.
   */
  public static ActivityHealthScienceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_health_science, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHealthScienceBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path; success leaves
    // only through the return at its end.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saoyisao;
      ImageView saoyisao = rootView.findViewById(id);
      if (saoyisao == null) {
        break missingId;
      }

      id = R.id.search_cl;
      ConstraintLayout searchCl = rootView.findViewById(id);
      if (searchCl == null) {
        break missingId;
      }

      id = R.id.search_edt;
      TextView searchEdt = rootView.findViewById(id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a ConstraintLayout.
      return new ActivityHealthScienceBinding((ConstraintLayout) rootView, back, banner,
          recyclerView, saoyisao, searchCl, searchEdt, text1, text2, view);
    }
    // Example: if back is found but banner is not, id is R.id.banner here, and the message ends
    // with that id's full resource name, of the form package:id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
