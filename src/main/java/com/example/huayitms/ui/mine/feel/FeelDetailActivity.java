/*
 * Lets the user write or edit a text about their treatment experience, attach up to three
 * pictures, and submit both. The static start methods pass in existing text, an id and already
 * uploaded image URLs. initView turns those URLs into grid items and wires preview and gallery
 * picking; picked media comes back through onActivityResult into analyticalSelectResults, which
 * replaces the grid contents. On submit, initEvent splits the grid items into local files to
 * upload and existing URLs. uploadPhotoSuccess collects the new URLs in imgUrlList and counts them
 * in imgNum, then calls updateFeel once every local file has uploaded.
 */
package com.example.huayitms.ui.mine.feel;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.example.huayitms.R;
import com.example.huayitms.contract.FeelDetailContract;
import com.example.huayitms.databinding.ActivityFeelDetailBinding;
import com.example.huayitms.ui.adapter.GridImageAdapter;
import com.example.huayitms.ui.dialog.ToastDialog;
import com.example.huayitms.ui.view.FullyGridLayoutManager;
import com.example.huayitms.utils.GlideEngine;
import com.example.huayitms.utils.VersionUtil;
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

public class FeelDetailActivity extends MvpActivity<FeelDetailContract.MyPresenter, ActivityFeelDetailBinding> implements FeelDetailContract.ImView {

    private static final String TAG = "log==";
    /**
     * Backed by mData, so changes made through mAdapter.getData() and mData are seen by both.
     */
    private GridImageAdapter mAdapter;// 图片视频适配器
    /**
     * Seeded in initView with one LocalMedia per URL passed to start, before the adapter is built.
     */
    private final List<LocalMedia> mData = new ArrayList<>();//适配器集合
    /**
     * Rebuilt on each submit with the non-HTTP paths. Its size is the number of uploadPhotoSuccess
     * calls needed before updateFeel runs.
     */
    private final List<String> imgList = new ArrayList<>();//图片地址集合

    /**
     * Starts with the HTTP paths already in the grid, and uploadPhotoSuccess appends each uploaded
     * URL. Uploaded URLs therefore follow the existing ones, in the order the uploads finish.
     */
    private final List<String> imgUrlList = new ArrayList<>();//图片上冲后的Url地址集合
    private ImageEngine imageEngine;
    /**
     * Given both to the adapter and to the gallery picker, and compared with the result size in
     * analyticalSelectResults to tell when the grid is full.
     */
    private int maxSelectNum = 3;//最大选择数
    private int maxSelectVideoNum = 1;//视频最大选择数
    private String content;//评论内容
    /**
     * Counts finished uploads for the current submit and is reset to 0 on every submit click. A
     * failed upload does not increment it, so updateFeel is not reached for that submit.
     */
    private int imgNum = 0;

    /**
     * The cast requires fpjUrlList to be an ArrayList, because the extra is written with
     * putStringArrayListExtra.
     */
    public static void start(Activity activity, String content,String FPJ_ID,List<String> fpjUrlList) {
        Intent intent = new Intent(activity, FeelDetailActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("id", FPJ_ID);
        intent.putStringArrayListExtra("list", (ArrayList<String>) fpjUrlList);
        activity.startActivity(intent);
    }


    /**
     * Opens the screen with no extras. getContent then yields "", getId yields "0" and getList
     * yields null, so the grid starts empty.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeelDetailActivity.class));
    }


    private String getContent() {
        if (getIntent().hasExtra("content")) {
            return getIntent().getStringExtra("content");
        } else {
            return "";
        }
    }

    private String getId() {
        if (getIntent().hasExtra("id")) {
            return getIntent().getStringExtra("id");
        } else {
            return "0";
        }
    }

    /**
     * Tests for the "id" extra rather than "list". Every caller of the four-argument start sets
     * both, and the no-argument start sets neither.
     */
    private List<String> getList() {
        if (getIntent().hasExtra("id")) {
            return getIntent().getStringArrayListExtra("list");
        } else {
            return null;
        }
    }

    @Override
    protected ActivityFeelDetailBinding getViewBinding() {
        // Inflates into the base activity's root and attaches to it, which places this screen
        // under the head layout enabled by isExistHead.
        return ActivityFeelDetailBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because the content comes from getViewBinding rather than from a layout
        // resource id.
        return 0;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        viewBinding.recycler.setLayoutManager(manager);
        // Turning off change animations stops a cross-fade when single items are refreshed. The
        // null check covers a RecyclerView whose animator has been removed.
        RecyclerView.ItemAnimator itemAnimator = viewBinding.recycler.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) viewBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // getList is called twice, so each call reads the intent extra again.
        if (getList() != null) {
            for (String url : getList()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(url);
                mData.add(localMedia);
            }
        }


        // The 8 dp spacing is converted to pixels and applies between the 4 columns only, without
        // outer edges.
        viewBinding.recycler.addItemDecoration(new GridSpacingItemDecoration(4, VersionUtil.dip2px(8.0F, this), false));
        mAdapter = new GridImageAdapter(this, mData);
        mAdapter.setSelectMax(maxSelectNum);
        viewBinding.recycler.setAdapter(mAdapter);
        imageEngine = GlideEngine.createGlideEngine();

        // Clicking an item opens a full-screen preview of the current adapter data at that
        // position. Deletions in the preview come back through MyExternalPreviewEventListener.
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // 预览图片、视频、音频
                PictureSelector.create(FeelDetailActivity.this)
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

            @Override
            public void openPicture() {
                // The current adapter data is passed as already selected, so the gallery reopens
                // with those items ticked. Its result replaces the whole grid rather than adding
                // to it.
                PictureSelectionModel selectionModel = PictureSelector.create(FeelDetailActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(imageEngine)
                        .setCompressEngine(new ImageFileCompressEngine())//全局压缩
                        .setSandboxFileEngine(new MeSandboxFileEngine())//全局沙盒模式
                        .isAutoVideoPlay(true)//视频自动播放
                        .isLoopAutoVideoPlay(true)//视频循环播放
                        .isPageSyncAlbumCount(true)//页面同步资源
                        .setQueryFilterListener(new OnQueryFilterListener() {
                            @Override
                            public boolean onFilter(LocalMedia media) {
                                // Returning false for every item means the gallery hides nothing.
                                return false;
                            }
                        })//过滤机制
                        .setSelectionMode(SelectModeConfig.MULTIPLE)//多选
                        .isDisplayCamera(true)//显示拍照
                        .isWithSelectVideoImage(true)//视频&图片
                        .isPreviewFullScreenMode(true)//预览全屏模式
                        .isOriginalControl(true)//原始图控制
                        .isVideoPauseResumePlay(true)//视频暂停&播放
                        .isPreviewZoomEffect(true)//预览放大缩小
                        .isPreviewImage(true)//预览图片
                        .isPreviewVideo(true)//预览视频
                        .isPreviewAudio(true)//预览音频
                        .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {//选中效果
                            @Override
                            public void onSelectItemAnim(View itemView, boolean isSelected) {
                                // Selecting scales the cell up from 1.0 to 1.12, and deselecting
                                // scales it back from 1.12 to 1.0, both axes together over 350 ms.
                                AnimatorSet set = new AnimatorSet();
                                set.playTogether(
                                        ObjectAnimator.ofFloat(itemView, "scaleX", isSelected ? 1.0F : 1.12F, isSelected ? 1.12F : 1.0F),
                                        ObjectAnimator.ofFloat(itemView, "scaleY", isSelected ? 1.0F : 1.12F, isSelected ? 1.12F : 1.0F));
                                set.setDuration(350);
                                set.start();
                            }
                        }).setSelectAnimListener(new OnSelectAnimListener() {
                            @Override
                            public long onSelectAnim(View viewContainer) {
                                Animation animation = AnimationUtils.loadAnimation(FeelDetailActivity.this, R.anim.ps_anim_modal_in);
                                viewContainer.startAnimation(animation);
                                // The animation length is returned so the picker knows how long
                                // the select effect runs.
                                return animation.getDuration();
                            }
                        })
                        .isMaxSelectEnabledMask(true)//蒙层
                        .isDirectReturnSingle(true)//单选返回
                        .setMaxSelectNum(maxSelectNum)//最大照片选择数量
                        .setMaxVideoSelectNum(maxSelectVideoNum)//最大视频选择数量
                        .setSelectedData(mAdapter.getData());
                forSelectResult(selectionModel);
            }
        });
    }

    @Override
    public void initEvent() {
        viewBinding.btn.setOnClickListener(v -> {
            content = viewBinding.editContent.getText().toString().trim();
            // Empty or whitespace-only text stops the submit before any list or counter is reset.
            if (TextUtils.isEmpty(content)) {
                showMsg("请输入内容");
                return;
            }

            // Clearing both lists and the counter on each click keeps a second tap from adding to
            // the previous attempt's paths or counts.
            imgList.clear();
            imgUrlList.clear();
            imgNum = 0;
            for (LocalMedia h : mAdapter.getData()) {
                // 宽高缺失时读取图片或视频的实际尺寸
                if (h.getWidth() == 0 || h.getHeight() == 0) {
                    if (PictureMimeType.isHasImage(h.getMimeType())) {
                        MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(FeelDetailActivity.this, h.getPath());
                        h.setWidth(imageExtraInfo.getWidth());
                        h.setHeight(imageExtraInfo.getHeight());
                    } else if (PictureMimeType.isHasVideo(h.getMimeType())) {
                        MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(FeelDetailActivity.this, h.getPath());
                        h.setWidth(videoExtraInfo.getWidth());
                        h.setHeight(videoExtraInfo.getHeight());
                    }
                }

                LogUtil.d(TAG, "文件名: " + h.getFileName());
                LogUtil.d(TAG, "是否压缩:" + h.isCompressed());
                LogUtil.d(TAG, "压缩:" + h.getCompressPath());
                LogUtil.d(TAG, "初始路径:" + h.getPath());
                LogUtil.d(TAG, "绝对路径:" + h.getRealPath());
                LogUtil.d(TAG, "真实路径: " + h.getAvailablePath());
                LogUtil.d(TAG, "是否裁剪:" + h.isCut());
                LogUtil.d(TAG, "裁剪路径:" + h.getCutPath());
                LogUtil.d(TAG, "是否开启原图:" + h.isOriginal());
                LogUtil.d(TAG, "原图路径:" + h.getOriginalPath());
                LogUtil.d(TAG, "沙盒路径:" + h.getSandboxPath());
                LogUtil.d(TAG, "水印路径:" + h.getWatermarkPath());
                LogUtil.d(TAG, "视频缩略图:" + h.getVideoThumbnailPath());
                LogUtil.d(TAG, "原始宽高: " + h.getWidth() + "x" + h.getHeight());
                LogUtil.d(TAG, "裁剪宽高: " + h.getCropImageWidth() + "x" + h.getCropImageHeight());
                LogUtil.d(TAG, "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(h.getSize()));
                LogUtil.d(TAG, "文件时长: " + h.getDuration());
                LogUtil.d(TAG, "-------------------------------------------");
                // Example: with two HTTP items and one local file, imgUrlList gets 2 entries and
                // imgList 1, so a single upload runs. Its success makes imgNum 1, which equals
                // imgList size, and updateFeel is then sent 3 URLs.
                if (!PictureMimeType.isHasHttp(h.getAvailablePath())) {
                    //不是Http地址，一般是刚筛选出来的新图片，则放进待上传的新增List内
                    imgList.add(h.getAvailablePath());
                } else {
                    //是旧图片，放进imgUrlList中
                    imgUrlList.add(h.getAvailablePath());
                }

            }
            // With no new local files nothing is uploaded, and the existing URLs are submitted at
            // once.
            if (imgList.size() == 0) {
                mPresenter.updateFeel(content, getId(), imgUrlList);
            } else {
                // All uploads start together, and their order of completion decides the order of
                // URLs in imgUrlList.
                for (String url : imgList) {
                    mPresenter.uploadPhoto(url);
                }
            }

        });
    }

    @Override
    public void initData() {
        setHeadTitle("我的治疗感受");
        // Prefills the editor only when text was passed. With no extra, getContent returns "" and
        // the field stays empty.
        if (!TextUtils.isEmpty(getContent())) {
            viewBinding.editContent.setText(getContent());
        }
    }

    @Override
    protected FeelDetailContract.MyPresenter createPresenter() {
        return new FeelDetailContract.MyPresenter();
    }

    /**
     * 打开选择器，结果在onActivityResult中返回
     */
    private void forSelectResult(PictureSelectionModel selectionModel) {
        // CHOOSE_REQUEST is the request code that onActivityResult checks to route the picked list
        // into analyticalSelectResults.
        selectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Compresses picked images with Luban. Each result is reported to the picker keyed by its
     * source URI string, so the picker can match it to its item.
     */
    private static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // ignoreBy(100) leaves files under 100 KB uncompressed.
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // Keeps the source extension, or falls back to ".jpg" when the path has no
                    // dot. For example, "photo.png" yields a name starting with "CMP_" and ending
                    // in ".png".
                    int indexOf = filePath.lastIndexOf(".");
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + postfix;
                }
            }).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    // Local image paths are always compressed. Any other path is compressed unless
                    // it is a GIF URL, which keeps animated GIFs intact.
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
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String source, Throwable e) {
                    if (call != null) {
                        // A failure reports a null compressed path for that source instead of
                        // leaving the callback unanswered.
                        call.onCallback(source, null);
                    }
                }
            }).launch();
        }
    }

    private class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

        @Override
        public void onPreviewDelete(int position) {
            // Removes the item from the shared data list first, then notifies the same position,
            // keeping the list and the RecyclerView in step.
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }

    /**
     * Fills in missing width and height for each picked item and logs its paths and sizes. It then
     * swaps the whole result into the adapter on the UI thread.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            // The picker can return zero dimensions. In that case the real size is read from the
            // file for images or the media for videos; other MIME types keep zero.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(FeelDetailActivity.this, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(FeelDetailActivity.this, media.getPath());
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
                // 选满时适配器不显示添加按钮，移除范围需多算一项
                boolean showFullAnimation = result.size() == mAdapter.getSelectMax();
                int oldSize = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, showFullAnimation ? (oldSize + 1) : oldSize);
                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // REQUEST_CAMERA is accepted too, so a direct camera capture would go through the same
            // replacement path.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                analyticalSelectResults(selectList);
            }
        } else if (resultCode == RESULT_CANCELED) {
            LogUtil.d(TAG, "onActivityResult PictureSelector Cancel");
        }
    }


    @Override
    public void updateFeelSuccess() {
        showMsg("提交成功~");
        // 更新列表
        EventBus.getDefault().post(MessageEvent.newInstance(FeelDetailActivity.class.getName()));
        finish();
    }

    @Override
    public void updateFeelFailure() {
        // Only a dialog is shown; the screen stays open with its text and grid unchanged, so the
        // user can submit again.
        new ToastDialog(this, "提交评论出错啦~", "我知道了", null).show();
    }

    @Override
    public void uploadPhotoSuccess(String imgPath) {
        // Counts this upload and stores its returned path. updateFeel fires on the call that
        // brings imgNum up to the number of files queued on this submit.
        imgNum++;
        imgUrlList.add(imgPath);
        if (imgNum == imgList.size()) {
            mPresenter.updateFeel(content, getId(), imgUrlList);
        }

    }

    @Override
    public void uploadPhotoFailure() {
        // No counter change happens here, so the submit that failed never reaches updateFeel.
        new ToastDialog(this, "上传图片出错啦~", "我知道了", null).show();
    }


    /**
     * Copies each picked file into the app's sandbox and reports the copy's path keyed by the
     * original path. It does nothing when no callback is given.
     */
    private static class MeSandboxFileEngine implements UriToFileTransformEngine {

        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            if (call != null) {
                call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
            }
        }
    }
}
