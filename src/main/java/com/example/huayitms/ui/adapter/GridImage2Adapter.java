/*
 * Backs a RecyclerView of media thumbnails taken from a copy of the list given to the constructor.
 * Each cell inflates the GvFilterImageBinding layout and is filled by GridImageAdapter.showMedia.
 * Because that layout carries a delete icon, this adapter hides it on every bind. The listener can
 * be swapped at any time, because each click reads the mItemClickListener field when it happens.
 */
package com.example.huayitms.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.huayitms.databinding.GvFilterImageBinding;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only photo grid: at most selectMax items, no add cell and no delete button. A tap calls
 * onItemClick with the item's position.
 */
public class GridImage2Adapter extends RecyclerView.Adapter<GridImage2Adapter.ViewHolder> {
    private final Context context;
    /**
     * Filled once from result; addAll copies the entries, so later changes to the caller's list do
     * not show here.
     */
    private final List<LocalMedia> list = new ArrayList<>();
    /**
     * Caps how many cells are shown. setSelectMax only changes the field and sends no
     * notification.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public GridImage2Adapter(Context context, List<LocalMedia> result) {
        this.context = context;
        this.list.addAll(result);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        // Example: with 12 items and selectMax 9 there are 9 cells, and items 9 to 11 are never
        // bound.
        return Math.min(list.size(), selectMax);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(GvFilterImageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocalMedia media = list.get(position);
        // Set on every bind, because a recycled holder gets no other reset of the icon.
        holder.binding.ivDel.setVisibility(View.GONE);
        GridImageAdapter.showMedia(holder.binding, media);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // The position is read when the tap happens, not captured at bind, so the value
                // passed matches where the holder sits at that moment.
                mItemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void openPicture();

        void onItemClick(View v, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final GvFilterImageBinding binding;

        ViewHolder(GvFilterImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
