/*
 * Binds a ConstraintLayout root with twenty named descendants, among them two card views, three
 * buttons, an edit text, a recycler view, three relative layouts and several text views. inflate
 * creates the tree from the layout resource and passes its root to bind. bind resolves each id
 * under that root in the order the fields are declared. The first id that resolves to nothing
 * stops the lookups and is reported by name in a NullPointerException; otherwise all twenty views
 * plus the root go into the private constructor. The object holds no other state and does not
 * change after construction.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivityIssueDetailsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, as the same ConstraintLayout that bind received.
   */
  private final ConstraintLayout rootView;

  public final CardView cardViewArguments;

  public final Button configurationParameter;

  /**
   * Typed EditText, so bind throws ClassCastException if the view under this id is a plain
   * TextView.
   */
  public final EditText edit;

  public final LinearLayout llDescription;

  /**
   * Same id as the AppCompatTextView field in ActivityHistoryDetailsBinding but typed CardView
   * here, so each binding only works with its own layout.
   */
  public final CardView modelIntroduction;

  public final TextView modelTitle;

  public final TextView name;

  public final Button nextBtn;

  public final TextView phone;

  public final RecyclerView recycler;

  public final RelativeLayout rlName;

  public final RelativeLayout rlPersonalDetails;

  public final RelativeLayout rlPhone;

  public final TextView seriesInterval;

  public final TextView seriesPulseFreq;

  public final TextView seriesPulseNumber;

  /**
   * Typed Button, so bind casts whatever view carries this id to Button.
   */
  public final Button textConsultation;

  public final TextView textModelIntroduction;

  public final TextView totalTime;

  /**
   * Declared as plain View, so any widget type under this id is accepted.
   */
  public final View view;

  /**
   * Private, so every instance comes from bind with all twenty views already checked for null.
   */
  private ActivityIssueDetailsBinding(ConstraintLayout rootView, CardView cardViewArguments,
      Button configurationParameter, EditText edit, LinearLayout llDescription,
      CardView modelIntroduction, TextView modelTitle, TextView name, Button nextBtn, TextView phone,
      RecyclerView recycler, RelativeLayout rlName, RelativeLayout rlPersonalDetails,
      RelativeLayout rlPhone, TextView seriesInterval, TextView seriesPulseFreq,
      TextView seriesPulseNumber, Button textConsultation, TextView textModelIntroduction,
      TextView totalTime, View view) {
    this.rootView = rootView;
    this.cardViewArguments = cardViewArguments;
    this.configurationParameter = configurationParameter;
    this.edit = edit;
    this.llDescription = llDescription;
    this.modelIntroduction = modelIntroduction;
    this.modelTitle = modelTitle;
    this.name = name;
    this.nextBtn = nextBtn;
    this.phone = phone;
    this.recycler = recycler;
    this.rlName = rlName;
    this.rlPersonalDetails = rlPersonalDetails;
    this.rlPhone = rlPhone;
    this.seriesInterval = seriesInterval;
    this.seriesPulseFreq = seriesPulseFreq;
    this.seriesPulseNumber = seriesPulseNumber;
    this.textConsultation = textConsultation;
    this.textModelIntroduction = textModelIntroduction;
    this.totalTime = totalTime;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityIssueDetailsBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root is returned detached and without
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityIssueDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than the parent, while
    // a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_issue_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the twenty lookups strictly in field order; when several ids are missing, only the first
   * in this order is reported, so the message can change as missing views are restored one by one.
   */
  public static ActivityIssueDetailsBinding bind(View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block; the return at its end is the only
    // way to leave it normally.
    missingId: {
      id = R.id.card_view_arguments;
      CardView cardViewArguments = rootView.findViewById(id);
      if (cardViewArguments == null) {
        break missingId;
      }

      id = R.id.configuration_parameter;
      Button configurationParameter = rootView.findViewById(id);
      if (configurationParameter == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = rootView.findViewById(id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.model_introduction;
      CardView modelIntroduction = rootView.findViewById(id);
      if (modelIntroduction == null) {
        break missingId;
      }

      id = R.id.model_title;
      TextView modelTitle = rootView.findViewById(id);
      if (modelTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = rootView.findViewById(id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_personal_details;
      RelativeLayout rlPersonalDetails = rootView.findViewById(id);
      if (rlPersonalDetails == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      // The three series lookups follow the same pattern as the rest; each must resolve to a
      // TextView, or the assignment throws ClassCastException.
      id = R.id.seriesInterval;
      TextView seriesInterval = rootView.findViewById(id);
      if (seriesInterval == null) {
        break missingId;
      }

      id = R.id.seriesPulseFreq;
      TextView seriesPulseFreq = rootView.findViewById(id);
      if (seriesPulseFreq == null) {
        break missingId;
      }

      id = R.id.seriesPulseNumber;
      TextView seriesPulseNumber = rootView.findViewById(id);
      if (seriesPulseNumber == null) {
        break missingId;
      }

      id = R.id.text_consultation;
      Button textConsultation = rootView.findViewById(id);
      if (textConsultation == null) {
        break missingId;
      }

      id = R.id.text_model_introduction;
      TextView textModelIntroduction = rootView.findViewById(id);
      if (textModelIntroduction == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = rootView.findViewById(id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // All lookups passed; the root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ActivityIssueDetailsBinding((ConstraintLayout) rootView, cardViewArguments,
          configurationParameter, edit, llDescription, modelIntroduction, modelTitle, name, nextBtn,
          phone, recycler, rlName, rlPersonalDetails, rlPhone, seriesInterval, seriesPulseFreq,
          seriesPulseNumber, textConsultation, textModelIntroduction, totalTime, view);
    }
    // Example: if every view except phone is present, the lookups for name and nextBtn succeed, id
    // is left as R.id.phone, and getResourceName turns it into a name of the form
    // package:id/phone.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
