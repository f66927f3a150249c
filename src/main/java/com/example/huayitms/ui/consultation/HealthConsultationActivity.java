/*
 * Shows one specialist's profile, lets the user start a consultation, follow or unfollow the
 * specialist and read a fuller introduction, and lists that specialist's reviews with paging. The
 * specialist arrives as a parcelable extra set by start, is read once in initView into the bean
 * field, and then feeds the header text in initData, the consultation launch, the introduction
 * sheet and getUserName. Results come back from the presenter through the view callbacks: review
 * pages into the shared adapter, review tags into the grid adapter, and follow state into
 * isAttention and the follow icon.
 */
package com.example.huayitms.ui.consultation;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.EstimateBean;
import com.example.huayitms.bean.SpecialistListBean;
import com.example.huayitms.contract.HealthConsultationContract;
import com.example.huayitms.databinding.ActivityHealthConsultationBinding;
import com.example.huayitms.ui.adapter.EstimateListAdapter;
import com.example.huayitms.ui.adapter.EstimateTagAdapter;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.utils.VersionUtil;
import com.example.huayitms.wxapi.WXOpenCustomerServiceChatUtil;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.mvp.MvpRefreshActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康咨询详情
 */
public class HealthConsultationActivity extends MvpRefreshActivity<HealthConsultationContract.MyPresenter, ActivityHealthConsultationBinding> implements HealthConsultationContract.ImView, View.OnClickListener {

    /**
     * Specialist shown by this screen, loaded from the intent in initView and read by initData,
     * onClick, showBottomSheetDialog and getUserName.
     */
    private SpecialistListBean.RecordsDTO bean;

    /**
     * Recreated on every showBottomSheetDialog call, so these fields always hold the most recent
     * sheet and its inflated view.
     */
    private BottomSheetDialog bottomSheetDialog;
    private View bottomView;
    /**
     * 评价标签列表
     */
    private List<EstimateBean.AppraiseEmunDTO> list = new ArrayList<>();
    /**
     * Grid adapter for the review tags; it starts on the empty list and gets its data from
     * getEstimateTagSuccess.
     */
    private EstimateTagAdapter estimateTagAdapter;
    /**
     * 全部评价列表
     */
    private List<EstimateBean.PageDTO.RecordsDTO> estimateList = new ArrayList<>();

    @Override
    protected ActivityHealthConsultationBinding getViewBinding() {
        // Inflates into the base layout's root with attach set to true, so the screen content sits
        // inside the inherited container.
        return ActivityHealthConsultationBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected void setEmptyView() {
        // Placeholder that the inherited list adapter shows when it has no reviews, with its text
        // replaced by a load-failure message.
        View view = View.inflate(BaseApplication.getContext(), EmptyView(), null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText("加载失败了哦~");
        adapter.setEmptyView(view);
    }

    @Override
    protected HealthConsultationContract.MyPresenter createPresenter() {
        return new HealthConsultationContract.MyPresenter();
    }

    /**
     * @param mContext 上下文
     * @param bean     专家信息
     */
    public static void start(Activity mContext, SpecialistListBean.RecordsDTO bean) {
        // Entry point that puts the specialist under the key "bean", the same key getBean reads
        // back.
        Intent intent = new Intent(mContext, HealthConsultationActivity.class);
        intent.putExtra("bean", bean);
        mContext.startActivity(intent);
    }

    /**
     * 获取传递过来的专家信息
     */
    private SpecialistListBean.RecordsDTO getBean() {
        // Returns null when the intent has no "bean" extra.
        if (getIntent().hasExtra("bean")) {
            return getIntent().getParcelableExtra("bean");
        }
        return null;
    }

    @Override
    public void initView() {
        // Transparent, content-overlapping navigation bar and a status bar with the same drawable
        // as the header, so both bars match.
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)       //导航栏背景透明度
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));//状态栏颜色
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        bean = getBean();
        // Three-column tag grid, each cell padded by 5 dp on all four sides through
        // SpaceItemDecoration.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        viewBinding.listItem.addItemDecoration(new SpaceItemDecoration(5, this));
        viewBinding.listItem.setLayoutManager(manager);
        estimateTagAdapter = new EstimateTagAdapter(list);
        viewBinding.listItem.setAdapter(estimateTagAdapter);

        // The review adapter, list and refresh layout are assigned before the inherited initView
        // is called, so that call sees them.
        adapter = new EstimateListAdapter(estimateList);
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        super.initView();
    }

    @Override
    public void initEvent() {
        viewBinding.toZixun.setOnClickListener(this);
        viewBinding.textAskDoctor.setOnClickListener(this);
        viewBinding.textSeeIntroduction.setOnClickListener(this);
        super.initEvent();
    }

    @Override
    public void initData() {
        Glide.with(this).load(bean.getAvator()).into(viewBinding.head);
        viewBinding.name.setText(bean.getName());
        viewBinding.position.setText(bean.getDeptRole());
        viewBinding.department.setText(bean.getDept());
        viewBinding.hospital.setText(bean.getPracticePlace());
        viewBinding.grade.setText(String.valueOf(bean.getStars()));
        viewBinding.receptionNumber.setText(String.valueOf(bean.getFollowCount()));
        viewBinding.workpieceRatio.setText(String.valueOf(bean.getResponseSpeed()));
        viewBinding.speciality.setText(bean.getIntroBegood());
        mPresenter.getCheckAttention();//判断关注了吗？
        super.initData();
    }

    /**
     * A refresh replaces the whole review list and applies the inherited load-more flag.
     */
    @Override
    public void refreshSuccess(List<EstimateBean.PageDTO.RecordsDTO> list) {
        adapter.setList(list);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
    }

    /**
     * A later page is appended; when the inherited isLastPage flag is set, load-more is ended so
     * no further page is requested.
     */
    @Override
    public void findSuccess(List<EstimateBean.PageDTO.RecordsDTO> list) {
        adapter.addData(list);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        if (isLastPage) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onClick(View v) {
        // Accounts with the stored "professional" flag set get a refusal dialog instead of the
        // customer-service chat, which opens with the specialist's corp id and URL.
        if (v.getId() == R.id.to_zixun) {
            //判断是普通账号 还是专家账号 专家账号不可以咨询
            if (SPUtils.getBoolean("professional", false, MyApplication.getContext())) {
                showTwo();
            } else {
                WXOpenCustomerServiceChatUtil.OpenCustomerServiceChat(this, "YOUR_WECHAT_APP_ID", bean.getWeworkCorpId(), bean.getWeworkUrl());
            }
        } else if (v.getId() == R.id.text_ask_doctor) {
            // Sends the follow toggle request; the icon only changes when attentionDoctorSuccess
            // reports back.
            mPresenter.attentionDoctor();
        } else if (v.getId() == R.id.text_see_introduction) {
            showBottomSheetDialog();
        }
    }

    /**
     * Fixes the dialog width at 290 dp converted to pixels with a wrapped height, applied through
     * the window attributes after the dialog is shown.
     */
    private void showTwo() {
        AlertDialog mDialog = new AlertDialog.Builder(this)
                .setMessage("专家账号无法进行咨询哦~")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();
        mDialog.show();
        //自定义窗口大小
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = VersionUtil.dip2px(290F, this);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 显示简介和专业的弹窗
     */
    public void showBottomSheetDialog() {
        bottomSheetDialog = new BottomSheetDialog(context);
        bottomView = getLayoutInflater().inflate(R.layout.brief_introduction_dialog_bottom, null);
        bottomSheetDialog.setContentView(bottomView);
        // Clears the sheet container's background to transparent so that only the inflated
        // layout's own background shows.
        bottomSheetDialog.getWindow().findViewById(com.example.huayitms.R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        TextView textProfessional = bottomView.findViewById(R.id.text_professional);
        TextView textBriefIntroduction = bottomView.findViewById(R.id.text_brief_introduction);
        ImageView ivX = bottomView.findViewById(R.id.iv_x);
        textProfessional.setText(bean.getIntroBegood());
        // Turns literal backslash-n pairs in the stored introduction into real line breaks; for
        // example a two-character "\n" between sentences becomes a new line.
        String str = bean.getIntroBrief().replace("\\n", "\n");
        textBriefIntroduction.setText(str);
        ivX.setOnClickListener(v -> bottomSheetDialog.cancel());
        bottomSheetDialog.show();
    }


    @Override
    public String getUserName() {
        // Hands the specialist's user name to the presenter through the view contract.
        return bean.getUserName();
    }

    /**
     * 获取标签名称和标签下的评论数
     * @param appraiseEmunDTOS
     */
    @Override
    public void getEstimateTagSuccess(List<EstimateBean.AppraiseEmunDTO> appraiseEmunDTOS) {
        // Replaces all tag cells with the received tag names and their review counts.
        estimateTagAdapter.setList(appraiseEmunDTOS);
    }

    /**
     * Last known follow state, set by getCheckAttention and flipped by attentionDoctorSuccess.
     */
    private boolean isAttention;

    @Override
    public void getCheckAttention(Boolean attention) {
        // True shows the favorite image on the follow control; false shows the attention_yes
        // image.
        isAttention = attention;
        if (attention) {//已关注
            Glide.with(this).load(R.mipmap.favorite).into(viewBinding.textAskDoctor);
        } else {//未关注
            Glide.with(this).load(R.mipmap.attention_yes).into(viewBinding.textAskDoctor);
        }
    }

    @Override
    public void attentionDoctorSuccess() {
        // The assignment inside the condition flips the stored state before testing it; for
        // example false becomes true, so the favorite image is loaded.
        if ((isAttention = !isAttention)) {//已关注
            Glide.with(this).load(R.mipmap.favorite).into(viewBinding.textAskDoctor);
        } else {//未关注
            Glide.with(this).load(R.mipmap.attention_yes).into(viewBinding.textAskDoctor);
        }
    }

    @Override
    protected int EmptyView() {
        // Layout inflated by setEmptyView for the empty review list.
        return R.layout.layout_empty;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_consultation;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    /**
     * Gives every grid item the same margin on all four sides, so neighbouring items end up twice
     * that margin apart.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }

        /**
         * 设置条目的间距
         *
         * @param space dp值
         */
        public SpaceItemDecoration(int space, Context mContext) {
            // Converts the dp argument to pixels once, when the decoration is built.
            this.space = dip2px(space, mContext);
        }

        public int dip2px(float dpValue, Context context) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to the nearest pixel; for example 5 dp at
            // density 1.5 gives 7.5 + 0.5 = 8, and at density 2.0 gives 10.5, which becomes 10.
            return (int) (dpValue * scale + 0.5f);
        }
    }
}
