/*
 * Binds the views of the activity_tescure layout to typed fields, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up each
 * of the 35 child ids in a fixed order beneath the root and casts each result to its field's type.
 * It builds the object only when every lookup succeeds; otherwise it throws, naming the first id
 * that is missing. Once built, the object holds nothing but these final references, so it keeps no
 * state that can change.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.example.huayitms.ui.view.SeekBarView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so code that only knows the interface can still obtain the root view
 * through getRoot.
 */
public final class ActivityTescureBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed only through getRoot. bind casts the given root to
   * ConstraintLayout, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the child view that bind found for the matching R.id. bind
   * constructs the object only after every lookup returned non-null, so none of these fields is
   * null on a built instance.
   */
  @NonNull
  public final TextView auto;

  @NonNull
  public final Button bt;

  @NonNull
  public final Button bt2;

  @NonNull
  public final CardView cardViewChannel;

  @NonNull
  public final CardView cardViewParameter;

  @NonNull
  public final CardView cardViewParameter2;

  @NonNull
  public final CardView cardViewPattern;

  @NonNull
  public final CardView cardViewTime;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the layout must declare that class
   * (or a subclass) under civ_head, or the cast in bind throws.
   */
  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final LinearLayout headPortrait;

  @NonNull
  public final LinearLayout llSeriesPulseFreq;

  @NonNull
  public final CardView modelIntroduction;

  @NonNull
  public final TextView patternSettings;

  @NonNull
  public final RelativeLayout rlChannel;

  @NonNull
  public final RelativeLayout rlPattern;

  /**
   * The three SeekBarView fields use the app's own ui.view class. The casts in bind require the
   * layout to use that class (or a subclass) under each of these ids.
   */
  @NonNull
  public final SeekBarView seekbarSeriesPulseFreq;

  @NonNull
  public final SeekBarView seekbarStimulusIntensity;

  @NonNull
  public final SeekBarView seekbarTime;

  @NonNull
  public final TextView seriesPulseFreqProgress;

  @NonNull
  public final TextView seriesPulseFreqText;

  @NonNull
  public final TextView stimulusIntensityProgress;

  @NonNull
  public final TextView stimulusIntensityText;

  @NonNull
  public final TextView textChannel;

  @NonNull
  public final TextView textMode;

  @NonNull
  public final TextView textModelIntroduction;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeProgress;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPattern;

  @NonNull
  public final RelativeLayout type;

  /**
   * Held as a plain View, so bind assigns it without a cast and accepts a view of any class under
   * this id.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The arguments follow the same order as the fields.
   */
  private ActivityTescureBinding(@NonNull ConstraintLayout rootView, @NonNull TextView auto,
      @NonNull Button bt, @NonNull Button bt2, @NonNull CardView cardViewChannel,
      @NonNull CardView cardViewParameter, @NonNull CardView cardViewParameter2,
      @NonNull CardView cardViewPattern, @NonNull CardView cardViewTime,
      @NonNull CircleImageView civHead, @NonNull ImageView deviceImg,
      @NonNull LinearLayout headPortrait, @NonNull LinearLayout llSeriesPulseFreq,
      @NonNull CardView modelIntroduction, @NonNull TextView patternSettings,
      @NonNull RelativeLayout rlChannel, @NonNull RelativeLayout rlPattern,
      @NonNull SeekBarView seekbarSeriesPulseFreq, @NonNull SeekBarView seekbarStimulusIntensity,
      @NonNull SeekBarView seekbarTime, @NonNull TextView seriesPulseFreqProgress,
      @NonNull TextView seriesPulseFreqText, @NonNull TextView stimulusIntensityProgress,
      @NonNull TextView stimulusIntensityText, @NonNull TextView textChannel,
      @NonNull TextView textMode, @NonNull TextView textModelIntroduction, @NonNull TextView time,
      @NonNull TextView timeProgress, @NonNull TextView timeText, @NonNull TextView tvChannel,
      @NonNull TextView tvDeviceName, @NonNull TextView tvName, @NonNull TextView tvPattern,
      @NonNull RelativeLayout type, @NonNull View view) {
    // Stores each argument as given: the binding keeps references to the live views in the
    // hierarchy, so changes made through a field act on the displayed views.
    this.rootView = rootView;
    this.auto = auto;
    this.bt = bt;
    this.bt2 = bt2;
    this.cardViewChannel = cardViewChannel;
    this.cardViewParameter = cardViewParameter;
    this.cardViewParameter2 = cardViewParameter2;
    this.cardViewPattern = cardViewPattern;
    this.cardViewTime = cardViewTime;
    this.civHead = civHead;
    this.deviceImg = deviceImg;
    this.headPortrait = headPortrait;
    this.llSeriesPulseFreq = llSeriesPulseFreq;
    this.modelIntroduction = modelIntroduction;
    this.patternSettings = patternSettings;
    this.rlChannel = rlChannel;
    this.rlPattern = rlPattern;
    this.seekbarSeriesPulseFreq = seekbarSeriesPulseFreq;
    this.seekbarStimulusIntensity = seekbarStimulusIntensity;
    this.seekbarTime = seekbarTime;
    this.seriesPulseFreqProgress = seriesPulseFreqProgress;
    this.seriesPulseFreqText = seriesPulseFreqText;
    this.stimulusIntensityProgress = stimulusIntensityProgress;
    this.stimulusIntensityText = stimulusIntensityText;
    this.textChannel = textChannel;
    this.textMode = textMode;
    this.textModelIntroduction = textModelIntroduction;
    this.time = time;
    this.timeProgress = timeProgress;
    this.timeText = timeText;
    this.tvChannel = tvChannel;
    this.tvDeviceName = tvDeviceName;
    this.tvName = tvName;
    this.tvPattern = tvPattern;
    this.type = type;
    this.view = view;
  }

  /**
   * Returns the same root instance on every call. The return type narrows ViewBinding's View to
   * ConstraintLayout, so callers get the layout type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. The inflater then creates the root without layout
   * params derived from a parent.
   */
  @NonNull
  public static ActivityTescureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTescureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. The parent only supplies matching
    // layout params for the root, and attaching is done by addView below, so the inflated root
    // rather than the parent is what reaches bind.
    View root = inflater.inflate(R.layout.activity_tescure, parent, false);
    // attachToParent true needs a non-null parent, because parent.addView is called with no null
    // check. With a null parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing id throws after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on any already inflated root. findViewById searches rootView and its descendants, so
   * every id must exist beneath this root, not elsewhere in the window.
   */
  @NonNull
  public static ActivityTescureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id.
    // The block ends in a return, so the code after it runs only on failure.
    missingId: {
      // Ids are checked in this fixed order and the first null wins. If both bt and time were
      // missing, the message would name bt, because its lookup comes earlier.
      id = R.id.auto;
      // The cast happens before the null check. A view of the wrong class under this id throws
      // ClassCastException rather than the missing-view error.
      TextView auto = (TextView) rootView.findViewById(id);
      if (auto == null) {
        break missingId;
      }

      id = R.id.bt;
      Button bt = (Button) rootView.findViewById(id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.bt2;
      Button bt2 = (Button) rootView.findViewById(id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.card_view_channel;
      CardView cardViewChannel = (CardView) rootView.findViewById(id);
      if (cardViewChannel == null) {
        break missingId;
      }

      id = R.id.card_view_parameter;
      CardView cardViewParameter = (CardView) rootView.findViewById(id);
      if (cardViewParameter == null) {
        break missingId;
      }

      id = R.id.card_view_parameter2;
      CardView cardViewParameter2 = (CardView) rootView.findViewById(id);
      if (cardViewParameter2 == null) {
        break missingId;
      }

      id = R.id.card_view_pattern;
      CardView cardViewPattern = (CardView) rootView.findViewById(id);
      if (cardViewPattern == null) {
        break missingId;
      }

      id = R.id.card_view_time;
      CardView cardViewTime = (CardView) rootView.findViewById(id);
      if (cardViewTime == null) {
        break missingId;
      }

      id = R.id.civ_head;
      CircleImageView civHead = (CircleImageView) rootView.findViewById(id);
      if (civHead == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = (ImageView) rootView.findViewById(id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.head_portrait;
      LinearLayout headPortrait = (LinearLayout) rootView.findViewById(id);
      if (headPortrait == null) {
        break missingId;
      }

      id = R.id.ll_seriesPulseFreq;
      LinearLayout llSeriesPulseFreq = (LinearLayout) rootView.findViewById(id);
      if (llSeriesPulseFreq == null) {
        break missingId;
      }

      id = R.id.model_introduction;
      CardView modelIntroduction = (CardView) rootView.findViewById(id);
      if (modelIntroduction == null) {
        break missingId;
      }

      id = R.id.pattern_settings;
      TextView patternSettings = (TextView) rootView.findViewById(id);
      if (patternSettings == null) {
        break missingId;
      }

      id = R.id.rl_channel;
      RelativeLayout rlChannel = (RelativeLayout) rootView.findViewById(id);
      if (rlChannel == null) {
        break missingId;
      }

      id = R.id.rl_pattern;
      RelativeLayout rlPattern = (RelativeLayout) rootView.findViewById(id);
      if (rlPattern == null) {
        break missingId;
      }

      id = R.id.seekbar_seriesPulseFreq;
      SeekBarView seekbarSeriesPulseFreq = (SeekBarView) rootView.findViewById(id);
      if (seekbarSeriesPulseFreq == null) {
        break missingId;
      }

      id = R.id.seekbar_stimulus_intensity;
      SeekBarView seekbarStimulusIntensity = (SeekBarView) rootView.findViewById(id);
      if (seekbarStimulusIntensity == null) {
        break missingId;
      }

      id = R.id.seekbar_time;
      SeekBarView seekbarTime = (SeekBarView) rootView.findViewById(id);
      if (seekbarTime == null) {
        break missingId;
      }

      id = R.id.seriesPulseFreq_progress;
      TextView seriesPulseFreqProgress = (TextView) rootView.findViewById(id);
      if (seriesPulseFreqProgress == null) {
        break missingId;
      }

      id = R.id.seriesPulseFreq_text;
      TextView seriesPulseFreqText = (TextView) rootView.findViewById(id);
      if (seriesPulseFreqText == null) {
        break missingId;
      }

      id = R.id.stimulus_intensity_progress;
      TextView stimulusIntensityProgress = (TextView) rootView.findViewById(id);
      if (stimulusIntensityProgress == null) {
        break missingId;
      }

      id = R.id.stimulus_intensity_text;
      TextView stimulusIntensityText = (TextView) rootView.findViewById(id);
      if (stimulusIntensityText == null) {
        break missingId;
      }

      id = R.id.text_channel;
      TextView textChannel = (TextView) rootView.findViewById(id);
      if (textChannel == null) {
        break missingId;
      }

      id = R.id.text_mode;
      TextView textMode = (TextView) rootView.findViewById(id);
      if (textMode == null) {
        break missingId;
      }

      id = R.id.text_model_introduction;
      TextView textModelIntroduction = (TextView) rootView.findViewById(id);
      if (textModelIntroduction == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_progress;
      TextView timeProgress = (TextView) rootView.findViewById(id);
      if (timeProgress == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = (TextView) rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pattern;
      TextView tvPattern = (TextView) rootView.findViewById(id);
      if (tvPattern == null) {
        break missingId;
      }

      id = R.id.type;
      RelativeLayout type = (RelativeLayout) rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast here, matching the field's plain View type.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null. The root is cast to ConstraintLayout
      // only here, so a root of another class fails only after every child was found.
      return new ActivityTescureBinding((ConstraintLayout) rootView, auto, bt, bt2,
          cardViewChannel, cardViewParameter, cardViewParameter2, cardViewPattern, cardViewTime,
          civHead, deviceImg, headPortrait, llSeriesPulseFreq, modelIntroduction, patternSettings,
          rlChannel, rlPattern, seekbarSeriesPulseFreq, seekbarStimulusIntensity, seekbarTime,
          seriesPulseFreqProgress, seriesPulseFreqText, stimulusIntensityProgress,
          stimulusIntensityText, textChannel, textMode, textModelIntroduction, time, timeProgress,
          timeText, tvChannel, tvDeviceName, tvName, tvPattern, type, view);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. This local variable shares its name with the block label, which Java allows
    // because labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the NonNull promise of bind: the caller gets an immediate failure at
    // bind time instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
