/*
 * Holds direct references to the views of the fragment_mine layout, so callers do not repeat id
 * lookups. A caller either inflates the layout through one of the two inflate methods or passes an
 * already inflated tree to bind. Both paths end in bind, which looks up every view by id in a
 * fixed order and stops at the first absent one. Only after all lookups succeed does bind call the
 * private constructor, so each instance keeps non-null references for its whole life, and getRoot
 * hands back the root LinearLayout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the class is final
 * and its constructor private, so bind is the only way to get an instance.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the passed root to LinearLayout, so a layout whose root is
   * another type throws ClassCastException there, after every id lookup has already passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set exactly once in the constructor from the matching bind
   * lookup, so it is never null; the fields follow alphabetical order, which is also the order
   * bind checks them in.
   */
  @NonNull
  public final TextView awaitFahuo;

  @NonNull
  public final TextView awaitFahuoNumber;

  @NonNull
  public final TextView awaitFukuan;

  @NonNull
  public final TextView awaitFukuanNumber;

  @NonNull
  public final TextView awaitPingjia;

  @NonNull
  public final TextView awaitPingjiaNumber;

  @NonNull
  public final TextView awaitShouhuo;

  @NonNull
  public final TextView awaitShouhuoNumber;

  @NonNull
  public final TextView awaitTuikuan;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final TextView checkAll;

  /**
   * Typed as CircleImageView; because findViewById is generic, the assignment in bind casts the
   * found view, so if civ_mine_head resolves to a view of another class a ClassCastException is
   * thrown rather than the missing-view error.
   */
  @NonNull
  public final CircleImageView civMineHead;

  @NonNull
  public final TextView coupleBack;

  @NonNull
  public final TextView customerService;

  @NonNull
  public final TextView familyMember;

  @NonNull
  public final TextView healthRecord;

  @NonNull
  public final ImageView iconMessage;

  @NonNull
  public final TextView innerPassage;

  @NonNull
  public final TextView messageNumber;

  @NonNull
  public final TextView myDevice;

  @NonNull
  public final TextView myFeel;

  @NonNull
  public final TextView mySc;

  @NonNull
  public final TextView myTherapy;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView textDingdan;

  @NonNull
  public final ConstraintLayout topLogin;

  @NonNull
  public final TextView tvDd;

  @NonNull
  public final TextView tvFx;

  @NonNull
  public final TextView tvJf;

  @NonNull
  public final TextView tvMineName;

  @NonNull
  public final TextView tvMineNumber;

  @NonNull
  public final TextView tvMinePhone;

  @NonNull
  public final TextView tvSc;

  /**
   * Declared as plain View, so whatever widget carries the id view passes the type check; bind
   * enforces only that it is present.
   */
  @NonNull
  public final View view;

  /**
   * Private so that only bind can build an instance, and only after all 36 lookups succeed; the
   * argument list must stay in the same order as the fields, since neighbouring parameters share
   * types and a swap would still compile.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView awaitFahuo,
      @NonNull TextView awaitFahuoNumber, @NonNull TextView awaitFukuan,
      @NonNull TextView awaitFukuanNumber, @NonNull TextView awaitPingjia,
      @NonNull TextView awaitPingjiaNumber, @NonNull TextView awaitShouhuo,
      @NonNull TextView awaitShouhuoNumber, @NonNull TextView awaitTuikuan,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull TextView checkAll, @NonNull CircleImageView civMineHead,
      @NonNull TextView coupleBack, @NonNull TextView customerService,
      @NonNull TextView familyMember, @NonNull TextView healthRecord,
      @NonNull ImageView iconMessage, @NonNull TextView innerPassage,
      @NonNull TextView messageNumber, @NonNull TextView myDevice, @NonNull TextView myFeel,
      @NonNull TextView mySc, @NonNull TextView myTherapy, @NonNull ImageView setting,
      @NonNull TextView textDingdan, @NonNull ConstraintLayout topLogin, @NonNull TextView tvDd,
      @NonNull TextView tvFx, @NonNull TextView tvJf, @NonNull TextView tvMineName,
      @NonNull TextView tvMineNumber, @NonNull TextView tvMinePhone, @NonNull TextView tvSc,
      @NonNull View view) {
    this.rootView = rootView;
    this.awaitFahuo = awaitFahuo;
    this.awaitFahuoNumber = awaitFahuoNumber;
    this.awaitFukuan = awaitFukuan;
    this.awaitFukuanNumber = awaitFukuanNumber;
    this.awaitPingjia = awaitPingjia;
    this.awaitPingjiaNumber = awaitPingjiaNumber;
    this.awaitShouhuo = awaitShouhuo;
    this.awaitShouhuoNumber = awaitShouhuoNumber;
    this.awaitTuikuan = awaitTuikuan;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.checkAll = checkAll;
    this.civMineHead = civMineHead;
    this.coupleBack = coupleBack;
    this.customerService = customerService;
    this.familyMember = familyMember;
    this.healthRecord = healthRecord;
    this.iconMessage = iconMessage;
    this.innerPassage = innerPassage;
    this.messageNumber = messageNumber;
    this.myDevice = myDevice;
    this.myFeel = myFeel;
    this.mySc = mySc;
    this.myTherapy = myTherapy;
    this.setting = setting;
    this.textDingdan = textDingdan;
    this.topLogin = topLogin;
    this.tvDd = tvDd;
    this.tvFx = tvFx;
    this.tvJf = tvJf;
    this.tvMineName = tvMineName;
    this.tvMineNumber = tvMineNumber;
    this.tvMinePhone = tvMinePhone;
    this.tvSc = tvSc;
    this.view = view;
  }

  /**
   * Satisfies ViewBinding with a covariant LinearLayout return, so callers get the concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for no parent and no attach; with a null parent the inflater has no container to
   * build LayoutParams from, so the root's layout_ attributes in the XML are ignored.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching: passing parent still gives the root
    // LayoutParams suited to that parent, and the explicit addView below does the attaching, so
    // bind always receives the layout's own root rather than the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout holding all 36 ids, whether it came from inflate
   * or was inflated elsewhere; findViewById searches the root and all its descendants, and if an
   * id appears twice the first view found is the one bound.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // Labeled block: each failed check leaves with id still holding the id that failed, and the
    // return inside the block is the only way out that throws no exception.
    missingId: {
      // Lookups stop at the first absent view, so when several are missing the message names only
      // the earliest; e.g. if await_fahuo is present but await_fahuo_number is not, id is left as
      // R.id.await_fahuo_number and none of the later lookups run.
      id = R.id.await_fahuo;
      TextView awaitFahuo = rootView.findViewById(id);
      if (awaitFahuo == null) {
        break missingId;
      }

      id = R.id.await_fahuo_number;
      TextView awaitFahuoNumber = rootView.findViewById(id);
      if (awaitFahuoNumber == null) {
        break missingId;
      }

      id = R.id.await_fukuan;
      TextView awaitFukuan = rootView.findViewById(id);
      if (awaitFukuan == null) {
        break missingId;
      }

      id = R.id.await_fukuan_number;
      TextView awaitFukuanNumber = rootView.findViewById(id);
      if (awaitFukuanNumber == null) {
        break missingId;
      }

      id = R.id.await_pingjia;
      TextView awaitPingjia = rootView.findViewById(id);
      if (awaitPingjia == null) {
        break missingId;
      }

      id = R.id.await_pingjia_number;
      TextView awaitPingjiaNumber = rootView.findViewById(id);
      if (awaitPingjiaNumber == null) {
        break missingId;
      }

      id = R.id.await_shouhuo;
      TextView awaitShouhuo = rootView.findViewById(id);
      if (awaitShouhuo == null) {
        break missingId;
      }

      id = R.id.await_shouhuo_number;
      TextView awaitShouhuoNumber = rootView.findViewById(id);
      if (awaitShouhuoNumber == null) {
        break missingId;
      }

      id = R.id.await_tuikuan;
      TextView awaitTuikuan = rootView.findViewById(id);
      if (awaitTuikuan == null) {
        break missingId;
      }

      id = R.id.card_view1;
      CardView cardView1 = rootView.findViewById(id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.card_view2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.card_view3;
      CardView cardView3 = rootView.findViewById(id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.check_all;
      TextView checkAll = rootView.findViewById(id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.civ_mine_head;
      CircleImageView civMineHead = rootView.findViewById(id);
      if (civMineHead == null) {
        break missingId;
      }

      id = R.id.couple_back;
      TextView coupleBack = rootView.findViewById(id);
      if (coupleBack == null) {
        break missingId;
      }

      id = R.id.customer_service;
      TextView customerService = rootView.findViewById(id);
      if (customerService == null) {
        break missingId;
      }

      id = R.id.family_member;
      TextView familyMember = rootView.findViewById(id);
      if (familyMember == null) {
        break missingId;
      }

      id = R.id.health_record;
      TextView healthRecord = rootView.findViewById(id);
      if (healthRecord == null) {
        break missingId;
      }

      id = R.id.icon_message;
      ImageView iconMessage = rootView.findViewById(id);
      if (iconMessage == null) {
        break missingId;
      }

      id = R.id.inner_passage;
      TextView innerPassage = rootView.findViewById(id);
      if (innerPassage == null) {
        break missingId;
      }

      id = R.id.message_number;
      TextView messageNumber = rootView.findViewById(id);
      if (messageNumber == null) {
        break missingId;
      }

      id = R.id.my_device;
      TextView myDevice = rootView.findViewById(id);
      if (myDevice == null) {
        break missingId;
      }

      id = R.id.my_feel;
      TextView myFeel = rootView.findViewById(id);
      if (myFeel == null) {
        break missingId;
      }

      id = R.id.my_sc;
      TextView mySc = rootView.findViewById(id);
      if (mySc == null) {
        break missingId;
      }

      id = R.id.my_therapy;
      TextView myTherapy = rootView.findViewById(id);
      if (myTherapy == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.text_dingdan;
      TextView textDingdan = rootView.findViewById(id);
      if (textDingdan == null) {
        break missingId;
      }

      id = R.id.top_login;
      ConstraintLayout topLogin = rootView.findViewById(id);
      if (topLogin == null) {
        break missingId;
      }

      id = R.id.tv_dd;
      TextView tvDd = rootView.findViewById(id);
      if (tvDd == null) {
        break missingId;
      }

      id = R.id.tv_fx;
      TextView tvFx = rootView.findViewById(id);
      if (tvFx == null) {
        break missingId;
      }

      id = R.id.tv_jf;
      TextView tvJf = rootView.findViewById(id);
      if (tvJf == null) {
        break missingId;
      }

      id = R.id.tv_mine_name;
      TextView tvMineName = rootView.findViewById(id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tv_mine_number;
      TextView tvMineNumber = rootView.findViewById(id);
      if (tvMineNumber == null) {
        break missingId;
      }

      id = R.id.tv_mine_phone;
      TextView tvMinePhone = rootView.findViewById(id);
      if (tvMinePhone == null) {
        break missingId;
      }

      id = R.id.tv_sc;
      TextView tvSc = rootView.findViewById(id);
      if (tvSc == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 36 checks passed; the arguments are positional and must match the
      // constructor's parameter order exactly.
      return new FragmentMineBinding((LinearLayout) rootView, awaitFahuo, awaitFahuoNumber,
          awaitFukuan, awaitFukuanNumber, awaitPingjia, awaitPingjiaNumber, awaitShouhuo,
          awaitShouhuoNumber, awaitTuikuan, cardView1, cardView2, cardView3, checkAll, civMineHead,
          coupleBack, customerService, familyMember, healthRecord, iconMessage, innerPassage,
          messageNumber, myDevice, myFeel, mySc, myTherapy, setting, textDingdan, topLogin, tvDd,
          tvFx, tvJf, tvMineName, tvMineNumber, tvMinePhone, tvSc, view);
    }
    // getResourceName turns the numeric id into its package:type/entry form, e.g.
    // package:id/await_fahuo_number for the case above, so the error names the layout id rather
    // than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never null-check the binding, so
    // fragment_mine must keep every one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
