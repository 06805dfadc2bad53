/*
 * Shows a row of tab labels in which a single selected tab is drawn in bold dark text and the rest
 * in regular light text. The first tab gets extra left padding, and only the second tab shows the
 * hot icon. Selection changes only through selectTab, which rebinds every row. A tap does not
 * select anything itself; it only forwards the position to the listener.
 */
package com.vr9.cv62.tvl.zhengx.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vr9.cv62.tvl.R;

import com.blankj.utilcode.util.SizeUtils;
import app.album.data.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.ViewHolder> {

    public Context context;
    public OnItemClickListener listener;
    public List<String> tabs = new ArrayList<>();
    /**
     * SparseBooleanArray.get returns false for absent keys, so only the selected position needs an
     * entry.
     */
    public SparseBooleanArray selectedTabs = new SparseBooleanArray();

    public TabAdapter(Context context, List<String> tabs, OnItemClickListener listener) {
        this.context = context;
        this.tabs = tabs;
        this.listener = listener;
    }

    /**
     * 标签选中
     * @param position  选中位置
     */
    public void selectTab(int position) {
        // A fresh array drops the earlier selection, so exactly one position is selected after
        // this call.
        selectedTabs = new SparseBooleanArray();
        selectedTabs.put(position, true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload leaves the row's views as they were; only a payload-free bind
        // redraws the label, padding, icon and style.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (payloads.get(0) instanceof Integer) {
                ((Integer) payloads.get(0)).intValue();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String tabName = tabs.get(position);
        holder.tv_tab.setText(tabName);
        // Only the first tab gets left padding, which offsets the start of the row.
        if (position == 0) {
            holder.rtl_main.setPadding(SizeUtils.dp2px(8), 0, 0, 0);
        } else {
            holder.rtl_main.setPadding(0, 0, 0, 0);
        }
        // The hot icon appears on the tab at position 1 only, whatever its text.
        if (position != 1) {
            holder.iv_hot.setVisibility(View.GONE);
        } else {
            holder.iv_hot.setVisibility(View.VISIBLE);
        }
        if (selectedTabs.get(position)) {
            holder.tv_tab.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_tab.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_333333_100, context.getTheme()));
        } else {
            holder.tv_tab.setTypeface(Typeface.DEFAULT);
            holder.tv_tab.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_b2b2b2_100, context.getTheme()));
        }
        // The holder's current adapter position is range-checked, but the listener receives the
        // position captured when the row was bound.
        holder.itemView.setOnClickListener(view -> {
            if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < tabs.size() && listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    /**
     * Holds views bound by ButterKnife from item_home_tab.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tab)
        public TextView tv_tab;
        @BindView(R.id.iv_hot)
        public ImageView iv_hot;
        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
