/*
 * Builds one banner page per BannerBean. createView inflates layout_pro_vp2 and hides both text
 * views, so only the image shows. Glide loads the picture URL into that image with rounded
 * corners, and a tap anywhere on the page opens the more-apps URL. The last click time is kept in
 * currentTime on the holder, so every page made by one instance shares the same 800 ms repeat
 * guard.
 */
package com.vr9.cv62.tvl.wighet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.BannerBean;

import f.k.a.b.a;
import app.dialog.RoundedCornersTransform;

public class ProViewHolder implements a<BannerBean> {
    /**
     * Time of the last accepted click in milliseconds; it starts at 0, so the first click always
     * passes the guard.
     */
    public long currentTime;

    @Override
    public View createView(Context context, int i, BannerBean bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pro_vp2, null);
        //findViewById
        ImageView ivCover = view.findViewById(R.id.iv_pro_item);
        TextView tvTitle = view.findViewById(R.id.tv_pro_item_title);
        tvTitle.setVisibility(View.GONE);
        TextView tvTip = view.findViewById(R.id.tv_pro_item_content);
        tvTip.setVisibility(View.GONE);
        //set data
        Glide.with(context).load(bean.getPicUrl()).transform(new RoundedCornersTransform(context, 6)).into(ivCover);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ignore repeated clicks within 800 ms
                if (System.currentTimeMillis() - currentTime < 800) return;
                currentTime = System.currentTimeMillis();
                // The cast needs the context given to createView to be a BFYBaseActivity; any
                // other context throws ClassCastException on click.
                BFYMethod.openUrl((BFYBaseActivity) context, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
            }
        });
        return view;
    }
}
