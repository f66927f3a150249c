/*
 * Exposes the parameter-setting screen's fifteen required views as final fields on a LinearLayout
 * root: a button, two text inputs, and for each of four settings a SeekBarView with two TextViews
 * beside it. Inflation from activity_parameter_setting always runs through bind, which finds each
 * child by id in declaration order and either returns a complete binding or throws naming the
 * first missing one. Nothing here links a slider to its texts, so screen code must keep them in
 * step.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;
import com.example.huayitms.ui.view.SeekBarView;

public final class ActivityParameterSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bt;

  @NonNull
  public final EditText edit;

  @NonNull
  public final EditText editTitle;

  /**
   * SeekBarView is the app's own view class, so the layout must declare that class under this id
   * for the lookup in bind to succeed without ClassCastException.
   */
  @NonNull
  public final SeekBarView seekbarSeriesInterval;

  @NonNull
  public final SeekBarView seekbarSeriesPulseFreq;

  @NonNull
  public final SeekBarView seekbarSeriesPulseNumber;

  @NonNull
  public final SeekBarView seekbarTime;

  /**
   * Shares its prefix with seekbarSeriesInterval above and seriesIntervalText below; the same
   * progress-and-text pairing repeats for pulse frequency, pulse number and time.
   */
  @NonNull
  public final TextView seriesIntervalProgress;

  @NonNull
  public final TextView seriesIntervalText;

  @NonNull
  public final TextView seriesPulseFreqProgress;

  @NonNull
  public final TextView seriesPulseFreqText;

  @NonNull
  public final TextView seriesPulseNumberProgress;

  @NonNull
  public final TextView seriesPulseNumberText;

  @NonNull
  public final TextView timeProgress;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so every instance comes from bind after all fifteen lookups pass; with runs of
   * same-typed SeekBarView and TextView parameters, a reordered argument would compile and swap
   * views.
   */
  private ActivityParameterSettingBinding(@NonNull LinearLayout rootView, @NonNull Button bt,
      @NonNull EditText edit, @NonNull EditText editTitle,
      @NonNull SeekBarView seekbarSeriesInterval, @NonNull SeekBarView seekbarSeriesPulseFreq,
      @NonNull SeekBarView seekbarSeriesPulseNumber, @NonNull SeekBarView seekbarTime,
      @NonNull TextView seriesIntervalProgress, @NonNull TextView seriesIntervalText,
      @NonNull TextView seriesPulseFreqProgress, @NonNull TextView seriesPulseFreqText,
      @NonNull TextView seriesPulseNumberProgress, @NonNull TextView seriesPulseNumberText,
      @NonNull TextView timeProgress, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.bt = bt;
    this.edit = edit;
    this.editTitle = editTitle;
    this.seekbarSeriesInterval = seekbarSeriesInterval;
    this.seekbarSeriesPulseFreq = seekbarSeriesPulseFreq;
    this.seekbarSeriesPulseNumber = seekbarSeriesPulseNumber;
    this.seekbarTime = seekbarTime;
    this.seriesIntervalProgress = seriesIntervalProgress;
    this.seriesIntervalText = seriesIntervalText;
    this.seriesPulseFreqProgress = seriesPulseFreqProgress;
    this.seriesPulseFreqText = seriesPulseFreqText;
    this.seriesPulseNumberProgress = seriesPulseNumberProgress;
    this.seriesPulseNumberText = seriesPulseNumberText;
    this.timeProgress = timeProgress;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParameterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no layout params from a container, and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParameterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout root; attachToParent
    // then adds it by hand, which needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_parameter_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParameterSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup; with bt, edit and editTitle present but
      // seekbar_seriesInterval absent, id holds R.id.seekbar_seriesInterval on exit.
      id = R.id.bt;
      Button bt = rootView.findViewById(id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      // Resource ids here mix camelCase and underscores, so they differ from the field names;
      // renaming an id in the layout means changing its reference here too.
      id = R.id.seekbar_seriesInterval;
      SeekBarView seekbarSeriesInterval = rootView.findViewById(id);
      if (seekbarSeriesInterval == null) {
        break missingId;
      }

      id = R.id.seekbar_seriesPulseFreq;
      SeekBarView seekbarSeriesPulseFreq = rootView.findViewById(id);
      if (seekbarSeriesPulseFreq == null) {
        break missingId;
      }

      id = R.id.seekbar_seriesPulseNumber;
      SeekBarView seekbarSeriesPulseNumber = rootView.findViewById(id);
      if (seekbarSeriesPulseNumber == null) {
        break missingId;
      }

      id = R.id.seekbar_time;
      SeekBarView seekbarTime = rootView.findViewById(id);
      if (seekbarTime == null) {
        break missingId;
      }

      id = R.id.seriesInterval_progress;
      TextView seriesIntervalProgress = rootView.findViewById(id);
      if (seriesIntervalProgress == null) {
        break missingId;
      }

      id = R.id.seriesInterval_text;
      TextView seriesIntervalText = rootView.findViewById(id);
      if (seriesIntervalText == null) {
        break missingId;
      }

      id = R.id.seriesPulseFreq_progress;
      TextView seriesPulseFreqProgress = rootView.findViewById(id);
      if (seriesPulseFreqProgress == null) {
        break missingId;
      }

      id = R.id.seriesPulseFreq_text;
      TextView seriesPulseFreqText = rootView.findViewById(id);
      if (seriesPulseFreqText == null) {
        break missingId;
      }

      id = R.id.seriesPulseNumber_progress;
      TextView seriesPulseNumberProgress = rootView.findViewById(id);
      if (seriesPulseNumberProgress == null) {
        break missingId;
      }

      id = R.id.seriesPulseNumber_text;
      TextView seriesPulseNumberText = rootView.findViewById(id);
      if (seriesPulseNumberText == null) {
        break missingId;
      }

      id = R.id.time_progress;
      TextView timeProgress = rootView.findViewById(id);
      if (timeProgress == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top element; any other root class throws
      // ClassCastException even after every child was found.
      return new ActivityParameterSettingBinding((LinearLayout) rootView, bt, edit, editTitle,
          seekbarSeriesInterval, seekbarSeriesPulseFreq, seekbarSeriesPulseNumber, seekbarTime,
          seriesIntervalProgress, seriesIntervalText, seriesPulseFreqProgress, seriesPulseFreqText,
          seriesPulseNumberProgress, seriesPulseNumberText, timeProgress, timeText);
    }
    // The id is turned into its full resource name for the message, for example ending in
    // id/time_text when that lookup was the one to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
