package app.ui.detail.model;

import android.view.View;

import com.vr9.cv62.tvl.bean.MbData;

/** A page of the background detail pager: a template, or a drawn view (view != null). */
public class ListItem {
    private final MbData data;
    private final View view;

    public ListItem(MbData data, View view) {
        this.data = data;
        this.view = view;
    }

    public MbData getData() {
        return data;
    }

    public View getView() {
        return view;
    }

    public boolean isDrawItem() {
        return view != null;
    }
}
