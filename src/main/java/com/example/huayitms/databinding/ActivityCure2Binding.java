/*
 * Wraps the views of the activity_cure2 layout so callers reach each widget through a typed field
 * instead of repeated lookups. Either inflate method builds the view tree and hands its root to
 * bind. bind finds every required child by resource id, casts it and passes them all to the
 * private constructor. Because bind refuses to build an object while any child is absent, every
 * public field of a returned binding holds a view, and getRoot gives the top of the same tree.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Holds one final reference per required child of the layout plus the root. All of them are
 * assigned once in the constructor and never change, so a binding stays tied to the view tree it
 * was bound to.
 */
public final class ActivityCure2Binding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the root it is given to
     * ConstraintLayout, so the layout's top element must be of that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is the child that bind found under the matching R.id name, cast to
     * the declared type; a layout element of another class under that id makes the cast in bind
     * fail with ClassCastException.
     */
    @NonNull
    public final TextView auto;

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
     * Typed as the hdodenhof CircleImageView widget, so the element carrying civ_head must be that
     * widget or a subclass of it.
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
    public final TextView manualOperation;

    @NonNull
    public final TextView patternPresentation;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final TextView seekbarProgress;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final TextView temperature;

    @NonNull
    public final TextView textModeHint;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStimulusIntensity;

    @NonNull
    public final RelativeLayout type;

    /**
     * Declared as plain View, so bind does no cast and whatever widget carries R.id.view is
     * accepted.
     */
    @NonNull
    public final View view;

    /**
     * Private, so instances come only from bind; it stores its arguments without checks because
     * bind has already rejected any null.
     */
    private ActivityCure2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView auto,
            @NonNull Button bt, @NonNull Button bt2, @NonNull Button bt3,
            @NonNull CardView cardViewParameter, @NonNull CardView cardViewPattern,
            @NonNull CardView cardViewTime, @NonNull CircleImageView civHead,
            @NonNull ImageView deviceImg, @NonNull LinearLayout headPortrait,
            @NonNull TextView intensityRange, @NonNull TextView manualOperation,
            @NonNull TextView patternPresentation, @NonNull SeekBar seekbar,
            @NonNull TextView seekbarProgress, @NonNull Spinner spinner,
            @NonNull TextView temperature, @NonNull TextView textModeHint, @NonNull TextView time,
            @NonNull TextView tvDeviceName, @NonNull TextView tvName,
            @NonNull TextView tvStimulusIntensity, @NonNull RelativeLayout type,
            @NonNull View view) {
        // Parameters and assignments follow one order; adding a view means adding a field, a
        // parameter, an assignment, a lookup in bind and an argument to its constructor call, all
        // in matching positions.
        this.rootView = rootView;
        this.auto = auto;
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
        this.manualOperation = manualOperation;
        this.patternPresentation = patternPresentation;
        this.seekbar = seekbar;
        this.seekbarProgress = seekbarProgress;
        this.spinner = spinner;
        this.temperature = temperature;
        this.textModeHint = textModeHint;
        this.time = time;
        this.tvDeviceName = tvDeviceName;
        this.tvName = tvName;
        this.tvStimulusIntensity = tvStimulusIntensity;
        this.type = type;
        this.view = view;
    }

    /**
     * Returns the same object that was passed to bind, now typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the result detached; the caller must place getRoot into a
     * hierarchy itself.
     */
    @NonNull
    public static ActivityCure2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When given, the parent goes to the inflater so the root's layout parameters are created for
     * that parent type; attaching is a separate step below.
     */
    @NonNull
    public static ActivityCure2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout's own root rather
        // than the parent, and that root is what bind needs.
        View root = inflater.inflate(R.layout.activity_cure2, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so that flag requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a ConstraintLayout holding all the ids below, whether
     * it came from inflate or from elsewhere. Lookups run in the order written and stop at the
     * first null, so only one missing id is ever reported.
     */
    @NonNull
    public static ActivityCure2Binding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Labeled block: each failed lookup breaks out of it to the error code after it, while a
        // full pass ends in the return inside, so the code after the block runs only on failure.
        missingId: {
            id = R.id.auto;
            // findViewById searches the root and all its descendants, so the child may sit at any
            // depth; it returns null when no view carries the id.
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

            id = R.id.bt3;
            Button bt3 = (Button) rootView.findViewById(id);
            if (bt3 == null) {
                break missingId;
            }

            id = R.id.card_view_parameter;
            CardView cardViewParameter = (CardView) rootView.findViewById(id);
            if (cardViewParameter == null) {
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

            id = R.id.intensity_range;
            TextView intensityRange = (TextView) rootView.findViewById(id);
            if (intensityRange == null) {
                break missingId;
            }

            id = R.id.manual_operation;
            TextView manualOperation = (TextView) rootView.findViewById(id);
            if (manualOperation == null) {
                break missingId;
            }

            id = R.id.pattern_presentation;
            TextView patternPresentation = (TextView) rootView.findViewById(id);
            if (patternPresentation == null) {
                break missingId;
            }

            id = R.id.seekbar;
            SeekBar seekbar = (SeekBar) rootView.findViewById(id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.seekbar_progress;
            TextView seekbarProgress = (TextView) rootView.findViewById(id);
            if (seekbarProgress == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = (Spinner) rootView.findViewById(id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.temperature;
            TextView temperature = (TextView) rootView.findViewById(id);
            if (temperature == null) {
                break missingId;
            }

            id = R.id.text_mode_hint;
            TextView textModeHint = (TextView) rootView.findViewById(id);
            if (textModeHint == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = (TextView) rootView.findViewById(id);
            if (time == null) {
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

            id = R.id.tv_stimulus_intensity;
            TextView tvStimulusIntensity = (TextView) rootView.findViewById(id);
            if (tvStimulusIntensity == null) {
                break missingId;
            }

            id = R.id.type;
            RelativeLayout type = (RelativeLayout) rootView.findViewById(id);
            if (type == null) {
                break missingId;
            }

            id = R.id.view;
            // No cast, matching the field's plain View type.
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // The cast of rootView happens only after every child was found, so a root of the
            // wrong class fails here with ClassCastException instead of the missing-view message.
            return new ActivityCure2Binding((ConstraintLayout) rootView, auto, bt, bt2, bt3,
                    cardViewParameter, cardViewPattern, cardViewTime, civHead, deviceImg,
                    headPortrait, intensityRange, manualOperation, patternPresentation, seekbar,
                    seekbarProgress, spinner, temperature, textModeHint, time, tvDeviceName,
                    tvName, tvStimulusIntensity, type, view);
        }
        // getResourceName turns the numeric id into the form package:type/entry. For example, a
        // layout lacking both bt2 and spinner produces a message ending in id/bt2, since bt2 is
        // looked up first and the break skips spinner.
        String missingId = rootView.getResources().getResourceName(id);
        // The absent view is reported as NullPointerException, which reaches callers of bind and
        // of both inflate methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
