package app.template.item;

import android.view.View;

import com.vr9.cv62.tvl.bean.TemplateData;

/** A page of the template detail pager: a template, or a scroll-up view (view != null). */
public class TemplateItem {
    private final TemplateData data;
    private final View view;

    public TemplateItem(TemplateData data, View view) {
        this.data = data;
        this.view = view;
    }

    public TemplateData getData() {
        return data;
    }

    public View getView() {
        return view;
    }

    public boolean isScrollUpItem() {
        return view != null;
    }
}
