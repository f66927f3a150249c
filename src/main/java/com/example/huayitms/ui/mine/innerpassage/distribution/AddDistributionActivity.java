/*
 * Form for adding a distributor or editing an existing one, covering a head picture, name, phone,
 * unit, department and remark. The "type" extra set by start picks the mode: UPDATE fills the
 * fields from the parcelable "bean", and on submit the same value decides whether the presenter
 * updates or saves. Each text field is edited through an EditTextDialog whose agree callback
 * writes both the field and its TextView. The picture goes through camera or album, then cropping,
 * then an upload through the presenter, and only the URL that the upload returns becomes img_url.
 * A successful save posts a MessageEvent carrying this class's name and closes the screen.
 */
package com.example.huayitms.ui.mine.innerpassage.distribution;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.DistributionBean;
import com.example.huayitms.contract.AddDistributionContract;
import com.example.huayitms.databinding.ActivityAddDistributionBinding;
import com.example.huayitms.ui.dialog.EditTextDialog;
import com.example.huayitms.utils.BitmapUtils;
import com.example.huayitms.utils.CameraUtils;
import com.example.huayitms.utils.RegexpUtil;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.utils.SelectImgeUtils;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.yanzhenjie.sofia.Sofia;

import org.greenrobot.eventbus.EventBus;

public class AddDistributionActivity extends MvpActivity<AddDistributionContract.MyPresenter, ActivityAddDistributionBinding>
        implements View.OnClickListener, AddDistributionContract.ImView {
    /**
     * Values of the "type" extra. Any other value opens an empty form whose submit button does
     * nothing once validation passes.
     */
    public static final String ADD = "add";
    /**
     * Request codes that onActivityResult matches, together with SelectImgeUtils.PHOTO_ZOOM.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int SELECT_PHOTO = 2;
    public static final String UPDATE = "update";
    private SelectImgeUtils selectImgeUtils;
    private String imagePath;
    private Bitmap orc_bitmap;
    private String base64Pic;
    /**
     * The text fields start empty rather than null, so the TextUtils checks and the presenter
     * calls get empty strings for fields the user never set.
     */
    private String img_url = "";
    private String name = "";
    private String phone = "";
    private String unitName = "";
    private String deptName = "";
    private String remark = "";
    /**
     * Set only in UPDATE mode; its id tells the presenter which record to update.
     */
    private DistributionBean.RecordsDTO bean;
    @Override
    protected ActivityAddDistributionBinding getViewBinding() {
        return ActivityAddDistributionBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected AddDistributionContract.MyPresenter createPresenter() {
        return new AddDistributionContract.MyPresenter();
    }

    /**
     * Opens the form in the given mode without a record, as needed for ADD.
     */
    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, AddDistributionActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Also passes the record to edit; RecordsDTO travels in the intent as a Parcelable.
     */
    public static void start(Activity activity,String type,DistributionBean.RecordsDTO bean){
        Intent intent = new Intent(activity, AddDistributionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    /**
     * Returns an empty string when no type was given, which matches neither ADD nor UPDATE.
     */
    private String getType() {
        if(getIntent().hasExtra("type")){
            return getIntent().getStringExtra("type");
        }
        return "";
    }

    /**
     * Returns null when the caller passed no record.
     */
    private DistributionBean.RecordsDTO getBean(){
        if(getIntent().hasExtra("bean")){
            return (DistributionBean.RecordsDTO) getIntent().getParcelableExtra("bean");
        }
        return null;
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        // Header and status bar use the same drawable so they appear as one band.
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
    }

    @Override
    public void initEvent() {
        // Every row and the submit button share onClick, which switches on the view id.
        viewBinding.head.setOnClickListener(this);
        viewBinding.name.setOnClickListener(this);
        viewBinding.unitName.setOnClickListener(this);
        viewBinding.phone.setOnClickListener(this);
        viewBinding.deptName.setOnClickListener(this);
        viewBinding.remark.setOnClickListener(this);
        viewBinding.btCommit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setHeadTitle("添加分销员");
        // Copying the record into the fields means any field the user leaves alone is resent
        // unchanged on submit, and the record's picture stays in use unless a new upload succeeds.
        if(getType().equals(UPDATE)){
            bean=getBean();
            img_url=bean.getImgUrl();
            name=bean.getName();
            phone=bean.getMobilephone();
            unitName=bean.getUnitName();
            deptName=bean.getDeptName();
            remark=bean.getRemark();
            viewBinding.tvName.setText(name);
            viewBinding.tvPhone.setText(phone);
            viewBinding.tvUnitName.setText(bean.getUnitName());
            viewBinding.tvDeptName.setText(bean.getDeptName());
            viewBinding.tvRemark.setText(bean.getRemark());
            Glide.with(this).load(img_url).into(viewBinding.civHead);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head:
                // Created on the first tap and then reused, because the later activity results
                // call back into this same instance.
                if (selectImgeUtils == null) {
                    selectImgeUtils = new SelectImgeUtils(this, this);
                }
                selectImgeUtils.checkVersion();
                break;
            case R.id.name:
                new EditTextDialog(this, "请输入名称", new EditTextDialog.Listener() {
                    @Override
                    public void agree(String inputText) {
                        // An empty name is refused and the previous one is kept. The unit,
                        // department and remark dialogs accept any text, including empty, and
                        // overwrite the old value.
                        if (TextUtils.isEmpty(inputText)) {
                            showMsg("昵称不能为空");
                        } else {
                            name = inputText;
                            viewBinding.tvName.setText(name);
                        }
                    }

                    @Override
                    public void cancel(String inputText) {

                    }
                });
                break;
            case R.id.unitName:
                new EditTextDialog(this, "请输入单位名称", new EditTextDialog.Listener() {
                    @Override
                    public void agree(String inputText) {
                        unitName = inputText;
                        viewBinding.tvUnitName.setText(unitName);
                    }

                    @Override
                    public void cancel(String inputText) {

                    }
                });
                break;
            case R.id.phone:
                new EditTextDialog(this, "请输入手机号", new EditTextDialog.Listener() {
                    @Override
                    public void agree(String inputText) {
                        // Only input that is 11 characters long and also passes
                        // RegexpUtil.matchPhone is taken and shown as the phone number.
                        if (inputText.length() != 11 || !RegexpUtil.matchPhone(inputText)) {
                            showMsg("请输入正确的手机号");
                        } else {
                            phone = inputText;
                            viewBinding.tvPhone.setText(phone);
                        }
                    }

                    @Override
                    public void cancel(String inputText) {

                    }
                });
                break;
            case R.id.deptName:
                new EditTextDialog(this, "请输入科室名称", new EditTextDialog.Listener() {
                    @Override
                    public void agree(String inputText) {
                        deptName = inputText;
                        viewBinding.tvDeptName.setText(deptName);
                    }

                    @Override
                    public void cancel(String inputText) {

                    }
                });
                break;
            case R.id.remark:
                new EditTextDialog(this, "请输入备注", new EditTextDialog.Listener() {
                    @Override
                    public void agree(String inputText) {
                        remark = inputText;
                        viewBinding.tvRemark.setText(remark);
                    }

                    @Override
                    public void cancel(String inputText) {

                    }
                });
                break;
            case R.id.bt_commit:
                // Only name and phone are required; the phone has already passed the 11-character
                // check in its dialog.
                if(TextUtils.isEmpty(name)){
                    showMsg("名称不能为空！");
                }else if(TextUtils.isEmpty(phone)){
                    showMsg("手机号不能为空！");
                }else{
                    // The int stored under "id" in SPUtils, or 0 if none is stored, is sent as the
                    // first argument of both presenter calls.
                    int id= SPUtils.getInt("id",0,MyApplication.getContext());
                    if(getType().equals(UPDATE)){//更新分销员信息
                        mPresenter.updateDistribution(id,bean.getId(),img_url,name,phone,unitName,deptName,remark);
                    }else if(getType().equals(ADD)){//添加分销员
                        mPresenter.saveDistribution(id,img_url,name,phone,unitName,deptName,remark);
                    }
                }
                break;
        }
    }


    /** A result that comes back to a recreated screen still finds the picture files. */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The instance created in onClick is lost when the activity is recreated, and
        // onActivityResult calls it without a null check, so it is rebuilt here.
        selectImgeUtils = new SelectImgeUtils(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result (TAKE_PHOTO) crops the photo that SelectImgeUtils itself tracked, an
        // album result (SELECT_PHOTO) crops the Uri returned in data, and the crop result
        // (PHOTO_ZOOM) hands the cropped file's path to displayImage. A result other than
        // RESULT_OK stops the chain at that step.
        switch (requestCode) {
            case TAKE_PHOTO://拍照返回
                if (resultCode == RESULT_OK) {
                    selectImgeUtils.startPhotoZoom();
                }

                break;
            case SELECT_PHOTO://相册返回
                if (resultCode == RESULT_OK) {
                    selectImgeUtils.startPhotoZoom(data.getData());
                }
                break;

            case SelectImgeUtils.PHOTO_ZOOM://裁剪返回，最后得到图片
                if (resultCode == RESULT_OK) {
                    displayImage(selectImgeUtils.getPhotoZoomPath().getAbsolutePath());
                }
                break;
        }
    }

    /**
     * Starts the upload before decoding the file locally. The head view is not filled from the
     * local file here, only from the URL that uploadPhotoSuccess later receives.
     */
    private void displayImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            this.imagePath = imagePath;
            mPresenter.uploadPhoto(imagePath);
            //将要显示的图片存储为Bitmap
            orc_bitmap = BitmapFactory.decodeFile(imagePath);
            //图片压缩
            orc_bitmap = CameraUtils.compression(orc_bitmap);
            base64Pic = BitmapUtils.bitmapToBase64(orc_bitmap);


        } else {
            showMsg("图片获取失败");
        }
    }

    @Override
    public void uploadPhotoSuccess(String imgPath) {
        showMsg("头像设置成功");
        this.img_url=imgPath;
        Glide.with(this).load(imgPath).into(viewBinding.civHead);
    }

    @Override
    public void saveDistributionSuccess() {
        // The event carries this class's name so that receivers can tell it came from this screen;
        // finishing right after leaves the previous screen to handle it.
        EventBus.getDefault().post(MessageEvent.newInstance(AddDistributionActivity.class.getName()));
        finish();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }
}
