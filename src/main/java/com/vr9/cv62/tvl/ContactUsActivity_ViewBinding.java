/*
 * Binds the views of a ContactUsActivity layout onto the activity's public fields and sends
 * back-view clicks to its onViewClicked. unbind later undoes every assignment. The constructor
 * runs on the UI thread with the inflated layout as source, and unbind may run only once per
 * binding.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactUsActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can null the activity's fields. Setting it to null in unbind is how a second
     * unbind call is detected.
     */
    public ContactUsActivity target;

    /**
     * Kept only so unbind can detach the click listener installed on the back view.
     */
    public View viewBack;

    @UiThread
    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;

        View view;
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        // Looked up once as a plain View because it is both a bound field and a click target.
        // ButterKnife's findRequiredView throws if the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_copyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tv_copyright'", TextView.class);
        target.tv_email_1 = Utils.findRequiredViewAsType(source, R.id.tv_email_1, "field 'tv_email_1'", TextView.class);
        target.tv_email_2 = Utils.findRequiredViewAsType(source, R.id.tv_email_2, "field 'tv_email_2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactUsActivity target = this.target;
        // A repeated unbind fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;
        target.iv_back = null;
        target.tv_copyright = null;
        target.tv_email_1 = null;
        target.tv_email_2 = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
