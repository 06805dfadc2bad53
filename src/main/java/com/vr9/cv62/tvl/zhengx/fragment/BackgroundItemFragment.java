package com.vr9.cv62.tvl.zhengx.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.MbData;
import com.vr9.cv62.tvl.zhengx.activity.ImageDetailActivity;
import com.vr9.cv62.tvl.zhengx.adapter.HomeImageAdapter;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AdIdProvider;

/**
 * One category page of the background tab: a two-column grid of its templates. "收藏" lists the
 * favourites, as ImageDetailActivity does, so a tapped position opens the same item there.
 */
public class BackgroundItemFragment extends BaseFragment {
    public RecyclerView rv_item;
    public String name;
    public HomeImageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_item_grid;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        rv_item = requireView().findViewById(R.id.rv_item);
        name = requireArguments().getString("name");
        rv_item.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        adapter = new HomeImageAdapter(new ArrayList<>(), requireContext(),
                position -> ImageDetailActivity.startActivity(requireContext(), name, position), AdIdProvider.getScreenWidth(requireContext()));
        rv_item.setAdapter(adapter);
    }

    /** Shown again, as after a detail screen where favourites may have changed: it reloads. */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /** A page shown again may have missed a data rebuild: it reloads. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) refreshData();
    }

    /** Reloads this page's templates from the database. */
    public void refreshData() {
        if (adapter == null) return;
        List<MbData> list = name.equals("收藏")
                ? LitePal.where("collect= ? and classes!= ?", "1", "热门").find(MbData.class)
                : LitePal.where("classes = ?", name).find(MbData.class);
        adapter.updateItems(list);
        adapter.notifyDataSetChanged();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshBackground();
        }
    }
}
