/*
 * Backs an editable RecyclerView of media thumbnails held in its own list. The item count and view
 * type together add a trailing add cell whenever the list has room. onBindViewHolder draws that
 * cell as a camera icon, and draws every other position through the static showMedia, which
 * GridImage2Adapter also uses. Removals through the delete icon update the list and notify the
 * RecyclerView at once. Callers that change the list through getData or remove must send the
 * notifications themselves.
 */
package com.example.huayitms.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.huayitms.R;
import com.example.huayitms.databinding.GvFilterImageBinding;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Editable photo grid. While fewer than selectMax items are held, an add cell follows them; it
 * calls openPicture, an item calls onItemClick, and an item's delete button removes it.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Both types inflate the same layout; the type only chooses the branch taken in
     * onBindViewHolder.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    /**
     * Filled from result in the constructor; getData exposes this same instance, not a copy.
     */
    private final ArrayList<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, List<LocalMedia> result) {
        this.context = context;
        this.list.addAll(result);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    /**
     * The live list: callers clear and refill it, then notify the changes themselves.
     */
    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /**
     * Drops the item only; the caller notifies the removal.
     */
    public void remove(int position) {
        // An out-of-range position is ignored rather than thrown.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 3 items and selectMax 9 there are 4 cells, the last being the add cell.
        // With 9 items there are 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The index list.size() is past the last item, so only the extra cell counted above gets
        // TYPE_CAMERA. When the list is full, that position is never asked for.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(GvFilterImageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // A recycled cell may still have an image request pending.
            Glide.with(holder.itemView.getContext()).clear(holder.binding.fiv);
            holder.binding.fiv.setImageResource(R.drawable.ps_ic_camera);
            // INVISIBLE still keeps the icon's space in the cell layout, and the picture branch
            // below makes it visible again on reuse.
            holder.binding.ivDel.setVisibility(View.INVISIBLE);
            holder.binding.tvDuration.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.openPicture();
                }
            });
            // Stops the add cell from reaching list.get, which would be out of range at this
            // position.
            return;
        }
        LocalMedia media = list.get(position);
        holder.binding.ivDel.setVisibility(View.VISIBLE);
        holder.binding.ivDel.setOnClickListener(v -> {
            // The position is read at click time and checked again, because earlier deletions may
            // have shifted this holder or unbound it.
            int index = holder.getAbsoluteAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinding from index onward refreshes the cells that moved up. When the list was
                // full, it also lets the add cell come back at the new end: for example, 9 items
                // drop to 8 and position 8 becomes the add cell.
                notifyItemRangeChanged(index, getItemCount());
            }
        });
        showMedia(holder.binding, media);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
            }
        });
    }

    /** Shows the item's picture, and its duration when it is a video. */
    static void showMedia(GvFilterImageBinding binding, LocalMedia media) {
        // Both branches set tvDuration's visibility, because a recycled cell may still show a
        // duration from a video it held earlier.
        if (PictureMimeType.isHasVideo(media.getMimeType())) {
            binding.tvDuration.setVisibility(View.VISIBLE);
            binding.tvDuration.setText(DateUtils.formatDurationTime(media.getDuration()));
        } else {
            binding.tvDuration.setVisibility(View.GONE);
        }
        // The placeholder shows until the load finishes, and centerCrop fills the square cell with
        // the image.
        Glide.with(binding.getRoot().getContext())
                .load(media.getAvailablePath())
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(binding.fiv);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void openPicture();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final GvFilterImageBinding binding;

        ViewHolder(GvFilterImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
