/*
 * Holds direct references to the twenty views of the new-cure screen under a ConstraintLayout
 * root, so screen code can read and update them without its own lookups. The inflate overloads
 * build the view tree from activity_new_cure and hand it to bind, which looks up each required
 * child by id in a fixed order and builds the instance only when all are found. The fields are
 * final and set once by the private constructor, so a binding always refers to the views of one
 * inflation.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityNewCureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bt;

  @NonNull
  public final Button bt2;

  @NonNull
  public final Button bt3;

  @NonNull
  public final CardView cardViewParameter;

  @NonNull
  public final CardView cardViewPattern;

  @NonNull
  public final CardView cardViewTime;

  /**
   * CircleImageView comes from a third-party library, so the layout must declare that class under
   * this id or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final LinearLayout headPortrait;

  @NonNull
  public final TextView intensityRange;

  @NonNull
  public final TextView jiTemperature;

  @NonNull
  public final TextView patternPresentation;

  /**
   * Paired with seekbarProgress below only by name; nothing here keeps the two in step, so any
   * progress text must be set by screen code.
   */
  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView seekbarProgress;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStimulusIntensity;

  /**
   * Private, so instances come only from bind after every argument was checked for null; the
   * argument order must match the call in bind, because many parameters share a type and a swap
   * would still compile.
   */
  private ActivityNewCureBinding(@NonNull ConstraintLayout rootView, @NonNull Button bt,
      @NonNull Button bt2, @NonNull Button bt3, @NonNull CardView cardViewParameter,
      @NonNull CardView cardViewPattern, @NonNull CardView cardViewTime,
      @NonNull CircleImageView civHead, @NonNull ImageView deviceImg,
      @NonNull LinearLayout headPortrait, @NonNull TextView intensityRange,
      @NonNull TextView jiTemperature, @NonNull TextView patternPresentation,
      @NonNull SeekBar seekbar, @NonNull TextView seekbarProgress, @NonNull Spinner spinner,
      @NonNull TextView temperature, @NonNull TextView time, @NonNull TextView tvDeviceName,
      @NonNull TextView tvName, @NonNull TextView tvStimulusIntensity) {
    this.rootView = rootView;
    this.bt = bt;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.cardViewParameter = cardViewParameter;
    this.cardViewPattern = cardViewPattern;
    this.cardViewTime = cardViewTime;
    this.civHead = civHead;
    this.deviceImg = deviceImg;
    this.headPortrait = headPortrait;
    this.intensityRange = intensityRange;
    this.jiTemperature = jiTemperature;
    this.patternPresentation = patternPresentation;
    this.seekbar = seekbar;
    this.seekbarProgress = seekbarProgress;
    this.spinner = spinner;
    this.temperature = temperature;
    this.time = time;
    this.tvDeviceName = tvDeviceName;
    this.tvName = tvName;
    this.tvStimulusIntensity = tvStimulusIntensity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for detached inflation with no parent, so the root carries no container layout
    // params until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself rather than the parent,
    // and a non-null parent only lends layout params; attaching by hand below means attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_cure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root either way, so an attached view is checked only after it is already
    // in the parent; if a lookup then fails, it stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityNewCureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order and id is overwritten before each one, so on a break it
      // still names the view that failed; for example, if bt and bt2 exist but bt3 does not, id
      // equals R.id.bt3 when control leaves the block.
      id = R.id.bt;
      Button bt = rootView.findViewById(id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.bt2;
      Button bt2 = rootView.findViewById(id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.bt3;
      Button bt3 = rootView.findViewById(id);
      if (bt3 == null) {
        break missingId;
      }

      id = R.id.card_view_parameter;
      CardView cardViewParameter = rootView.findViewById(id);
      if (cardViewParameter == null) {
        break missingId;
      }

      id = R.id.card_view_pattern;
      CardView cardViewPattern = rootView.findViewById(id);
      if (cardViewPattern == null) {
        break missingId;
      }

      id = R.id.card_view_time;
      CardView cardViewTime = rootView.findViewById(id);
      if (cardViewTime == null) {
        break missingId;
      }

      id = R.id.civ_head;
      CircleImageView civHead = rootView.findViewById(id);
      if (civHead == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = rootView.findViewById(id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.head_portrait;
      LinearLayout headPortrait = rootView.findViewById(id);
      if (headPortrait == null) {
        break missingId;
      }

      id = R.id.intensity_range;
      TextView intensityRange = rootView.findViewById(id);
      if (intensityRange == null) {
        break missingId;
      }

      id = R.id.ji_temperature;
      TextView jiTemperature = rootView.findViewById(id);
      if (jiTemperature == null) {
        break missingId;
      }

      id = R.id.pattern_presentation;
      TextView patternPresentation = rootView.findViewById(id);
      if (patternPresentation == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_progress;
      TextView seekbarProgress = rootView.findViewById(id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = rootView.findViewById(id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_stimulus_intensity;
      TextView tvStimulusIntensity = rootView.findViewById(id);
      if (tvStimulusIntensity == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ActivityNewCureBinding((ConstraintLayout) rootView, bt, bt2, bt3,
          cardViewParameter, cardViewPattern, cardViewTime, civHead, deviceImg, headPortrait,
          intensityRange, jiTemperature, patternPresentation, seekbar, seekbarProgress, spinner,
          temperature, time, tvDeviceName, tvName, tvStimulusIntensity);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in something like id/bt3 rather than a bare integer; it throws NotFoundException if the
    // id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
