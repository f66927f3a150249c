/*
 * Screen for adding or editing one family member: it shows the nickname, phone and avatar, edits
 * the first two through a shared input dialog, and takes a new avatar from the camera or gallery
 * through a crop step. The mode comes from the "type" extra. In add mode the owner id comes from
 * shared preferences; in edit mode the ids and starting values come from the launching intent. On
 * commit, a newly picked avatar is uploaded first through the presenter, and uploadPhotoSuccess
 * then finishes the save with the returned image path; without a new avatar the save runs
 * directly. A successful save moves the baseline values and posts a MessageEvent; a successful
 * delete posts one too and closes the screen.
 */
package com.example.huayitms.ui.mine.familymember;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.FamilyMemberBean;
import com.example.huayitms.contract.FamilyInformationContract;
import com.example.huayitms.databinding.ActivityFamilyInformationBinding;
import com.example.huayitms.ui.mine.setting.HealthRecordActivity;
import com.example.huayitms.utils.RegexpUtil;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.utils.SelectImgeUtils;
import com.example.huayitms.utils.ToastUtil;
import com.example.huayitms.utils.VersionUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.FastUtil;
import com.yanzhenjie.sofia.Sofia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyInformationActivity extends MvpActivity<FamilyInformationContract.MyPresenter, ActivityFamilyInformationBinding> implements FamilyInformationContract.ImView, View.OnClickListener {

    /**
     * Extra key that holds the mode; only ADD_FAMILY_INFORMATION selects add mode, and any other
     * value, including the "" returned when the extra is absent, gives edit mode.
     */
    private static final String TYPE = "type";
    public static final String ADD_FAMILY_INFORMATION = "add_family_information";
    public static final String FAMILY_INFORMATION = "family_information";
    /**
     * Request codes that onActivityResult matches when camera or gallery results come back to this
     * screen.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int SELECT_PHOTO = 2;
    private SelectImgeUtils selectImgeUtils;
    private int userId;
    /**
     * Stays null until a cropped picture is displayed; commit treats a non-empty value as an
     * avatar change that must be uploaded before saving, and a successful save resets it to null.
     */
    private String imagePath = null;
    /**
     * Nickname and phone are snapshots read from the text views when clicked, and
     * uploadPhotoSuccess reuses them, so the save after an upload sends what was on screen at
     * commit time.
     */
    private String Nickname = "";
    private String phone = "";
    /**
     * Baseline of the last known saved values; commit compares against these to detect that
     * nothing changed. In add mode both start as "".
     */
    private String agoNickname = "";
    private String agoPhone = "";
    /**
     * Member id from the most recent successful save, 0 before any save; add-mode delete uses it.
     */
    private int id;
    /**
     * Circular crop with both Glide caches disabled, so every load reads the image anew instead of
     * reusing a cached bitmap.
     */
    private RequestOptions requestOptions = RequestOptions.circleCropTransform()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true);

    @Override
    protected FamilyInformationContract.MyPresenter createPresenter() {
        return new FamilyInformationContract.MyPresenter();
    }

    @Override
    public void initView() {
        settingStatusBar();
        // Falls back to 0 when the "id" preference is missing; after a successful save it is
        // replaced by the saved member's userId.
        userId = SPUtils.getInt("id", 0, MyApplication.getContext());
        // Add mode hides delete because nothing exists yet to delete; edit mode fills the fields
        // from the extras, records them as the baseline, and shows the health-record row and
        // warning.
        if (getType().equals(ADD_FAMILY_INFORMATION)){
            viewBinding.deleteBtn.setVisibility(View.GONE);
        }else {
            // An empty avatar skips loading and leaves the layout's own default image in place.
            if (!TextUtils.isEmpty(getAvator())){
                Glide.with(this).load(getAvator()).apply(requestOptions).placeholder(R.drawable.img_head_default)
                        .error(R.drawable.img_head_default).into(viewBinding.civHead);
            }
            viewBinding.tvChenghu.setText(getNickname());
            viewBinding.tvPhone.setText(getPhone());
            agoNickname = getNickname();
            agoPhone = getPhone();
            viewBinding.rlHealthRecord.setVisibility(View.VISIBLE);
            viewBinding.warn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {
        viewBinding.civHead.setOnClickListener(this);
        viewBinding.rlChenghu.setOnClickListener(this);
        viewBinding.rlPhone.setOnClickListener(this);
        viewBinding.rlHealthRecord.setOnClickListener(this);
        viewBinding.deleteBtn.setOnClickListener(this);
        viewBinding.tvTx.setOnClickListener(this);
        viewBinding.commitBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setHeadTitle("成员信息");
    }

    private void settingStatusBar() {

        // Makes the navigation bar transparent with content drawn under it, and gives the status
        // bar the same drawable as the header so the two look continuous.
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
    }

    /**
     * 开始方法
     * @param context contex
     * @param type 类型
     * @param id id
     */
    public static void start(Activity context, String type, String id, String nickname,
                             String avator, String phone, int familyId, int userid){
        // Edit-mode launch: "id" is the member id as a string used for delete, "userid" is the int
        // owner id used for saves and health records; "familyId" is written but never read in this
        // class.
        Intent intent = new Intent(context, FamilyInformationActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra("id", id);
        intent.putExtra("nickname", nickname);
        intent.putExtra("avator", avator);
        intent.putExtra("phone", phone);
        intent.putExtra("familyId", familyId);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }
    public static void start(Activity context, String type){
        // Add-mode launch sets only the type, so every other getter falls back to "" or 0.
        Intent intent = new Intent(context, FamilyInformationActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }
    /**
     * Each getter returns "" (or 0) when its extra is absent, so callers can compare with equals
     * without a null check on a missing key.
     */
    private String getType(){
        String type = "";
        if (getIntent().hasExtra(TYPE)){
            type = getIntent().getStringExtra(TYPE);
        }
        return type;
    }
    private String getId(){
        String id = "";
        if (getIntent().hasExtra("id")){
            id = getIntent().getStringExtra("id");
        }
        return id;
    }
    private int getuserId(){
        int id = 0;
        if (getIntent().hasExtra("userid")){
            id = getIntent().getIntExtra("userid",0);
        }
        return id;
    }
    private String getNickname(){
        String id = "";
        if (getIntent().hasExtra("nickname")){
            id = getIntent().getStringExtra("nickname");
        }
        return id;
    }
    private String getAvator(){
        String id = "";
        if (getIntent().hasExtra("avator")){
            id = getIntent().getStringExtra("avator");
        }
        return id;
    }
    private String getPhone(){
        String id = "";
        if (getIntent().hasExtra("phone")){
            id = getIntent().getStringExtra("phone");
        }
        return id;
    }
    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Closes this screen when a MessageEvent tagged with HealthRecordActivity arrives,
        // delivered on the main thread.
        if (FastUtil.isItTAG(event, HealthRecordActivity.class)) {
            finish();
        }
    }
    @Override
    public boolean isExistEventBus() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_family_information;
    }

    /**
     * Shared input dialog: type 1 edits the nickname, any other type the phone. Confirming only
     * writes into the text views; nothing is saved until commit.
     */
    private void showDialog(String msg, int type){
        final View view = LayoutInflater.from(this).inflate(R.layout.high_opinion_dialog_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        Button cancelButton = view.findViewById(R.id.btn_cancel_high_opion);
        Button agreeButton = view.findViewById(R.id.btn_agree_high_opion);
        TextView title = view.findViewById(R.id.title);
        final EditText et_input = view.findViewById(R.id.et_input);
        title.setText(msg);
        // Focus and keyboard are requested 500 ms later, after dialog.show() below has run, so the
        // field is on screen when the keyboard opens.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                et_input.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_input, 1);
            }
        }, 500);
        // The nickname field is prefilled with the current label when it is not empty.
        if (type == 1){
            if (!TextUtils.isEmpty(Nickname)){
                et_input.setText(Nickname);
            }
        }
        if (type == 2){
            // The phone field is always prefilled, even when the snapshot is empty.
            et_input.setText(phone);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String textstr =  et_input.getText().toString().trim();
                if (type == 1){
                    // The nickname is accepted as typed, even when empty; commit rejects an empty
                    // nickname later.
                    viewBinding.tvChenghu.setText(textstr);
                }else {
                    // The phone must be exactly 11 characters and pass RegexpUtil.matchPhone,
                    // otherwise a toast appears and the dialog stays open; for example, a 10-digit
                    // entry fails the length test before the regex runs.
                    if (textstr.length() != 11 || !RegexpUtil.matchPhone(textstr)) {
                        ToastUtil.showShortToastCenter(FamilyInformationActivity.this, "请输入正确的手机号");
                        return;
                    }else {
                        viewBinding.tvPhone.setText(et_input.getText().toString().trim());
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // Window changes are applied after show(): a transparent background so the layout's own
        // shape shows, a width of 276 dp converted to pixels, and a height that wraps the content.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = VersionUtil.dip2px(276, this);
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_chenghu:
                // Snapshot taken before opening the dialog so the type 1 branch can prefill the
                // current label.
                Nickname = viewBinding.tvChenghu.getText().toString().trim();
                showDialog("请输入称呼", 1);
                break;
                case R.id.tv_tx:
                case R.id.civ_head:
                    // Created lazily on first use; onRestoreInstanceState also creates one for a
                    // recreated screen.
                    if (selectImgeUtils == null) {
                        selectImgeUtils = new SelectImgeUtils(this, this);
                    }
                    selectImgeUtils.checkVersion();
                break;
                case R.id.rl_phone:
                phone = viewBinding.tvPhone.getText().toString().trim();
                showDialog("请输入手机号", 2);
                break;
                case R.id.rl_health_record:
                // Add mode uses the stored userId, which is replaced by the saved member's userId
                // after the first save; the row only becomes visible after that save.
                if (getType().equals(ADD_FAMILY_INFORMATION)){
                    HealthRecordActivity.start(this, userId, "relatives");
                }else {
                    HealthRecordActivity.start(this, getuserId(), "relatives");
                }
                break;
                case R.id.delete_btn:
                // Add mode deletes by the id from the last save (the button is only visible after
                // one); edit mode deletes by the id extra.
                if (getType().equals(ADD_FAMILY_INFORMATION)){
                    mPresenter.deleteFamilyMember(String.valueOf(id));
                }else {
                    mPresenter.deleteFamilyMember(getId());
                }
                break;
                case R.id.commit_btn:
                    // Commit order: nickname required, then the no-change check, then any pending
                    // upload, and otherwise a direct save with an empty image path. Changing only
                    // the phone passes the no-change check because agoPhone differs.
                    Nickname = viewBinding.tvChenghu.getText().toString().trim();
                    phone = viewBinding.tvPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(Nickname)){
                        showMsg("称呼不能为空，请输入称呼。");
                        return;
                    }
                    if (agoNickname.equals(Nickname) && agoPhone.equals(phone) && imagePath == null){
                        showMsg("您没有修改任何内容哟~");
                        return;
                    }
                    // Stops here after starting the upload; the save resumes in uploadPhotoSuccess
                    // with the server's image path.
                    if (!TextUtils.isEmpty(imagePath)){
                        mPresenter.uploadPhoto(imagePath);
                        return;
                    }
                    if (getType().equals(ADD_FAMILY_INFORMATION)){
                        mPresenter.addFamilyMember(userId+"", Nickname, "", phone);
                    }else {
                        mPresenter.addFamilyMember(getuserId()+"", Nickname, "", phone);
                    }
                break;
        }
    }

    /** A result that comes back to a recreated screen still finds the picture files. */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectImgeUtils = new SelectImgeUtils(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera success goes to cropping the captured photo, gallery success to cropping the
        // picked Uri, and crop success shows the result. Non-OK results are ignored at every step.
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK)
                    selectImgeUtils.startPhotoZoom();
                break;
            case SELECT_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    selectImgeUtils.startPhotoZoom(data.getData());
                }
                break;
            case SelectImgeUtils.PHOTO_ZOOM:
                if (resultCode == Activity.RESULT_OK) {
                    displayImage(selectImgeUtils.getPhotoZoomPath().getAbsolutePath());
                }
                break;
        }
    }
    private void displayImage(String imagePath) {
        // Only a non-empty path is stored as pending; on failure the earlier pending image, if
        // any, is kept.
        if (!TextUtils.isEmpty(imagePath)) {
            this.imagePath = imagePath;
            Glide.with(this).load(imagePath).apply(requestOptions).into(viewBinding.civHead);
        } else {
            showMsg("图片获取失败");
        }
    }

    @Override
    public void uploadPhotoSuccess(String imgpath) {
        // Second half of a commit that had an avatar: it uses the same owner id choice and the
        // snapshot fields, plus the uploaded image path.
        if (getType().equals(ADD_FAMILY_INFORMATION)){
            mPresenter.addFamilyMember(userId+"", Nickname, imgpath, phone);
        }else {
            mPresenter.addFamilyMember(getuserId()+"", Nickname, imgpath, phone);
        }
    }

    @Override
    public void addFamilyMemberSuccess(FamilyMemberBean data) {
        showMsg("成功");
        // Adopts the server's ids, moves the baseline and clears the pending image, so an
        // immediate repeat commit with no edits is reported as unchanged. The event uses this
        // class name as its tag.
        userId = data.getUserId();
        id = data.getId();
        agoPhone = phone;
        agoNickname = Nickname;
        imagePath = null;
        EventBus.getDefault().post(MessageEvent.newInstance(FamilyInformationActivity.class.getName()));
        // After the first save in add mode, delete and health record become available.
        if (viewBinding.deleteBtn.getVisibility() == View.GONE){
            viewBinding.deleteBtn.setVisibility(View.VISIBLE);
            viewBinding.rlHealthRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteFamilyMember() {
        // The event is posted before finish() so other screens are told about the deletion.
        EventBus.getDefault().post(MessageEvent.newInstance(FamilyInformationActivity.class.getName()));
        showMsg("删除成功！");
        finish();
    }

    @Override
    protected ActivityFamilyInformationBinding getViewBinding() {
        // Inflates into the base activity's root and attaches it right away.
        return ActivityFamilyInformationBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }
}
