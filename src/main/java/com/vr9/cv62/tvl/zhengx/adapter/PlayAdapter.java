/*
 * Shows one image per PlayData entry in a RecyclerView and passes a tapped row's adapter position
 * to the listener. The count comes from PlayData.items, but images are read from PlayData.images
 * at the same position, so images must hold at least that many entries.
 */
package com.vr9.cv62.tvl.zhengx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import com.blankj.utilcode.util.SizeUtils;
import app.feature.core.data.play.support.PlayData;
import app.album.data.OnItemClickListener;

public class PlayAdapter extends RecyclerView.Adapter<PlayAdapter.ViewHolder> {
    public Context context;
    public OnItemClickListener itemClickListener;

    public PlayAdapter(Context context, OnItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //左右排列
        if (position % 2 == 0) {
            // Even positions, e.g. 0 and 2, get 20dp on the left and 8dp on the right. Odd
            // positions get the mirror of this.
            holder.csl_main.setPadding(SizeUtils.dp2px(20.0F), 0, SizeUtils.dp2px(8.0F), SizeUtils.dp2px(8.0F));
        } else {
            holder.csl_main.setPadding(SizeUtils.dp2px(8.0F), 0, SizeUtils.dp2px(20.0F), SizeUtils.dp2px(8.0F));
        }
        holder.iv_image.setImageResource(PlayData.images[position]);
        holder.itemView.setOnClickListener(v -> {
            // A repeated tap that isFastClick reports as too quick is dropped.
            if (BaseActivity.isFastClick()) {
                return;
            }
            // The position is read at tap time. It may be negative once the row is removed, and
            // this check drops such taps.
            if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < PlayData.items.length) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return PlayData.items.length;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout's params and leaves adding the
        // view to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_play, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        public ImageView iv_image;
        @BindView(R.id.csl_main)
        public ConstraintLayout csl_main;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills both @BindView fields before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
