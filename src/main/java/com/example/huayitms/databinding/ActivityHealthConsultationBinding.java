/*
 * Binds the activity_health_consultation layout to twenty typed views under a LinearLayout root,
 * including two RecyclerViews, a SmartRefreshLayout and a CircleImageView. The inflate overloads
 * build the tree and forward its root to bind. bind looks the views up one by one, gives up at the
 * first missing id with a NullPointerException naming it, and otherwise passes all of them to the
 * private constructor. Callers then read the public final fields directly, and these stay non-null
 * because no other path creates an instance.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityHealthConsultationBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. The cast in bind means the layout's top view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView department;

  @NonNull
  public final TextView grade;

  /**
   * Held as the library's CircleImageView class, so the view with id head must be of that type or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView hospital;

  /**
   * listItem and recyclerView are separate RecyclerViews with ids list_item and recycler_view.
   * Each shows items only once it is given its own layout manager and adapter.
   */
  @NonNull
  public final RecyclerView listItem;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView receptionNumber;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the SmartRefreshLayout from the scwang library, so the view with id refresh_layout
   * must be of that class.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView speciality;

  @NonNull
  public final ImageView specialityImg;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * An ImageView despite its text prefix, so TextView methods such as setText do not apply.
   */
  @NonNull
  public final ImageView textAskDoctor;

  @NonNull
  public final TextView textSeeIntroduction;

  @NonNull
  public final TextView textZixun;

  @NonNull
  public final TextView toZixun;

  @NonNull
  public final TextView workpieceRatio;

  @NonNull
  public final ImageView zixunImg;

  /**
   * Private, so instances come only from bind, which has null-checked all twenty views; the
   * argument order matches the field order.
   */
  private ActivityHealthConsultationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView department, @NonNull TextView grade, @NonNull CircleImageView head,
      @NonNull TextView hospital, @NonNull RecyclerView listItem, @NonNull TextView name,
      @NonNull TextView position, @NonNull TextView receptionNumber,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView speciality, @NonNull ImageView specialityImg, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull ImageView textAskDoctor,
      @NonNull TextView textSeeIntroduction, @NonNull TextView textZixun, @NonNull TextView toZixun,
      @NonNull TextView workpieceRatio, @NonNull ImageView zixunImg) {
    this.rootView = rootView;
    this.department = department;
    this.grade = grade;
    this.head = head;
    this.hospital = hospital;
    this.listItem = listItem;
    this.name = name;
    this.position = position;
    this.receptionNumber = receptionNumber;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.speciality = speciality;
    this.specialityImg = specialityImg;
    this.text1 = text1;
    this.text2 = text2;
    this.textAskDoctor = textAskDoctor;
    this.textSeeIntroduction = textSeeIntroduction;
    this.textZixun = textZixun;
    this.toZixun = toZixun;
    this.workpieceRatio = workpieceRatio;
    this.zixunImg = zixunImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so layout_ attributes on the root have no container to
    // apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root that bind expects.
    // Attaching is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_health_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthConsultationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because id is reassigned just before every findViewById, its value at a break is the id that
    // returned null. Example: if department, grade and head are found but hospital is missing, id
    // is left as R.id.hospital, and list_item onward are never searched.
    missingId: {
      id = R.id.department;
      TextView department = rootView.findViewById(id);
      if (department == null) {
        break missingId;
      }

      id = R.id.grade;
      TextView grade = rootView.findViewById(id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.head;
      CircleImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.hospital;
      TextView hospital = rootView.findViewById(id);
      if (hospital == null) {
        break missingId;
      }

      id = R.id.list_item;
      RecyclerView listItem = rootView.findViewById(id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.reception_number;
      TextView receptionNumber = rootView.findViewById(id);
      if (receptionNumber == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // findViewById's generic return is assigned to the declared type, so a view with this id but
      // of another class throws a ClassCastException here rather than being reported as missing.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.speciality;
      TextView speciality = rootView.findViewById(id);
      if (speciality == null) {
        break missingId;
      }

      id = R.id.speciality_img;
      ImageView specialityImg = rootView.findViewById(id);
      if (specialityImg == null) {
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

      id = R.id.text_ask_doctor;
      ImageView textAskDoctor = rootView.findViewById(id);
      if (textAskDoctor == null) {
        break missingId;
      }

      id = R.id.text_see_introduction;
      TextView textSeeIntroduction = rootView.findViewById(id);
      if (textSeeIntroduction == null) {
        break missingId;
      }

      id = R.id.text_zixun;
      TextView textZixun = rootView.findViewById(id);
      if (textZixun == null) {
        break missingId;
      }

      id = R.id.to_zixun;
      TextView toZixun = rootView.findViewById(id);
      if (toZixun == null) {
        break missingId;
      }

      id = R.id.workpiece_ratio;
      TextView workpieceRatio = rootView.findViewById(id);
      if (workpieceRatio == null) {
        break missingId;
      }

      id = R.id.zixun_img;
      ImageView zixunImg = rootView.findViewById(id);
      if (zixunImg == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded.
      return new ActivityHealthConsultationBinding((LinearLayout) rootView, department, grade, head,
          hospital, listItem, name, position, receptionNumber, recyclerView, refreshLayout,
          speciality, specialityImg, text1, text2, textAskDoctor, textSeeIntroduction, textZixun,
          toZixun, workpieceRatio, zixunImg);
    }
    // getResourceName turns the id into its package:type/entry name, so the hospital example
    // reports com.example.huayitms:id/hospital.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
