/*
 * Turns the activity_famous_doctor_details layout into one object holding nineteen typed views
 * plus the root. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each view by id in a fixed order and hands them all to the private constructor. If any view
 * is absent, bind throws instead of returning, so every binding has all its fields set.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityFamousDoctorDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only by getRoot. bind casts the root to LinearLayout, so a layout
   * whose top view is another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are final and filled once by the constructor, which is called only from bind
   * after every view has been checked for null.
   */
  @NonNull
  public final TextView consultCount;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView deptRole;

  /**
   * Stored as a CircleImageView, so the view carrying the head id must be of that class; a view of
   * a different class makes bind fail with a ClassCastException.
   */
  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView parameterConfigurationImg;

  @NonNull
  public final TextView speciality;

  @NonNull
  public final ImageView specialityImg;

  @NonNull
  public final TextView text;

  /**
   * Despite its text prefix this is an ImageView, so TextView calls such as setText are not
   * available on it.
   */
  @NonNull
  public final ImageView textAskDoctor;

  @NonNull
  public final TextView textParameterConfiguration;

  @NonNull
  public final TextView textSeeIntroduction;

  @NonNull
  public final TextView textYuyinzixun;

  @NonNull
  public final TextView textZixun;

  @NonNull
  public final TextView toParameterConfiguration;

  @NonNull
  public final TextView toYuyinzixun;

  @NonNull
  public final TextView toZixun;

  @NonNull
  public final ImageView yuyinzixunImg;

  @NonNull
  public final ImageView zixunImg;

  private ActivityFamousDoctorDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView consultCount, @NonNull FrameLayout container, @NonNull TextView deptRole,
      @NonNull CircleImageView head, @NonNull TextView name,
      @NonNull ImageView parameterConfigurationImg, @NonNull TextView speciality,
      @NonNull ImageView specialityImg, @NonNull TextView text, @NonNull ImageView textAskDoctor,
      @NonNull TextView textParameterConfiguration, @NonNull TextView textSeeIntroduction,
      @NonNull TextView textYuyinzixun, @NonNull TextView textZixun,
      @NonNull TextView toParameterConfiguration, @NonNull TextView toYuyinzixun,
      @NonNull TextView toZixun, @NonNull ImageView yuyinzixunImg, @NonNull ImageView zixunImg) {
    this.rootView = rootView;
    this.consultCount = consultCount;
    this.container = container;
    this.deptRole = deptRole;
    this.head = head;
    this.name = name;
    this.parameterConfigurationImg = parameterConfigurationImg;
    this.speciality = speciality;
    this.specialityImg = specialityImg;
    this.text = text;
    this.textAskDoctor = textAskDoctor;
    this.textParameterConfiguration = textParameterConfiguration;
    this.textSeeIntroduction = textSeeIntroduction;
    this.textYuyinzixun = textYuyinzixun;
    this.textZixun = textZixun;
    this.toParameterConfiguration = toParameterConfiguration;
    this.toYuyinzixun = toYuyinzixun;
    this.toZixun = toZixun;
    this.yuyinzixunImg = yuyinzixunImg;
    this.zixunImg = zixunImg;
  }

  /**
   * Returns the very root that bind received, so changes made through it appear in the live view
   * tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout parameters from a container, so layout_ attributes
   * on it are not applied, and nothing is attached.
   */
  @NonNull
  public static ActivityFamousDoctorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false keeps the return value the layout's own root, because LayoutInflater
   * returns the parent when it attaches; the parent still supplies layout parameters for the root.
   */
  @NonNull
  public static ActivityFamousDoctorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_famous_doctor_details, parent, false);
    // Attaching by hand after inflation gives the same tree as letting the inflater attach. This
    // path calls addView on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also checks rootView itself, and when an id repeats it returns the first match
   * found in the tree.
   */
  @NonNull
  public static ActivityFamousDoctorDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup so that a break leaves it naming the lookup that failed.
    // Example: consultCount is found but container is absent, so the block exits with id equal to
    // R.id.container, and deptRole onward are never searched.
    missingId: {
      id = R.id.consultCount;
      TextView consultCount = rootView.findViewById(id);
      if (consultCount == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.deptRole;
      TextView deptRole = rootView.findViewById(id);
      if (deptRole == null) {
        break missingId;
      }

      id = R.id.head;
      CircleImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parameter_configuration_img;
      ImageView parameterConfigurationImg = rootView.findViewById(id);
      if (parameterConfigurationImg == null) {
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

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_ask_doctor;
      ImageView textAskDoctor = rootView.findViewById(id);
      if (textAskDoctor == null) {
        break missingId;
      }

      id = R.id.text_parameter_configuration;
      TextView textParameterConfiguration = rootView.findViewById(id);
      if (textParameterConfiguration == null) {
        break missingId;
      }

      id = R.id.text_see_introduction;
      TextView textSeeIntroduction = rootView.findViewById(id);
      if (textSeeIntroduction == null) {
        break missingId;
      }

      id = R.id.text_yuyinzixun;
      TextView textYuyinzixun = rootView.findViewById(id);
      if (textYuyinzixun == null) {
        break missingId;
      }

      id = R.id.text_zixun;
      TextView textZixun = rootView.findViewById(id);
      if (textZixun == null) {
        break missingId;
      }

      id = R.id.to_parameter_configuration;
      TextView toParameterConfiguration = rootView.findViewById(id);
      if (toParameterConfiguration == null) {
        break missingId;
      }

      id = R.id.to_yuyinzixun;
      TextView toYuyinzixun = rootView.findViewById(id);
      if (toYuyinzixun == null) {
        break missingId;
      }

      id = R.id.to_zixun;
      TextView toZixun = rootView.findViewById(id);
      if (toZixun == null) {
        break missingId;
      }

      id = R.id.yuyinzixun_img;
      ImageView yuyinzixunImg = rootView.findViewById(id);
      if (yuyinzixunImg == null) {
        break missingId;
      }

      id = R.id.zixun_img;
      ImageView zixunImg = rootView.findViewById(id);
      if (zixunImg == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups have returned non-null views.
      return new ActivityFamousDoctorDetailsBinding((LinearLayout) rootView, consultCount,
          container, deptRole, head, name, parameterConfigurationImg, speciality, specialityImg,
          text, textAskDoctor, textParameterConfiguration, textSeeIntroduction, textYuyinzixun,
          textZixun, toParameterConfiguration, toYuyinzixun, toZixun, yuyinzixunImg, zixunImg);
    }
    // getResourceName gives the package:type/entry form, so the container example yields a message
    // ending in com.example.huayitms:id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
