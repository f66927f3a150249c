/*
 * Binds the fragment_home layout's views, including a Banner, two RecyclerViews and a
 * SmartRefreshLayout, to typed final fields. The inflate overloads create the tree and pass its
 * root to bind. bind looks up each required child by id, in a fixed order, and calls the private
 * constructor only when all are present. Each instance therefore carries thirteen non-null view
 * fields plus the root. The first id that cannot be found aborts binding with a
 * NullPointerException that names it.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView city;

  /**
   * Refers to the root ConstraintLayout, not a child found by id, so home and getRoot return one
   * object.
   */
  @NonNull
  public final ConstraintLayout home;

  @NonNull
  public final RecyclerView hotList;

  @NonNull
  public final ImageView kefu;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView saoyisao;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final ConstraintLayout searchCl;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final View view;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull TextView city, @NonNull ConstraintLayout home, @NonNull RecyclerView hotList,
      @NonNull ImageView kefu, @NonNull ProgressBar progressBar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView saoyisao,
      @NonNull ImageView searchBtn, @NonNull ConstraintLayout searchCl,
      @NonNull TextView searchText, @NonNull RecyclerView topList, @NonNull View view) {
    this.rootView = rootView;
    this.banner = banner;
    this.city = city;
    this.home = home;
    this.hotList = hotList;
    this.kefu = kefu;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.saoyisao = saoyisao;
    this.searchBtn = searchBtn;
    this.searchCl = searchCl;
    this.searchText = searchText;
    this.topList = topList;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no container to be resolved against
    // and are ignored by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root rather than the
    // parent, which is what bind needs. Attaching is then done manually, so a true attachToParent
    // with a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each check that finds null breaks to the code after this block, where the id last assigned
    // identifies the missing view. Reaching the return means all twelve lookups succeeded.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      // No lookup is done for home; the cast of the root fails with ClassCastException if the
      // layout's top element is not a ConstraintLayout, before the remaining ids are checked.
      ConstraintLayout home = (ConstraintLayout) rootView;

      id = R.id.hot_list;
      RecyclerView hotList = rootView.findViewById(id);
      if (hotList == null) {
        break missingId;
      }

      id = R.id.kefu;
      ImageView kefu = rootView.findViewById(id);
      if (kefu == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.saoyisao;
      ImageView saoyisao = rootView.findViewById(id);
      if (saoyisao == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageView searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_cl;
      ConstraintLayout searchCl = rootView.findViewById(id);
      if (searchCl == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.top_list;
      RecyclerView topList = rootView.findViewById(id);
      if (topList == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as home, so both fields point
      // at the same view.
      return new FragmentHomeBinding((ConstraintLayout) rootView, banner, city, home, hotList, kefu,
          progressBar, refreshLayout, saoyisao, searchBtn, searchCl, searchText, topList, view);
    }
    // The name is the full resource name of the failing id. For example, with banner, city and
    // hot_list found but kefu missing, id equals R.id.kefu and the exception message names kefu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
