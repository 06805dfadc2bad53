/*
 * Shows one page of templates in a two-column grid backed by the list field, with the page name
 * taken from the fragment arguments. refreshData replaces the list from the database and redraws
 * the grid, and it runs on every resume and whenever the page becomes visible. Each cell shows
 * smallUrl through Glide when set, else the preview resource or a placeholder, plus a badge for
 * vip templates that VipChecker does not report as unlocked.
 */
package com.vr9.cv62.tvl.template.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.TemplateData;
import com.vr9.cv62.tvl.template.TemplateDetailActivity;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import app.album.data.VipChecker;
import app.template.favorite.FavoriteStore;

/**
 * One class page of the template tab: a two-column grid of its templates ("收藏" lists the
 * favourites, as TemplateDetailActivity does); a tap opens the detail pager at that position.
 */
public class TemplateItemFragment extends BaseFragment {
    public RecyclerView rv_item;
    public String name;
    /**
     * Empty until refreshData replaces it, so the grid shows nothing before the first reload.
     */
    public List<TemplateData> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_item_grid;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        rv_item = requireView().findViewById(R.id.rv_item);
        // requireArguments throws when no arguments were set. A missing "name" key leaves name
        // null, and refreshData's name.equals would then throw.
        name = requireArguments().getString("name");
        rv_item.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        rv_item.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TemplateData data = list.get(position);
                ImageView image = holder.itemView.findViewById(R.id.iv_image);
                if (data.getSmallUrl() != null && !data.getSmallUrl().equals("")) {
                    Glide.with(image).load(data.getSmallUrl()).into(image);
                } else {
                    image.setImageResource(data.getPreViewSrc() != 0 ? data.getPreViewSrc() : R.drawable.placeholder);
                }
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(data.getName());
                holder.itemView.findViewById(R.id.iv_vip).setVisibility(data.isVip() && !VipChecker.isUnlocked(data) ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(v -> {
                    if (isFastClick()) return;
                    // getAdapterPosition gives the holder's current index, not the one from bind
                    // time. The detail screen gets the page name with it and has to build the same
                    // ordered list for that index to match this cell.
                    TemplateDetailActivity.startActivity(requireContext(), name, holder.getAdapterPosition());
                });
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
    }

    /** Shown again, as after a detail screen where favourites may have changed: it reloads. */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /** A page shown again may have missed a data sync: it reloads. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) refreshData();
    }

    /** Reloads this page's templates from the database. */
    public void refreshData() {
        // onResume or setUserVisibleHint can arrive before finishCreateView has found the view,
        // and then there is nothing to redraw.
        if (rv_item == null) return;
        // The "收藏" page takes every row with collect "1" whose classes is not "热门"; any other name
        // goes to FavoriteStore.getTemplates.
        list = name.equals("收藏")
                ? LitePal.where("collect= ? and classes!= ?", "1", "热门").find(TemplateData.class)
                : FavoriteStore.getTemplates(name);
        rv_item.getAdapter().notifyDataSetChanged();
        // Only a MainActivity host is told to refresh as well; in any other host the reload stays
        // local to this page.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshTemplate();
        }
    }
}
