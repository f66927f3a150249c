/*
 * Lets the user photograph or pick the front and back of an ID card, uploads each image, and
 * collects the fields read back into one IdCardBean. The status extra passed to start shapes the
 * screen: any status but 4 fetches the saved record, 1 and 2 lock both images and hide the next
 * button, and 0, 2 and 3 show a status panel. A tap on either image records the side in type and
 * goes through SelectImgeUtils. onActivityResult resolves the image path, displayImage compresses
 * and uploads the image, and uploadPhotoSuccess merges the result. The next button passes the bean
 * on once four key fields are filled.
 */
package com.example.huayitms.ui.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.huayitms.R;
import com.example.huayitms.bean.IdCardBean;
import com.example.huayitms.contract.RealNameAuthenticationContract;
import com.example.huayitms.databinding.ActivityRealNameAuthenticationBinding;
import com.example.huayitms.utils.BitmapUtils;
import com.example.huayitms.utils.CameraUtils;
import com.example.huayitms.utils.SelectImgeUtils;
import com.example.mvplibrary.mvp.MvpActivity;
import com.yanzhenjie.sofia.Sofia;

import java.io.File;

/**
 * 实名认证
 */
public class RealNameAuthenticationActivity extends MvpActivity<RealNameAuthenticationContract.MyPresenter, ActivityRealNameAuthenticationBinding>
        implements RealNameAuthenticationContract.ImView, View.OnClickListener {

    /**
     * onActivityResult dispatches on these two codes, so the camera and gallery requests must be
     * started with them; a result with any other code is ignored.
     */
    public static final int TAKE_PHOTO = 1;//拍照请求码
    public static final int SELECT_PHOTO = 2;//相册请求码

    private SelectImgeUtils selectImgeUtils;
    /**
     * Working copy of the card data: created empty in initView, filled by upload results, replaced
     * by the server record in getIdCardByUserIdSuccess, and handed to the next step.
     */
    private IdCardBean idCardBean;
    private String imagePath; //图片地址
    private Bitmap orc_bitmap;//用于存放识别时候的临时Bitmap数据
    private String base64Pic;
    private RequestOptions requestOptions = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
    /**
     * Set by the last tapped photo and read when the picked image is uploaded. Any value other
     * than 1, including the initial 0, is treated as the back side.
     */
    private int type = 0; // 1.正面  2.反面
    private int uploadType = 0; // side of the image last sent for upload, read when the result comes back

    @Override
    protected ActivityRealNameAuthenticationBinding getViewBinding() {
        return ActivityRealNameAuthenticationBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected RealNameAuthenticationContract.MyPresenter createPresenter() {
        return new RealNameAuthenticationContract.MyPresenter();
    }

    /**
     * Status and remark travel as intent extras and are read back by getStatus and getRemark,
     * which fall back to -1 and an empty string when an extra is absent.
     */
    public static void start(Activity activity, int IdCardStatus,String remark) {
        Intent intent = new Intent(activity, RealNameAuthenticationActivity.class);
        intent.putExtra("status",IdCardStatus);
        intent.putExtra("remark",remark);
        activity.startActivity(intent);
    }


    /**
     * A missing extra gives -1, which matches none of the special cases in initView: the record is
     * still fetched, both images stay tappable and the status panel is hidden.
     */
    private int getStatus() {
        if (getIntent().hasExtra("status")) {
            return getIntent().getIntExtra("status", -1);
        }
        return -1;
    }

    private String getRemark() {
        if (getIntent().hasExtra("remark")) {
            return getIntent().getStringExtra("remark");
        }
        return "";
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(getResources().getColor(R.color.white, null))
                .statusBarDarkFont();
        getHeadLayout().setBgColor(getResources().getColor(R.color.white, null));
        getHeadLayout().setLeftDrawable(R.drawable.ic_arrow_back_black_24dp);
        getHeadLayout().setMiddleTextColor(getResources().getColor(R.color.black_20, null));
        // Created before any network call so the next-button check and the upload merges have a
        // bean to work on even if the server record never arrives.
        idCardBean=new IdCardBean();
        // Every status but 4, including the -1 default, loads the stored record; its images and
        // fields arrive in getIdCardByUserIdSuccess.
        if (getStatus()!=4){
            mPresenter.getIdCardByUserId();
        }
        // Statuses 1 and 2 make the screen read-only: with the next button gone and both image
        // views disabled, no new picture can be picked or passed on.
        if (getStatus()==1||getStatus()==2){
            viewBinding.nextBtn.setVisibility(View.GONE);
            viewBinding.imgRz1.setClickable(false);
            viewBinding.imgRz1.setEnabled(false);
            viewBinding.imgRz2.setClickable(false);
            viewBinding.imgRz2.setEnabled(false);
        }

        // Only these three statuses show the status panel in place of the two intro texts; status
        // 2 therefore gets both the panel and the read-only lock above.
        if (getStatus()==0||getStatus()==2||getStatus()==3){ //审核失败、审核中、已过期

            viewBinding.topText1.setVisibility(View.GONE);
            viewBinding.topText2.setVisibility(View.GONE);
            if (getStatus()==0){ //审核未通过
                Glide.with(this).load(R.drawable.audit_failure).into(viewBinding.statueImg);
                // The remark extra is shown only for a failed review; the expired case shows a
                // fixed prompt instead.
                viewBinding.remark.setText(getRemark());
                viewBinding.statueText.setText("审核未通过");
            }

            if (getStatus()==2){//审核中
                Glide.with(this).load(R.drawable.ic_under_review).into(viewBinding.statueImg);
                viewBinding.statueText.setText("审核中");

            }
            if (getStatus()==3){//已过期
                Glide.with(this).load(R.drawable.ic_time_expired).into(viewBinding.statueImg);
                viewBinding.statueText.setText("身份证信息已过期");
                viewBinding.remark.setText("请重新提交身份证信息");
            }

        }else {
            viewBinding.llStatue.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        viewBinding.imgRz1.setOnClickListener(this);
        viewBinding.imgRz2.setOnClickListener(this);
        viewBinding.nextBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setHeadTitle("上传身份证照片");
        // Status 2 is not relabelled because initView already hides its button.
        if (getStatus()==0||getStatus()==3){ //审核未通过、已过期
            viewBinding.nextBtn.setText("重新认证");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_rz1) {  //正面
            // The helper is built on the first tap and reused for both sides;
            // onRestoreInstanceState builds a new one after the screen is recreated.
            if (selectImgeUtils == null) {
                selectImgeUtils = new SelectImgeUtils(this, this);
            }
            selectImgeUtils.checkVersion();
             // The side only has to be set before the chosen image comes back through
             // onActivityResult, because displayImage is where type is read.
             type = 1;
        } else if (id == R.id.img_rz2) { //反面
            if (selectImgeUtils == null) {
                selectImgeUtils = new SelectImgeUtils(this, this);
            }
            selectImgeUtils.checkVersion();
            type = 2;

        } else if (id == R.id.next_btn) {  //进入下一步
            // An empty value in any of these four fields blocks the next step; they are filled
            // only from upload results or from the fetched record.
            if ( TextUtils.isEmpty(idCardBean.getName()) || TextUtils.isEmpty(idCardBean.getIdNumber())|| TextUtils.isEmpty(idCardBean.getStartDate()) || TextUtils.isEmpty(idCardBean.getEndDate())){
                showMsg("请先提交完整的身份证照片");
                return;
            }
            RealNameAuthentication2Activity.start(this,idCardBean);
        }
    }

    /** A result that comes back to a recreated screen still finds the picture files and the side tapped. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Without a fresh helper, the camera branch of onActivityResult would dereference a null
        // field after the screen is recreated.
        selectImgeUtils = new SelectImgeUtils(this, this);
        type = savedInstanceState.getInt("type");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode代表请求的标记，resultCode代表返回的标记，data为一个intent
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {

                    //获取相机拍摄的照片
                    displayImage(selectImgeUtils.getOutputImagePath().getAbsolutePath());
                }
                break;
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    // API 19 and above take the KitKat helper. An empty
                    // path is reported by displayImage.
                    String selectedPath;
                    //判断手机系统版本号
                    if (Build.VERSION.SDK_INT >= 19) {
                        //4.4以上系统使用这个方法处理图片
                        selectedPath = CameraUtils.getImageOnKitKatPath(data, this);
                    } else {
                        //4.4及以下系统使用这个方法处理图片
                        selectedPath = CameraUtils.getImageBeforeKitKatPath(data, this);
                    }
                    displayImage(selectedPath);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Decodes the file, compresses the bitmap, saves it to a new file, and uploads that file
     * tagged face or back according to type. An empty path and a failed save both show the same
     * error message, and nothing is uploaded.
     */
    private void displayImage(String imagePath) {
        Log.i("log", "displayImage: " + imagePath);
        if (!TextUtils.isEmpty(imagePath)) {
            this.imagePath = imagePath;
            orc_bitmap = BitmapFactory.decodeFile(imagePath);
            orc_bitmap=CameraUtils.compression(orc_bitmap);
            File file = CameraUtils.saveBitmapFile(orc_bitmap);
            if (file == null) {
                showMsg("图片获取失败");
                return;
            }
            // Copying the side at send time keeps the response matched to this upload even if the
            // other image is tapped before the response returns.
            uploadType = type;
            if (type == 1) {  // 正面
                //上传
                mPresenter.uploadIdCardPic(file.getPath(), "face");

            } else {    // 反面
                //上传
                mPresenter.uploadIdCardPic(file.getPath(), "back");

            }
            base64Pic = BitmapUtils.bitmapToBase64(orc_bitmap);
        } else {
            showMsg("图片获取失败");
        }
    }

    /**
     * Shows the returned image in the view for the side that was sent, then copies each non-empty
     * field into idCardBean. Empty fields are skipped, so a response for one side does not blank
     * values read earlier. For example, a name read from an earlier upload survives a later
     * response whose name is empty.
     */
    @Override
    public void uploadPhotoSuccess(IdCardBean bean) {

        if (uploadType==1){
            Glide.with(this).load(bean.getImgAvatar()).into(viewBinding.imgRz1);
        }else {
            Glide.with(this).load(bean.getImgInsignia()).into(viewBinding.imgRz2);
        }

        if (!TextUtils.isEmpty( bean.getName())){
            idCardBean.setName(bean.getName());
        }
        if (!TextUtils.isEmpty( bean.getIdNumber())){
            idCardBean.setIdNumber(bean.getIdNumber());
        }
        if (!TextUtils.isEmpty( bean.getStartDate())){
            idCardBean.setStartDate(bean.getStartDate());
        }
        if (!TextUtils.isEmpty( bean.getEndDate())){
            idCardBean.setEndDate(bean.getEndDate());
        }
        if (!TextUtils.isEmpty( bean.getGender())){
            idCardBean.setGender(bean.getGender());
        }
        if (!TextUtils.isEmpty( bean.getNationality())){
            idCardBean.setNationality(bean.getNationality());
        }
        if (!TextUtils.isEmpty( bean.getNationality())){
            idCardBean.setNationality(bean.getNationality());
        }
        if (!TextUtils.isEmpty( bean.getBirthDate())){
            idCardBean.setBirthDate(bean.getBirthDate());
        }
        if (!TextUtils.isEmpty( bean.getAddress())){
            idCardBean.setAddress(bean.getAddress());
        }
        if (!TextUtils.isEmpty( bean.getIssue())){
            idCardBean.setIssue(bean.getIssue());
        }
        if (!TextUtils.isEmpty( bean.getImgAvatar())){
            idCardBean.setImgAvatar(bean.getImgAvatar());
        }

        if (!TextUtils.isEmpty( bean.getImgInsignia())){
            idCardBean.setImgInsignia(bean.getImgInsignia());
        }


    }

    @Override
    public void getIdCardByUserIdSuccess(IdCardBean bean) {
        // Replaces the working bean, keeping any values already read from uploads. Later uploads
        // merge their fields into this instance.
        if (!TextUtils.isEmpty(idCardBean.getName())) bean.setName(idCardBean.getName());
        if (!TextUtils.isEmpty(idCardBean.getIdNumber())) bean.setIdNumber(idCardBean.getIdNumber());
        if (!TextUtils.isEmpty(idCardBean.getStartDate())) bean.setStartDate(idCardBean.getStartDate());
        if (!TextUtils.isEmpty(idCardBean.getEndDate())) bean.setEndDate(idCardBean.getEndDate());
        if (!TextUtils.isEmpty(idCardBean.getGender())) bean.setGender(idCardBean.getGender());
        if (!TextUtils.isEmpty(idCardBean.getNationality())) bean.setNationality(idCardBean.getNationality());
        if (!TextUtils.isEmpty(idCardBean.getBirthDate())) bean.setBirthDate(idCardBean.getBirthDate());
        if (!TextUtils.isEmpty(idCardBean.getAddress())) bean.setAddress(idCardBean.getAddress());
        if (!TextUtils.isEmpty(idCardBean.getIssue())) bean.setIssue(idCardBean.getIssue());
        if (!TextUtils.isEmpty(idCardBean.getImgAvatar())) bean.setImgAvatar(idCardBean.getImgAvatar());
        if (!TextUtils.isEmpty(idCardBean.getImgInsignia())) bean.setImgInsignia(idCardBean.getImgInsignia());
        // From here on, uploadPhotoSuccess merges into this server bean instead of the one created
        // in initView.
        this.idCardBean=bean;
        // Both images are reloaded from the merged bean, so an image URL from a finished upload
        // takes precedence over the stored one.
        Glide.with(this).load(bean.getImgAvatar()).into(viewBinding.imgRz1);
        Glide.with(this).load(bean.getImgInsignia()).into(viewBinding.imgRz2);
    }


}
