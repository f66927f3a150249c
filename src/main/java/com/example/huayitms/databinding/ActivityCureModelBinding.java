/*
 * Holds typed references to the views of the activity_cure_model layout, so callers can reach each
 * widget without calling findViewById themselves. A caller either passes an already inflated view
 * to bind, or calls one of the inflate overloads, which inflate the layout and then hand the
 * result to bind. bind looks up every required id under the root. It throws at the first id it
 * cannot find, and otherwise passes all the views to the private constructor. The resulting object
 * never changes: getRoot returns the layout's top view, and each public field points to one child
 * found by its id.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

/**
 * ViewBinding only requires getRoot; everything else is a fixed set of final fields filled once by
 * the constructor.
 */
public final class ActivityCureModelBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the supplied root to that type; getRoot returns
   * this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bt;

  @NonNull
  public final Button bt2;

  @NonNull
  public final Button bt3;

  /**
   * Like every public field here, each card view is looked up by its own id in bind, so if the
   * layout stops containing a view with that id, bind throws instead of leaving the field null.
   */
  @NonNull
  public final CardView cardViewParameter;

  @NonNull
  public final CardView cardViewPattern;

  @NonNull
  public final CardView cardViewTime;

  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final FrameLayout flCure;

  @NonNull
  public final FrameLayout flModel;

  @NonNull
  public final LinearLayout headPortrait;

  @NonNull
  public final TextView intensityRange;

  @NonNull
  public final TextView jiTemperature;

  @NonNull
  public final TextView model1;

  @NonNull
  public final TextView model2;

  @NonNull
  public final TextView model3;

  @NonNull
  public final TextView model4;

  @NonNull
  public final TextView model5;

  @NonNull
  public final LinearLayout modelLl1;

  @NonNull
  public final LinearLayout modelLl2;

  @NonNull
  public final TextView patternPresentation;

  /**
   * The seek bar and the seekbarProgress text view are independent fields; nothing in this class
   * links them, so any updating of the text from the bar's progress must happen in the caller.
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
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivityCureModelBinding(@NonNull ConstraintLayout rootView, @NonNull Button bt,
      @NonNull Button bt2, @NonNull Button bt3, @NonNull CardView cardViewParameter,
      @NonNull CardView cardViewPattern, @NonNull CardView cardViewTime,
      @NonNull CircleImageView civHead, @NonNull ImageView deviceImg, @NonNull FrameLayout flCure,
      @NonNull FrameLayout flModel, @NonNull LinearLayout headPortrait,
      @NonNull TextView intensityRange, @NonNull TextView jiTemperature, @NonNull TextView model1,
      @NonNull TextView model2, @NonNull TextView model3, @NonNull TextView model4,
      @NonNull TextView model5, @NonNull LinearLayout modelLl1, @NonNull LinearLayout modelLl2,
      @NonNull TextView patternPresentation, @NonNull SeekBar seekbar,
      @NonNull TextView seekbarProgress, @NonNull Spinner spinner, @NonNull TextView temperature,
      @NonNull TextView time, @NonNull TextView tvDeviceName, @NonNull TextView tvName,
      @NonNull TextView tvStimulusIntensity) {
    this.rootView = rootView;
    this.bt = bt;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.cardViewParameter = cardViewParameter;
    this.cardViewPattern = cardViewPattern;
    this.cardViewTime = cardViewTime;
    this.civHead = civHead;
    this.deviceImg = deviceImg;
    this.flCure = flCure;
    this.flModel = flModel;
    this.headPortrait = headPortrait;
    this.intensityRange = intensityRange;
    this.jiTemperature = jiTemperature;
    this.model1 = model1;
    this.model2 = model2;
    this.model3 = model3;
    this.model4 = model4;
    this.model5 = model5;
    this.modelLl1 = modelLl1;
    this.modelLl2 = modelLl2;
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

  /**
   * For an instance made by inflate, this is the view built from R.layout.activity_cure_model; the
   * caller must attach it, for example as the content view, since the one-argument inflate does
   * not.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityCureModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCureModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent, while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_cure_model, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind run the same way whether or not the root was attached.
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order and stops at the first one that is absent. A view
   * that exists with the right id but a different class fails instead with a ClassCastException at
   * the assignment, because findViewById's result is cast to the local variable's type.
   */
  @NonNull
  public static ActivityCureModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup returned null, and the code after the block reports that id.
    missingId: {
      id = R.id.bt;
      // findViewById searches rootView itself and all its descendants and returns the first match,
      // so each id must identify exactly one intended view in this layout.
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

      id = R.id.fl_cure;
      FrameLayout flCure = rootView.findViewById(id);
      if (flCure == null) {
        break missingId;
      }

      id = R.id.fl_model;
      FrameLayout flModel = rootView.findViewById(id);
      if (flModel == null) {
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

      id = R.id.model_1;
      TextView model1 = rootView.findViewById(id);
      if (model1 == null) {
        break missingId;
      }

      id = R.id.model_2;
      TextView model2 = rootView.findViewById(id);
      if (model2 == null) {
        break missingId;
      }

      id = R.id.model_3;
      TextView model3 = rootView.findViewById(id);
      if (model3 == null) {
        break missingId;
      }

      id = R.id.model_4;
      TextView model4 = rootView.findViewById(id);
      if (model4 == null) {
        break missingId;
      }

      id = R.id.model_5;
      TextView model5 = rootView.findViewById(id);
      if (model5 == null) {
        break missingId;
      }

      id = R.id.model_ll_1;
      LinearLayout modelLl1 = rootView.findViewById(id);
      if (modelLl1 == null) {
        break missingId;
      }

      id = R.id.model_ll_2;
      LinearLayout modelLl2 = rootView.findViewById(id);
      if (modelLl2 == null) {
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

      // Reached only when all thirty lookups succeeded; the cast requires the layout's top element
      // to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityCureModelBinding((ConstraintLayout) rootView, bt, bt2, bt3,
          cardViewParameter, cardViewPattern, cardViewTime, civHead, deviceImg, flCure, flModel,
          headPortrait, intensityRange, jiTemperature, model1, model2, model3, model4, model5,
          modelLl1, modelLl2, patternPresentation, seekbar, seekbarProgress, spinner, temperature,
          time, tvDeviceName, tvName, tvStimulusIntensity);
    }
    // Turns the numeric id into its resource name so the error is readable; for example, if the
    // tv_name lookup failed, id equals R.id.tv_name and the message ends with that entry's full
    // name, including its package and "id/" type.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, surfaces a layout mismatch immediately rather than leaving a
    // null field to fail later in the activity.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
