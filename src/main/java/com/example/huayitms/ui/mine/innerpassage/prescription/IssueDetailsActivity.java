/*
 * Shows one queue or history record handed over in the Intent, lets the user choose treatment
 * parameters on another screen, and sends them through the presenter. start() packs the mode and
 * the record into the Intent, and initView() reads them back into bean, builds two LocalMedia
 * lists from its image URLs and sets up a 4-column image grid. initData() and the click handlers
 * read fields of bean, which initView() assigns. A parameter result arriving in onActivityResult()
 * replaces tmsDataBean, which the next button submits. myTherapySaveSuccess() posts an EventBus
 * event tagged with this class name and closes the screen.
 */
package com.example.huayitms.ui.mine.innerpassage.prescription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.LineUpListBean;
import com.example.huayitms.bean.TmsDataBean;
import com.example.huayitms.contract.IssueDetailsContract;
import com.example.huayitms.databinding.ActivityIssueDetailsBinding;
import com.example.huayitms.ui.adapter.GridImage2Adapter;
import com.example.huayitms.ui.cure.ParameterSettingActivity;
import com.example.huayitms.ui.mine.setting.HealthRecordActivity;
import com.example.huayitms.ui.view.FullyGridLayoutManager;
import com.example.huayitms.utils.GlideEngine;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.utils.VersionUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述:下发处方页面
 */
public class IssueDetailsActivity extends MvpActivity<IssueDetailsContract.MyPresenter, ActivityIssueDetailsBinding> implements
        IssueDetailsContract.ImView {
    /**
     * TYPE is the extra key for the mode, and QUEUE and HISTORY are the two values callers in this
     * code pass; HISTORY hides the action buttons in initView().
     */
    public static final String TYPE = "type";
    public static final String QUEUE = "queue";
    public static final String HISTORY = "history";
    private int userId;
    private GridImage2Adapter mAdapter;
    private ImageEngine imageEngine;
    /**
     * Handed to the adapter through setSelectMax().
     */
    private int maxSelectNum = 3;
    private int maxSelectVideoNum = 1;
    // 缩略图
    private ArrayList<LocalMedia> mData = new ArrayList<>();
    // oss网络资源地址，用于预览
    private ArrayList<LocalMedia> ossUrlList = new ArrayList<>();
    /**
     * bean is the record read from the Intent; tmsDataBean starts empty and is replaced by the
     * parameter screen's result.
     */
    private LineUpListBean.RecordsDTO bean;
    private TmsDataBean tmsDataBean;

    @Override
    protected ActivityIssueDetailsBinding getViewBinding() {
        // Inflates into the base layout's root with attach set to true, so this content sits under
        // the base layout's head area.
        return ActivityIssueDetailsBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected IssueDetailsContract.MyPresenter createPresenter() {
        return new IssueDetailsContract.MyPresenter();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    /**
     * @param type 区分， 队列传 = queue   历史传  = history
     */
    public static void start(Activity activity, String type, LineUpListBean.RecordsDTO records) {
        Intent intent = new Intent(activity, IssueDetailsActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra("bean", records);
        activity.startActivity(intent);
    }

    /**
     * Returns null when the Intent carries no record.
     */
    private LineUpListBean.RecordsDTO getBean() {
        if (getIntent().hasExtra("bean")) {
            return getIntent().getParcelableExtra("bean");
        }
        return null;
    }

    /**
     * Returns "" when no mode was passed, so the HISTORY check in initView() fails and the buttons
     * stay visible.
     */
    private String getType() {
        if (getIntent().hasExtra(TYPE)) {
            return getIntent().getStringExtra(TYPE);
        }
        return "";
    }

    @Override
    public void initView() {
        // Makes the navigation bar fully transparent and gives the status bar the same drawable as
        // the head background.
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        bean = getBean();
        // An empty bean means the next button refuses to submit until a parameter result has
        // filled in a name.
        tmsDataBean = new TmsDataBean();
        // Reads the stored user id with key "id" and default 0; it is sent with each save request.
        userId = SPUtils.getInt("id", 0, MyApplication.getContext());
        // Each URL becomes a LocalMedia with only its path set; a null list leaves the matching
        // list empty.
        if (bean.getThumbnail() != null) {
            for (String url : bean.getThumbnail()) {
                LocalMedia media = new LocalMedia();
                media.setPath(url);
                mData.add(media);
            }
        }
        if (bean.getOssUrl() != null) {
            for (String url : bean.getOssUrl()) {
                LocalMedia media = new LocalMedia();
                media.setPath(url);
                ossUrlList.add(media);
            }
        }
        // 4 columns, matching the span count given to GridSpacingItemDecoration below.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        viewBinding.recycler.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = viewBinding.recycler.getItemAnimator();
        // Turning off change animations stops the cross-fade that RecyclerView plays when an item
        // is rebound.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // 8dp间距
        int sizeDp = 8;
        int itemDecoration = VersionUtil.dip2px(sizeDp, this);
        // With includeEdge false, the spacing goes only between cells, not around the outer edge.
        viewBinding.recycler.addItemDecoration(new GridSpacingItemDecoration(4, itemDecoration, false));
        mAdapter = new GridImage2Adapter(this, mData);
        mAdapter.setSelectMax(maxSelectNum);
        imageEngine = GlideEngine.createGlideEngine();
        viewBinding.recycler.setAdapter(mAdapter);
        if (getType().equals(HISTORY)) {
            viewBinding.configurationParameter.setVisibility(View.GONE);
            viewBinding.textConsultation.setVisibility(View.GONE);
            viewBinding.nextBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener(new GridImage2Adapter.OnItemClickListener() {

            @Override
            public void openPicture() {

            }

            @Override
            public void onItemClick(View v, int position) {
                // The preview opens ossUrlList at the tapped grid position, so thumbnail n in
                // mData previews entry n of ossUrlList.
                PictureSelector.create((Context) context).openPreview()
                        .setImageEngine(imageEngine)
                        .setSelectorUIStyle(new PictureSelectorStyle())
                        .isAutoVideoPlay(true)
                        .isLoopAutoVideoPlay(true)
                        .isPreviewFullScreenMode(true)
                        .isVideoPauseResumePlay(true)
                        .isUseSystemVideoPlayer(false)
                        .isPreviewZoomEffect(true, viewBinding.recycler)
                        .startActivityPreview(position, false, ossUrlList);
            }
        });
        // 个人信息
        viewBinding.rlPersonalDetails.setOnClickListener(v -> {
            // Opens the health record for this record's patient, passing the patient id as an int.
            HealthRecordActivity.start(this, bean.getPatientId().intValue());
        });
        // 配置参数
        viewBinding.configurationParameter.setOnClickListener(v -> {
            // Passes the current tmsDataBean so the parameter screen can start from it; the chosen
            // values come back in onActivityResult().
            ParameterSettingActivity.start(this, "arguments", tmsDataBean, String.valueOf(bean.getDevId()), "", bean.getParentId());
        });
        // 图文咨询
        viewBinding.textConsultation.setOnClickListener(v -> {
        });
        // 下一步
        viewBinding.nextBtn.setOnClickListener(v -> {
            // A non-empty parameter name is the only check before submitting; every value is sent
            // as a String.
            if (!TextUtils.isEmpty(tmsDataBean.getName())) {
                mPresenter.myTherapySave(String.valueOf(bean.getDevId()), String.valueOf(bean.getPatientId()),
                        String.valueOf(userId), String.valueOf(bean.getQueueId()), tmsDataBean.getName(),
                        tmsDataBean.getBrief(), String.valueOf(tmsDataBean.getSeriesPulseFreq()), String.valueOf(tmsDataBean.getSeriesPulseNumber()),
                        String.valueOf(tmsDataBean.getSeriesInterval()), String.valueOf(tmsDataBean.getTime()));
            } else {
                showMsg("治疗参数不能为空！");
            }
        });
    }

    /**
     * Fills the read-only patient section and the record's own parameter card.
     */
    @Override
    public void initData() {
        setHeadTitle("远程下发处方");
        viewBinding.phone.setText(bean.getPhone());
        viewBinding.name.setText(bean.getNickName());
        // 病情说明，只读
        viewBinding.edit.setText(bean.getPatientCondition());
        // A null key listener makes the EditText refuse typing while still showing the text.
        viewBinding.edit.setKeyListener(null);
        // Without a model name, both the parameter card and the introduction are hidden.
        if (TextUtils.isEmpty(bean.getModelName())) {
            viewBinding.cardViewArguments.setVisibility(View.GONE);
            viewBinding.modelIntroduction.setVisibility(View.GONE);
        } else {
            viewBinding.modelTitle.setText(bean.getModelName());
            // Frequency is stored in tenths, for example 105 becomes 105 / 10.0 = "10.5"; no unit
            // is appended here, unlike onActivityResult().
            viewBinding.seriesPulseFreq.setText(String.valueOf(bean.getSeriesPulseFreq().intValue() / 10.0));
            viewBinding.seriesPulseNumber.setText(String.valueOf(bean.getSeriesPulseNumber()));
            viewBinding.seriesInterval.setText(String.valueOf(bean.getSeriesInterval()));
            viewBinding.totalTime.setText(String.valueOf(bean.getTotalTime()));
            if (!TextUtils.isEmpty(bean.getBrief())) {
                // Turns the two-character sequence backslash-n into a real line break.
                String brief = bean.getBrief().replace("\\n", "\n");
                viewBinding.textModelIntroduction.setText(brief);
            } else {
                viewBinding.modelIntroduction.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the parameter screen is handled; data is read without a
        // null check.
        if (requestCode == ParameterSettingActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            tmsDataBean = data.getParcelableExtra("TmsDataBean");

            // The card is re-shown only for a named parameter set, but the fields below are
            // overwritten either way.
            if (!TextUtils.isEmpty(tmsDataBean.getName())) {
                viewBinding.cardViewArguments.setVisibility(View.VISIBLE);
            }
            viewBinding.modelTitle.setText(tmsDataBean.getName());
            // Same tenths scaling as initData(), now with units: 105 becomes "10.5Hz"; the number,
            // interval and time get "个", "S" and "min".
            viewBinding.seriesPulseFreq.setText((tmsDataBean.getSeriesPulseFreq() / 10.0) + "Hz");
            viewBinding.seriesPulseNumber.setText((tmsDataBean.getSeriesPulseNumber()) + "个");
            viewBinding.seriesInterval.setText((tmsDataBean.getSeriesInterval()) + "S");
            viewBinding.totalTime.setText((tmsDataBean.getTime()) + "min");
            if (!TextUtils.isEmpty(tmsDataBean.getBrief())) {
                String brief = tmsDataBean.getBrief().replace("\\n", "\n");
                viewBinding.textModelIntroduction.setText(brief);
                // Made visible again because initData() may have hidden it.
                viewBinding.modelIntroduction.setVisibility(View.VISIBLE);
            } else {
                viewBinding.modelIntroduction.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void myTherapySaveSuccess() {
        showMsg("下发参数成功！");
        // Both list fragments subscribe to this event and refresh their lists when it arrives.
        EventBus.getDefault().post(MessageEvent.newInstance(IssueDetailsActivity.class.getName()));
        finish();
    }
}
