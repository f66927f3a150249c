/*
 * Callback for a long press on a list item, passing its holder, dragPosition and the pressed view.
 */
package com.example.huayitms.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder currentViewHolder, int dragPosition, View view);
}
