/*
 * Collects the details for an online consultation and submits them. The fields are a device
 * (skipped for the "av" type), a family member who uses the service, a written description, up to
 * three pictures and agreement to the consultation terms. The device and member arrive through
 * onActivityResult, and pictures come back from PictureSelector into the grid adapter. On the next
 * button, local picture paths are uploaded one at a time through the presenter. Each returned URL
 * is gathered in imgUrlList, and the consultation is submitted once every upload has succeeded. A
 * successful submission posts an EventBus message and closes the page.
 */
package com.example.huayitms.ui.consultation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.DeviceListBean;
import com.example.huayitms.bean.SpecialistListBean;
import com.example.huayitms.contract.ConsultPersonalDetailsContract;
import com.example.huayitms.databinding.ActivityConsultPersonalDetailsBinding;
import com.example.huayitms.ui.adapter.GridImageAdapter;
import com.example.huayitms.ui.dialog.ToastDialog;
import com.example.huayitms.ui.mine.familymember.FamilyMemberActivity;
import com.example.huayitms.ui.mine.mydevice.MyDeviceActivity;
import com.example.huayitms.ui.mine.setting.HealthRecordActivity;
import com.example.huayitms.ui.view.FullyGridLayoutManager;
import com.example.huayitms.utils.GlideEngine;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.utils.VersionUtil;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.mvplibrary.base.util.LogUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.interfaces.OnSelectAnimListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.yanzhenjie.sofia.Sofia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 咨询人信息
 */
public class ConsultPersonalDetailsActivity extends MvpActivity<ConsultPersonalDetailsContract.MyPresenter, ActivityConsultPersonalDetailsBinding> implements ConsultPersonalDetailsContract.ImView, View.OnClickListener {


    //图片和视频
    private final List<LocalMedia> mData = new ArrayList<>();
    /**
     * Grid adapter over mData; mAdapter.getData() is the list the picker preselects from, the
     * preview shows and the submit loop reads.
     */
    private GridImageAdapter mAdapter;
    private ImageEngine imageEngine;
    /**
     * Selection limit used by both the adapter and the picker, so the grid and picker agree on
     * three items.
     */
    private int maxSelectNum = 3;
    /**
     * Passed to the picker as its video selection limit.
     */
    private int maxSelectVideoNum = 1;

    /**
     * Tag shared by every debug log in this screen.
     */
    private static final String TAG = "log==";

    /**
     * Local file paths that still need uploading; rebuilt on every press of the next button.
     */
    private final List<String> imgList = new ArrayList<>();
    /**
     * Remote URLs sent with the submission: paths that were already http plus each URL returned by
     * uploadPhotoSuccess.
     */
    private final List<String> imgUrlList = new ArrayList<>();
    /**
     * Count of successful uploads in the current attempt; submission fires when it equals
     * imgList.size().
     */
    private int imgNum = 0;

    /**
     * Specialist record passed in by start(); its user name is sent with the submission.
     */
    private SpecialistListBean.RecordsDTO bean;

    @Override
    protected ActivityConsultPersonalDetailsBinding getViewBinding() {
        // Inflates into the base layout's root with attach set to true, so this content sits under
        // the shared header that isExistHead enables.
        return ActivityConsultPersonalDetailsBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected ConsultPersonalDetailsContract.MyPresenter createPresenter() {
        return new ConsultPersonalDetailsContract.MyPresenter();
    }

    /**
     * 启动咨询人信息页面
     */
    public static void start(Activity activity, String type, SpecialistListBean.RecordsDTO bean) {
        // The type extra picks businessType in initView: AV gives 0, ARGUMENTS gives 1, and any
        // other value leaves the field at its default 0.
        Intent intent = new Intent(activity, ConsultPersonalDetailsActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    /**
     * Returns "" rather than null when the extra is absent, so the equals checks in initView and
     * onClick have a string to compare.
     */
    private String getType() {
        if (getIntent().hasExtra(TYPE)) {
            return getIntent().getStringExtra(TYPE);
        } else {
            return "";
        }
    }


    /**
     * Returns null when the caller gave no bean.
     */
    private SpecialistListBean.RecordsDTO getBean() {
        if (getIntent().hasExtra("bean")) {
            return getIntent().getParcelableExtra("bean");
        } else {
            return null;
        }
    }

    /**
     * Intent key for the type extra; AV and ARGUMENTS are the two values that initView and onClick
     * compare against.
     */
    public final static String TYPE = "type";
    public final static String AV = "av";
    public final static String ARGUMENTS = "arguments";

    @Override
    public void initView() {
        // Makes the navigation bar transparent and drawn over, with a white status bar and dark
        // icons to match the white header.
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(getResources().getColor(R.color.white, null))
                .statusBarDarkFont();

        getHeadLayout().setBgColor(getResources().getColor(R.color.white, null));
        getHeadLayout().setLeftDrawable(R.drawable.ic_arrow_back_black_24dp);
        getHeadLayout().setMiddleTextColor(getResources().getColor(R.color.black_20, null));

        // Read once here and kept in the field, so later submissions use the same record.
        bean = getBean();

        // The AV type hides the device row, and onClick also skips the device check for it, so no
        // device is ever required there.
        if (getType().equals(AV)) {
            viewBinding.rlDevice.setVisibility(View.GONE);
            businessType = 0;
        } else if (getType().equals(ARGUMENTS)) {
            businessType = 1;
        }



        /*
          图片和视频
         */
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // Four columns per row, matching the four-column spacing decoration below.
        viewBinding.recycler.setLayoutManager(manager);
        //解决调用 notifyItemChanged 闪烁问题,取消默认动画
        RecyclerView.ItemAnimator itemAnimator = viewBinding.recycler.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Adds 8dp of spacing between the four columns, converted to pixels.
        viewBinding.recycler.addItemDecoration(new GridSpacingItemDecoration(4, VersionUtil.dip2px(8, this), false));

        mAdapter = new GridImageAdapter(this, mData);
        //设置选择的最大数
        mAdapter.setSelectMax(maxSelectNum);
        viewBinding.recycler.setAdapter(mAdapter);
        // One Glide engine instance serves both the picker and the preview.
        imageEngine = GlideEngine.createGlideEngine();
        // openPicture opens the picker for adding media; onItemClick opens a preview at the tapped
        // position.
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {

                // The current grid data is passed as the preselected items, so the picker returns
                // the full new selection and analyticalSelectResults replaces the list rather than
                // appending to it.
                PictureSelectionModel selectionModel = PictureSelector.create(ConsultPersonalDetailsActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(imageEngine)
                        .setCompressEngine(new ImageFileCompressEngine())
                        .setSandboxFileEngine(new MeSandboxFileEngine())
                        .isAutoVideoPlay(true)
                        .isLoopAutoVideoPlay(true)
                        .isPageSyncAlbumCount(true)
                        .setQueryFilterListener(new OnQueryFilterListener() {
                            @Override
                            public boolean onFilter(LocalMedia media) {
                                return false;
                            }
                        })
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .isDisplayCamera(true)
                        .isWithSelectVideoImage(true)
                        .isPreviewFullScreenMode(true)
                        .isOriginalControl(true)
                        .isVideoPauseResumePlay(true)
                        .isPreviewZoomEffect(true)
                        .isPreviewImage(true)
                        .isPreviewVideo(true)
                        .isPreviewAudio(true)
                        .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                            @Override
                            public void onSelectItemAnim(View contentView, boolean isSelected) {
                                // Grows the cell from 1 to 1.12 when selected and shrinks it back
                                // when deselected, scaling both axes together over 350 ms.
                                AnimatorSet set = new AnimatorSet();
                                ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentView, "scaleX", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F);
                                ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentView, "scaleY", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F);
                                set.playTogether(scaleX, scaleY);
                                set.setDuration(350);
                                set.start();
                            }
                        })
                        .setSelectAnimListener(new OnSelectAnimListener() {
                            @Override
                            public long onSelectAnim(View contentView) {
                                // Plays the modal-in animation and returns its length to the
                                // picker.
                                Animation animation1 = AnimationUtils.loadAnimation(ConsultPersonalDetailsActivity.this, R.anim.ps_anim_modal_in);
                                contentView.startAnimation(animation1);
                                return animation1.getDuration();
                            }
                        })
                        .isMaxSelectEnabledMask(true)
                        //选择一张图片时，直接返回
                        .isDirectReturnSingle(true)
                        .setMaxSelectNum(maxSelectNum)
                        //设置视频的最大选择数量
                        .setMaxVideoSelectNum(maxSelectVideoNum)
                        .setSelectedData(mAdapter.getData());
                // Results come back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
                forSelectResult(selectionModel);
            }

            @Override
            public void onItemClick(View v, int position) {
                // Previews the grid list starting at the tapped position; items deleted in the
                // preview come back through MyExternalPreviewEventListener.
                PictureSelector.create(ConsultPersonalDetailsActivity.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setSelectorUIStyle(new PictureSelectorStyle())
                        .isAutoVideoPlay(true)
                        .isLoopAutoVideoPlay(true)
                        .isPreviewFullScreenMode(true)
                        .isVideoPauseResumePlay(true)
                        .isUseSystemVideoPlayer(false)
                        .isPreviewZoomEffect(true, viewBinding.recycler)
                        .setExternalPreviewEventListener(new MyExternalPreviewEventListener())
                        .startActivityPreview(position, true, mAdapter.getData());
            }
        });
    }


    @Override
    public void initEvent() {

        // Every clickable row and button goes through the single onClick switch.
        viewBinding.rlPersonalDetails.setOnClickListener(this);
        viewBinding.nextBtn.setOnClickListener(this);
        viewBinding.consultingAgreement.setOnClickListener(this);
        viewBinding.rlDevice.setOnClickListener(this);

        viewBinding.rlName.setOnClickListener(this);

        // Copies the checkbox state into isChecked, which is the first check the next button
        // makes.
        viewBinding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setIsChecked(isChecked);
            }
        });

    }

    /**
     * Trimmed description captured on the next button and read again by uploadPhotoSuccess when it
     * submits after the uploads.
     */
    private String remark;
    /**
     * 0 for the AV type or an unknown type, 1 for ARGUMENTS; sent as the first submission
     * argument.
     */
    private int businessType;


    /**
     * Agreement state; false until the checkbox is ticked, which blocks submission.
     */
    public boolean isChecked;

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }


    @Override
    public void initData() {
        // Header title shown in the layout supplied by the base class.
        setHeadTitle("咨询人信息");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_consult_personal_details;
    }

    @Override
    protected boolean isExistHead() {
        // Returning true keeps the base header, which initView styles through getHeadLayout().
        return true;
    }

    private void forSelectResult(PictureSelectionModel selectionModel) {
        // Uses the same request code that onActivityResult checks for picker results.
        selectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts device selection in "consult" mode; a result with request code 1000 fills the
            // device field.
            case R.id.rl_device:

                MyDeviceActivity.start(this, "consult");

                break;
            case R.id.rl_name:
                // Starts family member selection; a result with request code 1 sets userId and the
                // name field.
                FamilyMemberActivity.start(this, "consult");

                break;
            case R.id.rl_personal_details:
                // The health record needs a chosen member, judged by the name field, and opens for
                // the current userId.
                if (!TextUtils.isEmpty(viewBinding.name.getText().toString())) {
                    //健康档案
                    HealthRecordActivity.start(this, userId);
                } else {
                    showMsg("请先选择治疗人之后再完善治疗人健康档案~");
                }

                break;
            case R.id.next_btn:
                // Checks run in this order: agreement, device (not for AV), user name, then
                // description. Only the first unmet one shows a message.
                if (isChecked) {
                    // Trimmed first, so a description of only spaces counts as empty and shows the
                    // description message.
                    remark = viewBinding.edit.getText().toString().trim();
                    if (getType().equals(AV) || !TextUtils.isEmpty(viewBinding.device.getText().toString())) {
                        if (!TextUtils.isEmpty(viewBinding.name.getText().toString())) {
                            if (!TextUtils.isEmpty(remark)) {
                                //上传图片数据
                                imgList.clear();
                                imgUrlList.clear();
                                imgNum = 0;
                                for (LocalMedia media : mAdapter.getData()) {
                                    // Items with no width or height get them measured from the
                                    // file; images and videos use different size readers, and
                                    // other types are left as they are.
                                    if (media.getWidth() == 0 || media.getHeight() == 0) {
                                        if (PictureMimeType.isHasImage(media.getMimeType())) {
                                            MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(this, media.getPath());
                                            media.setWidth(imageExtraInfo.getWidth());
                                            media.setHeight(imageExtraInfo.getHeight());
                                        } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                            MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(this, media.getPath());
                                            media.setWidth(videoExtraInfo.getWidth());
                                            media.setHeight(videoExtraInfo.getHeight());
                                        }
                                    }
                                    LogUtil.d(TAG, "文件名: " + media.getFileName());
                                    LogUtil.d(TAG, "是否压缩:" + media.isCompressed());
                                    LogUtil.d(TAG, "压缩:" + media.getCompressPath());
                                    LogUtil.d(TAG, "初始路径:" + media.getPath());
                                    LogUtil.d(TAG, "绝对路径:" + media.getRealPath());
                                    LogUtil.d(TAG, "真实路径: " + media.getAvailablePath());
                                    LogUtil.d(TAG, "是否裁剪:" + media.isCut());
                                    LogUtil.d(TAG, "裁剪路径:" + media.getCutPath());
                                    LogUtil.d(TAG, "是否开启原图:" + media.isOriginal());
                                    LogUtil.d(TAG, "原图路径:" + media.getOriginalPath());
                                    LogUtil.d(TAG, "沙盒路径:" + media.getSandboxPath());
                                    LogUtil.d(TAG, "水印路径:" + media.getWatermarkPath());
                                    LogUtil.d(TAG, "视频缩略图:" + media.getVideoThumbnailPath());
                                    LogUtil.d(TAG, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
                                    LogUtil.d(TAG, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                                    LogUtil.d(TAG, "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
                                    LogUtil.d(TAG, "文件时长: " + media.getDuration());
                                    LogUtil.d(TAG, "-------------------------------------------");

                                    // Splits by path: a local path such as a sandbox file goes to
                                    // imgList for upload, and an http path goes straight into
                                    // imgUrlList. With two local files and one URL, two uploads
                                    // start and the URL is already in the list.
                                    if (!PictureMimeType.isHasHttp(media.getAvailablePath())) {
                                        imgList.add(media.getAvailablePath());
                                    } else {
                                        imgUrlList.add(media.getAvailablePath());
                                    }
                                }

                                // With nothing local to upload, the submission goes out right
                                // away, with only the http URLs, which may be none. A missing
                                // device is sent as id 0.
                                if (imgList.size() == 0) {
                                    mPresenter.submitConsultPersonalDetails(businessType, deviceListBean == null ? 0 : deviceListBean.getDevId(), bean.getUserName(), userId, remark, imgUrlList);
                                } else {
                                    // Starts one upload per local path; each success lands in
                                    // uploadPhotoSuccess, so URLs are appended in the order the
                                    // callbacks arrive.
                                    for (String imgPaht : imgList) {
                                        mPresenter.uploadPhoto(imgPaht);
                                    }
                                }
                            } else {
                                showMsg("问题描述不能为空");
                            }
                        } else {
                            showMsg("请选择使用人");
                        }
                    } else {
                        showMsg("请选择设备");
                    }
                } else {
                    showMsg("请先查看并同意在线咨询协议");
                }

                break;
            case R.id.consulting_agreement:
                // Opens the agreement page using the URL stored under "zxxy", with "" as the
                // default when nothing is stored.
                WebViewH5MainActivity.start(this, SPUtils.getString("zxxy", "", MyApplication.getContext()), "在线咨询协议");
                break;
            default:
                break;
        }
    }


    /**
     * Null until a device is picked; the submission then sends device id 0.
     */
    private DeviceListBean deviceListBean;

    /**
     * 0 until a family member is picked, through the "userid" extra that itself defaults to 0.
     */
    private int userId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled result is just logged and changes
        // nothing.
        if (resultCode == RESULT_OK) {
            // Picker and camera results both replace the grid contents.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                // 图片、视频、音频选择结果回调
                ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                analyticalSelectResults(result);
            }

            // The device result carries a DeviceListBean under "data". Its name fills the device
            // field, which the next button checks.
            if (requestCode == 1000 && data != null) {
                deviceListBean = data.getParcelableExtra("data");
                viewBinding.device.setText(deviceListBean.getName());
            }

            // The member result gives the id and nickname; the name field it fills gates both the
            // health record and submission.
            if (requestCode == 1 && data != null) {
                userId = data.getIntExtra("userid", 0);
                viewBinding.name.setText(data.getStringExtra("NickName"));
            }
        } else if (resultCode == RESULT_CANCELED) {
            LogUtil.d(TAG, "onActivityResult PictureSelector Cancel");
        }
    }

    /**
     * Copies each picked file into the app sandbox and reports the copy path to the picker under
     * the source path as key.
     */
    private static class MeSandboxFileEngine implements UriToFileTransformEngine {

        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            if (call != null) {
                call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
            }
        }
    }

    /**
     * Fills in missing sizes the same way the submit loop does, logs each item, then swaps the
     * grid contents on the UI thread.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(this, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(this, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            LogUtil.d(TAG, "文件名: " + media.getFileName());
            LogUtil.d(TAG, "是否压缩:" + media.isCompressed());
            LogUtil.d(TAG, "压缩:" + media.getCompressPath());
            LogUtil.d(TAG, "初始路径:" + media.getPath());
            LogUtil.d(TAG, "绝对路径:" + media.getRealPath());
            LogUtil.d(TAG, "真实路径: " + media.getAvailablePath());
            LogUtil.d(TAG, "是否裁剪:" + media.isCut());
            LogUtil.d(TAG, "裁剪路径:" + media.getCutPath());
            LogUtil.d(TAG, "是否开启原图:" + media.isOriginal());
            LogUtil.d(TAG, "原图路径:" + media.getOriginalPath());
            LogUtil.d(TAG, "沙盒路径:" + media.getSandboxPath());
            LogUtil.d(TAG, "水印路径:" + media.getWatermarkPath());
            LogUtil.d(TAG, "视频缩略图:" + media.getVideoThumbnailPath());
            LogUtil.d(TAG, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
            LogUtil.d(TAG, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            LogUtil.d(TAG, "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
            LogUtil.d(TAG, "文件时长: " + media.getDuration());
            LogUtil.d(TAG, "-------------------------------------------");
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the result reaches the limit, one extra row is counted in the removal. With
                // 2 old items and 3 new, rows 0 to 2 are removed and then 3 inserted; with 2 old
                // and 1 new, 2 are removed and 1 inserted.
                boolean isAddSameImp = result.size() == mAdapter.getSelectMax();
                int oldSize = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, isAddSameImp ? oldSize + 1 : oldSize);
                // The adapter's own list is cleared and refilled, so later reads of getData() see
                // exactly the new selection.
                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
            }
        });
    }

    /**
     * Compresses picked images with Luban. Files at or under 100 KB are skipped, and each result
     * goes back to the picker keyed by its source.
     */
    private static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // Keeps the extension after the last dot, or uses .jpg when there is none. For
                    // example, "photo.png" becomes a CMP_-prefixed generated name ending in
                    // ".png".
                    int indexOf = filePath.lastIndexOf(".");
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + postfix;
                }
            }).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    // A path that is an image and not http is always compressed; any other path is
                    // compressed unless it is a gif.
                    if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                        return true;
                    }
                    return !PictureMimeType.isUrlHasGif(path);
                }
            }).setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    if (call != null) {
                        // Reports the compressed file's absolute path for this source.
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String source, Throwable e) {
                    if (call != null) {
                        // On failure, null is reported as the result for this source.
                        call.onCallback(source, null);
                    }
                }
            }).launch();
        }
    }

    private class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

        @Override
        public void onPreviewDelete(int position) {
            // Removes the item from the adapter and notifies the grid, so the grid and the preview
            // list stay in step.
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            // Returning false gives long press in the preview no download handling here.
            return false;
        }

    }

    /**
     * 提交咨询人信息
     */
    @Override
    public void submitConsultPersonalDetailsSuccess(String data) {
        // Shows the server message; only after the user confirms does it post an event named after
        // this class and close the page.
        new ToastDialog(this, data, "我知道了", new ToastDialog.OnSelectListener() {
            @Override
            public void onAgree() {
                EventBus.getDefault().post(MessageEvent.newInstance(ConsultPersonalDetailsActivity.class.getName()));
                finish();
            }
        }).show();
    }

    @Override
    public void submitConsultPersonalDetailsFailure() {
        // The failure dialog has no listener, so the page stays open with its inputs for another
        // try.
        new ToastDialog(this, "提交咨询信息出错啦~", "我知道了", null).show();
    }

    /**
     * 上传图片
     */
    @Override
    public void uploadPhotoSuccess(String imgPath) {
        // Submits only when the count matches the number of local files. With two local files, the
        // first success makes imgNum 1, and the second makes it 2 and submits every gathered URL.
        imgNum++;
        imgUrlList.add(imgPath);
        if (imgNum == imgList.size()) {
            mPresenter.submitConsultPersonalDetails(businessType, deviceListBean == null ? 0 : deviceListBean.getDevId(), bean.getUserName(), userId, remark, imgUrlList);
        }
    }

    @Override
    public void uploadPhotoFailure() {
        // A failed upload never adds to imgNum, so this round never reaches the submit call.
        // Pressing next again resets the counters and uploads everything again.
        new ToastDialog(this, "上传图片出错啦~", "我知道了", null).show();
    }
}
