/*
 * Shows each feedback post with its user name, time, avatar, a collapsible text body and a
 * four-column image grid. On every bind, convert builds new media lists from the record's
 * thumbnail and OSS URL lists. It then puts a new GridImage2Adapter that shows the thumbnails on
 * the row's nested RecyclerView. Tapping a cell opens a full-screen PictureSelector preview of the
 * OSS URL list, starting at the tapped position. The spacing decoration and the Glide image engine
 * are created once per adapter and shared by all rows.
 */
package com.example.huayitms.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.MyFeelBean;
import com.example.huayitms.ui.view.ExpandTextView;
import com.example.huayitms.ui.view.FullyGridLayoutManager;
import com.example.huayitms.utils.GlideEngine;
import com.example.huayitms.utils.VersionUtil;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ShowFeelAdapter extends BaseQuickAdapter<MyFeelBean.RecordsDTO, BaseViewHolder> implements LoadMoreModule {
    /**
     * This limit is passed to every row's grid adapter through setSelectMax.
     */
    private int maxSelectNum = 3;
    private int maxSelectVideoNum = 1;
    /**
     * Holds only the text view of the row bound most recently, because convert reassigns it on
     * every bind.
     */
    private ExpandTextView mContent;
    private ImageEngine imageEngine;
    private Context context;
    /**
     * Like mContent, this is reassigned on every bind, so it holds only the last bound row's grid.
     */
    private RecyclerView recyclerView;
    /**
     * A single decoration instance is shared by all rows. It has 4 columns and 8 dp spacing, and
     * the false flag leaves out spacing on the outer edges.
     */
    private RecyclerView.ItemDecoration decor;

    public ShowFeelAdapter(Context context, @Nullable List<MyFeelBean.RecordsDTO> data) {
        super(R.layout.list_item_showfeel, data);
        this.context = context;
        decor = new GridSpacingItemDecoration(4, VersionUtil.dip2px(8,context), false);
        imageEngine = GlideEngine.createGlideEngine();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyFeelBean.RecordsDTO item) {
        baseViewHolder.setText(R.id.name, item.getUserName());
        baseViewHolder.setText(R.id.time, item.getModifyTime());
        Glide.with(getContext()).load(item.getAvator()).placeholder(R.drawable.ic_member_head_portrait).error(R.drawable.ic_member_head_portrait).into((CircleImageView) baseViewHolder.getView(R.id.civ_head));
        mContent = baseViewHolder.getView(R.id.content);
        // The text view gets a fixed width of 312 dp converted to pixels, which is 936 px at
        // density 3.0. Its display settings are applied on every bind, before the text, because
        // the view may be reused from another post.
        mContent.initWidth(dp2px(context, 312));
        mContent.setMaxLines(3);
        mContent.setHasAnimation(true);
        mContent.setCloseInNewLine(true);
        mContent.setOpenSuffixColor(context.getResources().getColor(R.color.teal_200));
        mContent.setCloseSuffixColor(context.getResources().getColor(R.color.teal_200));
        mContent.setOriginalText(item.getContent());
        // list feeds the grid's thumbnails and ossUrlList feeds the preview. Both are rebuilt on
        // every bind, so no two rows share them.
        ArrayList<LocalMedia> list = new ArrayList<>();
        ArrayList<LocalMedia> ossUrlList = new ArrayList<>();
        recyclerView = baseViewHolder.getView(R.id.recycler);
        // A new four-column vertical layout manager is set on every bind, replacing the one from
        // the row's previous binding.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // 解除item刷新闪烁
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // A null thumbnail list leaves the grid empty. Each path becomes one LocalMedia with only
        // its path set.
        if (item.getThumbnail() != null) {
            for (String files : item.getThumbnail()) {
                LocalMedia media = new LocalMedia();
                media.setPath(files);
                list.add(media);
            }
        }


        // The OSS URLs go through the same conversion, and a null list gives an empty preview
        // list.
        if (item.getOssUrl() != null) {
            for (String files : item.getOssUrl()) {
                LocalMedia media = new LocalMedia();
                media.setPath(files);
                ossUrlList.add(media);
            }
        }

        // The shared decoration is already attached to reused rows. This check stops it being
        // stacked again, which would double the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decor);
        }
        // Each bind gets a new grid adapter that holds this row's thumbnails and is capped at
        // maxSelectNum.
        GridImage2Adapter mAdapter = new GridImage2Adapter(context, list);
        mAdapter.setSelectMax(maxSelectNum);
        mAdapter.setOnItemClickListener(new GridImage2Adapter.OnItemClickListener() {
            @Override
            public void openPicture() {
            }

            // position is the index of the tapped thumbnail cell and is also used as the start
            // index into ossUrlList, so the two lists are relied on to be in the same order.
            // Tapping the second thumbnail opens the preview at the second OSS URL.
            @Override
            public void onItemClick(View v, int position) {
                // 预览
                PictureSelector.create(context)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setSelectorUIStyle(new PictureSelectorStyle())
                        .isAutoVideoPlay(true)
                        .isLoopAutoVideoPlay(true)
                        .isPreviewFullScreenMode(true)
                        .isVideoPauseResumePlay(true)
                        .isUseSystemVideoPlayer(false)
                        .isPreviewZoomEffect(true, baseViewHolder.getView(R.id.recycler))
                        .setAttachViewLifecycle(new IBridgeViewLifecycle() {
                            @Override
                            public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {

                            }

                            @Override
                            public void onDestroy(Fragment fragment) {

                            }
                        }).startActivityPreview(position, false, ossUrlList);
            }


        });
        // The adapter is attached only after its click listener is set, so taps on the new grid
        // are handled from its first layout.
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Converts dp to pixels by multiplying by the display density and rounding half away from
     * zero. 312 dp at density 2.75 gives 858. The negative branch mirrors the positive one, so
     * -1.5 dp at density 3 gives -5 rather than the -4 that plain truncation of -4.5 + 0.5 would
     * give.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return dpValue < 0 ? -(int) ((-dpValue) * scale + 0.5f) : (int) (dpValue * scale + 0.5f);
    }

}
