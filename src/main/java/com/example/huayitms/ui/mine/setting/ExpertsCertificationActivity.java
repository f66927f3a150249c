/*
 * Shows and edits an expert's two-sided qualification photos, driven by the status extra set
 * through start. initView reads that status to decide three things: whether saved images are
 * fetched, whether the slots and commit button stay usable, and which review panel is shown.
 * Tapping a slot records its side in type. The picked or captured picture comes back through
 * onActivityResult into displayImage, which compresses it, saves a file and asks the presenter to
 * upload it; uploadPhotoSuccess stores the returned path for that side. Commit sends both stored
 * paths, and success broadcasts an EventBus message and closes the screen.
 */
package com.example.huayitms.ui.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.huayitms.R;
import com.example.huayitms.bean.CertificateBean;
import com.example.huayitms.contract.ExpertsCertificationContract;
import com.example.huayitms.databinding.ActivityExpertsCertificationBinding;
import com.example.huayitms.utils.BitmapUtils;
import com.example.huayitms.utils.CameraUtils;
import com.example.huayitms.utils.SelectImgeUtils;
import com.example.huayitms.utils.ToastUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.yanzhenjie.sofia.Sofia;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 专家认证
 */
public class ExpertsCertificationActivity extends MvpActivity<ExpertsCertificationContract.MyPresenter, ActivityExpertsCertificationBinding> implements ExpertsCertificationContract.ImView, View.OnClickListener {

    /**
     * Request codes that onActivityResult switches on; a result with any other code is ignored.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int SELECT_PHOTO = 2;
    private SelectImgeUtils selectImgeUtils;
    /**
     * Paths returned by the upload call for each side; commit refuses to submit while either is
     * empty.
     */
    private String imgFrontPath;
    private String imgBackPath;
    private String imagePath;
    private Bitmap orc_bitmap;
    private String base64Pic;

    private RequestOptions requestOptions = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.NONE) //禁用磁盘缓存
            .skipMemoryCache(true);//跳过内存缓存
    /**
     * Side of the slot last tapped: 1 for imgRz1, 2 for imgRz2, and 0 before any tap.
     */
    private int type = 0;
    private int uploadType = 0; // side of the image last sent for upload, read when the result comes back

    @Override
    protected ActivityExpertsCertificationBinding getViewBinding() {
        return ActivityExpertsCertificationBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected ExpertsCertificationContract.MyPresenter createPresenter() {
        return new ExpertsCertificationContract.MyPresenter();
    }

    /**
     * Passes the status code that initView branches on and the remark text that status 0 displays.
     */
    public static void start(Activity activity, int CertificateStatus, String remark) {
        Intent intent = new Intent(activity, ExpertsCertificationActivity.class);
        intent.putExtra("status", CertificateStatus);
        intent.putExtra("remark", remark);
        activity.startActivity(intent);
    }

    /**
     * Returns -1 when no status extra was sent. -1 matches none of initView's cases, so images are
     * fetched, the slots stay editable and the status panel is hidden.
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
                .statusBarBackground(getResources().getColor(R.color.white, null))// 状态栏底色颜色
                .statusBarDarkFont();
        getHeadLayout().setBgColor(getResources().getColor(R.color.white, null));
        getHeadLayout().setLeftDrawable(R.drawable.ic_arrow_back_black_24dp);
        getHeadLayout().setMiddleTextColor(getResources().getColor(R.color.black_20, null));

        // Every status except 4 loads the saved certificate images, which arrive later in
        // getCertificateSuccess.
        if (getStatus() != 4) {
            mPresenter.getCertificateImg();
        }

        // Statuses 1 and 2 make the screen read-only: the commit button is gone and both image
        // slots ignore taps, so no new picture can be chosen.
        if (getStatus() == 1 || getStatus() == 2) {
            viewBinding.commitBtn.setVisibility(View.GONE);
            viewBinding.imgRz1.setClickable(false);
            viewBinding.imgRz1.setEnabled(false);
            viewBinding.imgRz2.setClickable(false);
            viewBinding.imgRz2.setEnabled(false);
        }

        // Only statuses 0, 2 and 3 show the status panel, each with its own icon and text. Status
        // 0 also shows the remark extra, and status 3 shows a fixed request to resubmit. For
        // example, status 2 shows the under-review panel and stays read-only from the branch
        // above, while status 1 hides the panel and is read-only.
        if (getStatus() == 0 || getStatus() == 2 || getStatus() == 3) {
            viewBinding.topText1.setVisibility(View.GONE);
            viewBinding.topText2.setVisibility(View.GONE);
            if (getStatus() == 0) {
                Glide.with(this).load(R.drawable.audit_failure).into(viewBinding.statueImg);
                viewBinding.remark.setText(getRemark());
                viewBinding.statueText.setText("审核未通过");
            }
            if (getStatus() == 2) {
                Glide.with(this).load(R.drawable.ic_under_review).into(viewBinding.statueImg);
                viewBinding.statueText.setText("审核中");
            }
            if (getStatus() == 3) {
                Glide.with(this).load(R.drawable.ic_time_expired).into(viewBinding.statueImg);
                viewBinding.statueText.setText("证件信息已过期");
                viewBinding.remark.setText("请重新提交证件照片");
            }
        } else viewBinding.llStatue.setVisibility(View.GONE);
    }

    @Override
    public void initEvent() {
        viewBinding.imgRz1.setOnClickListener(this);
        viewBinding.imgRz2.setOnClickListener(this);
        viewBinding.commitBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setHeadTitle("上传资质照片认证");
        // Statuses 0 (not approved) and 3 (expired) relabel the button as a request to certify
        // again.
        if (getStatus() == 0 || getStatus() == 3) {
            viewBinding.commitBtn.setText("重新认证");
        }
    }

    @Override
    public void onClick(View v) {
        // Both slots share one lazily created SelectImgeUtils; onActivityResult later reads its
        // output file for camera results.
        if (v.getId() == R.id.img_rz1) {
            if (selectImgeUtils == null) {
                selectImgeUtils = new SelectImgeUtils(ExpertsCertificationActivity.this, ExpertsCertificationActivity.this);
            }
            selectImgeUtils.checkVersion();
            // type records which slot was tapped. It is copied to uploadType when the picked image
            // is uploaded, and uploadPhotoSuccess reads that when the result arrives.
            type = 1;
        } else if (v.getId() == R.id.img_rz2) {
            if (selectImgeUtils == null) {
                selectImgeUtils = new SelectImgeUtils(ExpertsCertificationActivity.this, ExpertsCertificationActivity.this);
            }
            selectImgeUtils.checkVersion();
            type = 2;
        } else if (v.getId() == R.id.commit_btn) {
            // The front path is checked before the back path, so when both are missing only the
            // front message appears.
            if (TextUtils.isEmpty(imgFrontPath)) {
                ToastUtil.showShortToastCenter(ExpertsCertificationActivity.this, "请上传国徽画照片！");
                return;
            } else if (TextUtils.isEmpty(imgBackPath)) {
                ToastUtil.showShortToastCenter(ExpertsCertificationActivity.this, "请上传照片画照片！");
                return;
            }
            // Argument order is back path first, then front path.
            mPresenter.saveCertificate(imgBackPath, imgFrontPath);
        }
    }

    /** A result that comes back to a recreated screen still finds the picture files and the side tapped. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // type is stored under the key "type" and read back in onRestoreInstanceState, which also
        // builds a new SelectImgeUtils.
        outState.putInt("type", type);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectImgeUtils = new SelectImgeUtils(this, this);
        type = savedInstanceState.getInt("type");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:
                // A cancelled or failed result does nothing, leaving the slot and stored paths as
                // they were.
                if (resultCode == RESULT_OK) {
                    // For a camera result the image path comes from selectImgeUtils's output file,
                    // not from data.
                    String path = selectImgeUtils.getOutputImagePath().getAbsolutePath();
                    displayImage(path);
                }
                break;
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    // 判断手机系统版本号
                    if (Build.VERSION.SDK_INT >= 19) {
                        // 4.4以上系统使用这个方法处理
                        displayImage(CameraUtils.getImageOnKitKatPath(data, this));
                    } else {
                        // 4.4以下系统使用这个方法处理
                        displayImage(CameraUtils.getImageBeforeKitKatPath(data, this));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void displayImage(String imagePath) {
        // An empty path only shows an error toast and starts no upload.
        if (!TextUtils.isEmpty(imagePath)) {
            this.imagePath = imagePath;
            // The decoded bitmap is compressed and saved to a new file, and that file, not the
            // original, is uploaded. A null file stops here with an error toast.
            orc_bitmap = CameraUtils.compression(BitmapFactory.decodeFile(imagePath));
            File file = CameraUtils.saveBitmapFile(orc_bitmap);
            if (file == null) {
                showMsg("图片获取失败");
                return;
            }
            uploadType = type;
            mPresenter.uploadPhoto(file.getPath());
            // 图片进行Base64位编码
            base64Pic = BitmapUtils.bitmapToBase64(orc_bitmap);
        } else {
            showMsg("图片获取失败");
        }
    }

    @Override
    public void uploadPhotoSuccess(String path) {
        // uploadType 1 fills the front slot; any other value, including 2 and the initial 0, fills
        // the back slot.
        if (uploadType == 1) {
            Glide.with(this).load(path).into(viewBinding.imgRz1);
            imgFrontPath = path;
        } else {
            imgBackPath = path;
            Glide.with(this).load(path).into(viewBinding.imgRz2);
        }
    }

    @Override
    public void saveCertificateSuccess() {
        showMsg("提交成功");
        // Posts a MessageEvent built from this class name for EventBus subscribers, then closes
        // the screen.
        EventBus.getDefault().post(MessageEvent.newInstance(ExpertsCertificationActivity.class.getName()));
        finish();
    }

    @Override
    public void getCertificateSuccess(List<CertificateBean.RecordsDTO> list) {
        // A null or empty list leaves both slots untouched; otherwise only the first record's
        // front and back images are shown. They are only displayed, so imgFrontPath and
        // imgBackPath stay empty and commit still needs fresh uploads.
        if (list == null || list.size() == 0) return;
        Glide.with(this).load(list.get(0).getImgFront()).into(viewBinding.imgRz1);
        Glide.with(this).load(list.get(0).getImgBack()).into(viewBinding.imgRz2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_experts_certification;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }
}
