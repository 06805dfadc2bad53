/*
 * Shows one class of templates in a RecyclerView and keeps its highlighted item in step with
 * sibling pages. finishCreateView reads the class and starting position from the arguments, loads
 * that class's TemplateData through FavoriteStore, and hands both to a TemplateChooserAdapter. An
 * event-bus listener then reacts to codes 2 and 10, and uses the "myClasses" preference to tell
 * whether this page owns the current selection.
 */
package com.vr9.cv62.tvl.template.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.TemplateData;

import java.util.List;

import app.template.adapter.TemplateChooserAdapter;
import app.template.favorite.FavoriteStore;

/**
 * One class page of the template editor's strip, the TemplateData twin of CutMbItemFragment:
 * arguments "name" (the class) and "pos" (the selected template, or -1).
 */
public class TemplateMbItemFragment extends BaseFragment {
    public RecyclerView rl_mb;
    public TextView tv_tips;
    public TemplateChooserAdapter adapter;
    public String className;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cut_mb_item;
    }

    @Override
    public void finishCreateView(Bundle state) {
        rl_mb = requireView().findViewById(R.id.rl_mb);
        tv_tips = requireView().findViewById(R.id.tv_tips);
        className = requireArguments().getString("name");
        List<TemplateData> templates = FavoriteStore.getTemplates(className);
        adapter = new TemplateChooserAdapter(requireContext(), templates);
        rl_mb.setAdapter(adapter);
        adapter.updateTemplates(templates, requireArguments().getInt("pos"));
        tv_tips.setVisibility(View.INVISIBLE);
        // 2: another page was selected; 10: a template was unlocked, reload its time.
        createEventBus(event -> {
            // True only on the page whose class equals the stored "myClasses" value, which is the
            // page holding the current selection.
            boolean mine = PreferenceUtil.getString("myClasses", "").equals(className);
            if (event.getCode() == 2 && !mine) {
                adapter.clearSelection();
            }
            if (event.getCode() == 10) {
                // Reloading picks up the new unlock times. The owning page restores
                // "select_position_ad" (0 if unset), while every other page passes -1.
                adapter.updateTemplates(FavoriteStore.getTemplates(className), mine ? PreferenceUtil.getInt("select_position_ad", 0) : -1);
            }
        });
    }
}
