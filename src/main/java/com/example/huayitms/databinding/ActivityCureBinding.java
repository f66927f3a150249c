/*
 * Wraps the views of the activity_cure layout in typed fields so callers need no lookups of their
 * own. The inflate methods build the view tree and pass its root to bind, which looks up each
 * required child by resource id, casts it to the field's type and hands them all to the private
 * constructor. A single missing child stops bind with an exception naming that id, so a binding
 * exists only when every field holds a view. getRoot returns the top of the bound tree for
 * display.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one final reference per required child plus the root, all assigned once in the
 * constructor, so each binding stays fixed to the tree it was bound to.
 */
public final class ActivityCureBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; bind casts the given root to ConstraintLayout,
     * so the layout's outer element must be of that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field below is the child bind found under the matching R.id name, cast to the
     * declared type; a layout element of a different class under that id makes the cast fail with
     * ClassCastException.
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
    public final Button bt4;

    @NonNull
    public final CardView cardViewArguments;

    @NonNull
    public final CardView cardViewParameter;

    @NonNull
    public final CardView cardViewPattern;

    @NonNull
    public final CardView cardViewTime;

    /**
     * Typed as the hdodenhof CircleImageView, so the element with id civ_head must be that widget
     * or a subclass.
     */
    @NonNull
    public final CircleImageView civHead;

    @NonNull
    public final ImageView decrease;

    @NonNull
    public final ImageView deviceImg;

    @NonNull
    public final LinearLayout headPortrait;

    @NonNull
    public final ImageView increase;

    @NonNull
    public final TextView intensityRange;

    /**
     * Field model1 is filled from id model_1; as with the other snake_case ids, the field name
     * drops the underscores and capitalises the following letter.
     */
    @NonNull
    public final TextView model1;

    @NonNull
    public final TextView model2;

    @NonNull
    public final TextView model3;

    @NonNull
    public final TextView modelCustomized;

    /**
     * A CardView, while textModelIntroduction below is a TextView; the two come from the ids
     * model_introduction and text_model_introduction, and swapping their element types in the
     * layout makes bind throw ClassCastException.
     */
    @NonNull
    public final CardView modelIntroduction;

    @NonNull
    public final TextView modelSingle;

    @NonNull
    public final TextView modelTitle;

    @NonNull
    public final TextView patternSettings;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final TextView seekbarProgress;

    /**
     * The ids seriesInterval, seriesPulseFreq, seriesPulseNumber and testCure are written in camel
     * case in the layout, so their R.id names are the same as the field names.
     */
    @NonNull
    public final TextView seriesInterval;

    @NonNull
    public final TextView seriesPulseFreq;

    @NonNull
    public final TextView seriesPulseNumber;

    @NonNull
    public final TextView temperature;

    /**
     * A LinearLayout, so the element with id testCure must be a LinearLayout or subclass.
     */
    @NonNull
    public final LinearLayout testCure;

    @NonNull
    public final TextView textMode;

    @NonNull
    public final TextView textModelIntroduction;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView totalTime;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStimulusIntensity;

    @NonNull
    public final RelativeLayout type;

    /**
     * Typed as plain View, so bind casts nothing and any widget with R.id.view is accepted.
     */
    @NonNull
    public final View view;

    /**
     * Private, so objects are created only by bind, which has already checked each argument for
     * null; the constructor therefore stores them without checks.
     */
    private ActivityCureBinding(@NonNull ConstraintLayout rootView, @NonNull TextView auto,
            @NonNull Button bt, @NonNull Button bt2, @NonNull Button bt3, @NonNull Button bt4,
            @NonNull CardView cardViewArguments, @NonNull CardView cardViewParameter,
            @NonNull CardView cardViewPattern, @NonNull CardView cardViewTime,
            @NonNull CircleImageView civHead, @NonNull ImageView decrease,
            @NonNull ImageView deviceImg, @NonNull LinearLayout headPortrait,
            @NonNull ImageView increase, @NonNull TextView intensityRange, @NonNull TextView model1,
            @NonNull TextView model2, @NonNull TextView model3, @NonNull TextView modelCustomized,
            @NonNull CardView modelIntroduction, @NonNull TextView modelSingle,
            @NonNull TextView modelTitle, @NonNull TextView patternSettings, @NonNull SeekBar seekbar,
            @NonNull TextView seekbarProgress, @NonNull TextView seriesInterval,
            @NonNull TextView seriesPulseFreq, @NonNull TextView seriesPulseNumber,
            @NonNull TextView temperature, @NonNull LinearLayout testCure,
            @NonNull TextView textMode, @NonNull TextView textModelIntroduction,
            @NonNull TextView time, @NonNull TextView totalTime, @NonNull TextView tvDeviceName,
            @NonNull TextView tvName, @NonNull TextView tvStimulusIntensity,
            @NonNull RelativeLayout type, @NonNull View view) {
        // Assignments follow the parameter order; a new view needs a field, a parameter, an
        // assignment, a lookup in bind and an argument to the constructor call, each placed to
        // match.
        this.rootView = rootView;
        this.auto = auto;
        this.bt = bt;
        this.bt2 = bt2;
        this.bt3 = bt3;
        this.bt4 = bt4;
        this.cardViewArguments = cardViewArguments;
        this.cardViewParameter = cardViewParameter;
        this.cardViewPattern = cardViewPattern;
        this.cardViewTime = cardViewTime;
        this.civHead = civHead;
        this.decrease = decrease;
        this.deviceImg = deviceImg;
        this.headPortrait = headPortrait;
        this.increase = increase;
        this.intensityRange = intensityRange;
        this.model1 = model1;
        this.model2 = model2;
        this.model3 = model3;
        this.modelCustomized = modelCustomized;
        this.modelIntroduction = modelIntroduction;
        this.modelSingle = modelSingle;
        this.modelTitle = modelTitle;
        this.patternSettings = patternSettings;
        this.seekbar = seekbar;
        this.seekbarProgress = seekbarProgress;
        this.seriesInterval = seriesInterval;
        this.seriesPulseFreq = seriesPulseFreq;
        this.seriesPulseNumber = seriesPulseNumber;
        this.temperature = temperature;
        this.testCure = testCure;
        this.textMode = textMode;
        this.textModelIntroduction = textModelIntroduction;
        this.time = time;
        this.totalTime = totalTime;
        this.tvDeviceName = tvDeviceName;
        this.tvName = tvName;
        this.tvStimulusIntensity = tvStimulusIntensity;
        this.type = type;
        this.view = view;
    }

    /**
     * Returns the root that was passed to bind, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the returned tree is not attached anywhere and the caller
     * must add getRoot to a hierarchy.
     */
    @NonNull
    public static ActivityCureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if any, lets the inflater create layout parameters for the root; whether the
     * root is added to it depends only on attachToParent.
     */
    @NonNull
    public static ActivityCureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, which bind
        // requires, rather than the parent.
        View root = inflater.inflate(R.layout.activity_cure, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so that case needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree whose root is a ConstraintLayout containing every id below, not only one
     * built by inflate. Lookups proceed in the written order and stop at the first null, so the
     * exception names only the earliest missing id.
     */
    @NonNull
    public static ActivityCureBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Labeled block: a failed lookup breaks to the code after the block, and a complete pass
        // returns from inside, so that code runs only when a view is missing; the label and the
        // String named missingId later live in separate namespaces.
        missingId: {
            id = R.id.auto;
            // findViewById searches the root and all descendants, so a child may be nested at any
            // depth; it yields null when no view has the id.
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

            id = R.id.bt4;
            // bt4 is required as well, so a layout with only bt, bt2 and bt3 fails here.
            Button bt4 = (Button) rootView.findViewById(id);
            if (bt4 == null) {
                break missingId;
            }

            id = R.id.card_view_arguments;
            CardView cardViewArguments = (CardView) rootView.findViewById(id);
            if (cardViewArguments == null) {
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

            id = R.id.decrease;
            ImageView decrease = (ImageView) rootView.findViewById(id);
            if (decrease == null) {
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

            id = R.id.increase;
            ImageView increase = (ImageView) rootView.findViewById(id);
            if (increase == null) {
                break missingId;
            }

            id = R.id.intensity_range;
            TextView intensityRange = (TextView) rootView.findViewById(id);
            if (intensityRange == null) {
                break missingId;
            }

            // Lookup for model_1; the field and local are named model1.
            id = R.id.model_1;
            TextView model1 = (TextView) rootView.findViewById(id);
            if (model1 == null) {
                break missingId;
            }

            id = R.id.model_2;
            TextView model2 = (TextView) rootView.findViewById(id);
            if (model2 == null) {
                break missingId;
            }

            id = R.id.model_3;
            TextView model3 = (TextView) rootView.findViewById(id);
            if (model3 == null) {
                break missingId;
            }

            id = R.id.model_customized;
            TextView modelCustomized = (TextView) rootView.findViewById(id);
            if (modelCustomized == null) {
                break missingId;
            }

            id = R.id.model_introduction;
            CardView modelIntroduction = (CardView) rootView.findViewById(id);
            if (modelIntroduction == null) {
                break missingId;
            }

            id = R.id.model_single;
            TextView modelSingle = (TextView) rootView.findViewById(id);
            if (modelSingle == null) {
                break missingId;
            }

            id = R.id.model_title;
            TextView modelTitle = (TextView) rootView.findViewById(id);
            if (modelTitle == null) {
                break missingId;
            }

            id = R.id.pattern_settings;
            TextView patternSettings = (TextView) rootView.findViewById(id);
            if (patternSettings == null) {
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

            // Uses the camel-case id seriesInterval as written in the layout.
            id = R.id.seriesInterval;
            TextView seriesInterval = (TextView) rootView.findViewById(id);
            if (seriesInterval == null) {
                break missingId;
            }

            id = R.id.seriesPulseFreq;
            TextView seriesPulseFreq = (TextView) rootView.findViewById(id);
            if (seriesPulseFreq == null) {
                break missingId;
            }

            id = R.id.seriesPulseNumber;
            TextView seriesPulseNumber = (TextView) rootView.findViewById(id);
            if (seriesPulseNumber == null) {
                break missingId;
            }

            id = R.id.temperature;
            TextView temperature = (TextView) rootView.findViewById(id);
            if (temperature == null) {
                break missingId;
            }

            // Cast to LinearLayout, matching the testCure field.
            id = R.id.testCure;
            LinearLayout testCure = (LinearLayout) rootView.findViewById(id);
            if (testCure == null) {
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

            id = R.id.total_time;
            TextView totalTime = (TextView) rootView.findViewById(id);
            if (totalTime == null) {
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
            // No cast, matching the plain View field.
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // rootView is cast only after all children are found, so a root of another class fails
            // here with ClassCastException rather than with the missing-view message.
            return new ActivityCureBinding((ConstraintLayout) rootView, auto, bt, bt2, bt3, bt4,
                    cardViewArguments, cardViewParameter, cardViewPattern, cardViewTime, civHead,
                    decrease, deviceImg, headPortrait, increase, intensityRange, model1, model2,
                    model3, modelCustomized, modelIntroduction, modelSingle, modelTitle,
                    patternSettings, seekbar, seekbarProgress, seriesInterval, seriesPulseFreq,
                    seriesPulseNumber, temperature, testCure, textMode, textModelIntroduction, time,
                    totalTime, tvDeviceName, tvName, tvStimulusIntensity, type, view);
        }
        // getResourceName gives the form package:type/entry. For example, a layout lacking both
        // increase and total_time gives a message ending in id/increase, since increase is looked
        // up first and the break skips the rest.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is signalled by NullPointerException, which callers of bind and of both
        // inflate methods receive.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
