/*
 * Binds a list of MbData templates into grid cards. Each card shows either a static layered
 * picture (base, foreground and people layers loaded with Glide) or layered frame animations, plus
 * a VIP badge, the name and a per-day usage count. updateItems builds per-position
 * AnimationDrawable lists on its first call, and onBindViewHolder reads them by position, so those
 * lists line up with the item list given at that first call. Usage counts live per name in a
 * LitePal table that is wiped whenever the saved date differs from today. Clicks reach the
 * listener with the holder's current adapter position.
 */
package com.vr9.cv62.tvl.zhengx.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.MbData;
import com.vr9.cv62.tvl.bean.PeopleNumBean;

import com.blankj.utilcode.util.SizeUtils;
import app.dialog.AdIdProvider;
import app.album.data.VipChecker;
import app.album.data.AlbumData;
import app.album.data.OnItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

public class HomeImageAdapter extends RecyclerView.Adapter<HomeImageAdapter.ViewHolder> {

    public OnItemClickListener listener;
    public List<MbData> items = new ArrayList<>();
    public Context context;
    /**
     * Index-aligned with items as they were at the first updateItems call; an entry stays null for
     * non-gif items and for names without more than one frame id. foregroundAnimations follows the
     * same layout.
     */
    public List<AnimationDrawable> srcAnimations = new ArrayList<>();
    public List<AnimationDrawable> foregroundAnimations = new ArrayList<>();
    /**
     * Overwritten on every bind, so it only ever holds the count of the most recently bound item.
     */
    public int peopleNumber = 0;


    public HomeImageAdapter(List<MbData> items, Context context, OnItemClickListener listener, int screenW) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        int ivW = (screenW - SizeUtils.dp2px(56)) / 2;
    }

    /**
     * Replaces the list and redraws every row. Later calls keep the frames built for the first
     * list, so a position must keep meaning the same template across calls.
     */
    public void updateItems(List<MbData> items) {
        this.items = items;

        // Frame animations are built only once, on the first call
        if (srcAnimations.size() == 0) {
            // A null placeholder is added for every position first, so indices stay aligned even
            // where no animation is built.
            for (int i = 0; i < items.size(); i++) {
                srcAnimations.add(null);
                foregroundAnimations.add(null);
                if (items.get(i).isGif()) {
                    // Only names with more than one frame id get an animation; a single id is
                    // drawn as a still bitmap in onBindViewHolder.
                    if (AlbumData.getPeopleSizes(items.get(i).getName()) != null && AlbumData.getPeopleSizes(items.get(i).getName()).length > 1) {
                        AnimationDrawable animationDrawable = new AnimationDrawable();
                        for (int j = 0; j < AlbumData.getPeopleSizes(items.get(i).getName()).length; j++) {
                            Drawable drawable = AdIdProvider.toDrawable(AdIdProvider.loadBitmap(context, AlbumData.getPeopleSizes(items.get(i).getName())[j]), context);
                            // Frames whose drawable comes back null are skipped, so an animation
                            // can have fewer frames than ids. Each frame lasts getFps()
                            // milliseconds: three frames at 100 give a 300 ms cycle.
                            if (drawable != null) {
                                animationDrawable.addFrame(drawable, items.get(i).getFps());
                            }
                        }
                        srcAnimations.set(i, animationDrawable);
                    }
                    // The foreground layer is built the same way from the getSmallSizes ids.
                    if (AlbumData.getSmallSizes(items.get(i).getName()) != null && AlbumData.getSmallSizes(items.get(i).getName()).length > 1) {
                        AnimationDrawable animationDrawable = new AnimationDrawable();
                        for (int j = 0; j < AlbumData.getSmallSizes(items.get(i).getName()).length; j++) {
                            Drawable drawable = AdIdProvider.toDrawable(AdIdProvider.loadBitmap(context, AlbumData.getSmallSizes(items.get(i).getName())[j]), context);
                            if (drawable != null) {
                                animationDrawable.addFrame(drawable, items.get(i).getFps());
                            }
                        }
                        foregroundAnimations.set(i, animationDrawable);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (position % 2 == 0) {
            holder.rtl_main.setPadding(SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8), SizeUtils.dp2px(16));
        } else {
            holder.rtl_main.setPadding(SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8), SizeUtils.dp2px(16));
        }

        MbData mbData = items.get(position);
        // The badge shows only for VIP items that VipChecker does not report as unlocked.
        if (mbData.isVip() && !VipChecker.isUnlocked(mbData)) {
            holder.iv_vip.setVisibility(View.VISIBLE);
            holder.iv_vip_gif.setVisibility(View.VISIBLE);
        } else {
            holder.iv_vip.setVisibility(View.GONE);
            holder.iv_vip_gif.setVisibility(View.GONE);
        }
        if (mbData.isGif()) {
            holder.csl_image.setVisibility(View.GONE);
            holder.csl_gif.setVisibility(View.VISIBLE);
            // The animated layers are filled only when getGifSrc is non-zero; the still base layer
            // comes from getPeopleSrc.
            if (mbData.getGifSrc() != 0) {
                holder.iv_image_gif.setImageBitmap(AdIdProvider.loadBitmap(context, mbData.getPeopleSrc()));
                if (AlbumData.getPeopleSizes(mbData.getName()) != null) {
                    if (AlbumData.getPeopleSizes(mbData.getName()).length > 1) {
                        // Guards against positions beyond the lists built at the first
                        // updateItems. A null entry clears the view, and start is skipped.
                        if (position < srcAnimations.size()) {
                            AnimationDrawable frameAnim = srcAnimations.get(position);
                            holder.iv_image_gif_src.setImageDrawable(frameAnim);
                            if (frameAnim != null) {
                                frameAnim.start();
                            }
                        }
                    } else {
                        holder.iv_image_gif_src.setImageBitmap(AdIdProvider.loadBitmap(context, AlbumData.getPeopleSizes(mbData.getName())[0]));
                    }
                }
                if (AlbumData.getSmallSizes(mbData.getName()) != null) {
                    if (AlbumData.getSmallSizes(mbData.getName()).length > 1) {
                        if (position < foregroundAnimations.size()) {
                            AnimationDrawable frameAnim = foregroundAnimations.get(position);
                            holder.iv_image_gif_foreground.setImageDrawable(frameAnim);
                            if (frameAnim != null) {
                                frameAnim.start();
                            }
                        }
                    } else {
                        holder.iv_image_gif_foreground.setImageBitmap(AdIdProvider.loadBitmap(context, AlbumData.getSmallSizes(mbData.getName())[0]));
                    }
                }
            }
        } else {
            // Both overlay views are made visible first, because a recycled holder may still have
            // them INVISIBLE from an earlier bind.
            holder.csl_image.setVisibility(View.VISIBLE);
            holder.csl_gif.setVisibility(View.GONE);
            holder.iv_foreground.setVisibility(View.VISIBLE);
            holder.iv_people.setVisibility(View.VISIBLE);
            // A URL takes priority over a resource id for each layer. getUrl and the other URL
            // getters must not return null, since equals is called on them.
            if (!mbData.getUrl().equals("")) {
                Glide.with(context).load(mbData.getUrl()).into(holder.iv_image);
            } else if (mbData.getSrc() != 0) {
                Glide.with(context).load(mbData.getSrc()).into(holder.iv_image);
            }
            if (!mbData.getForegroundUrl().equals("")) {
                Glide.with(context).load(mbData.getForegroundUrl()).into(holder.iv_foreground);
            } else if (mbData.getForegroundSrc() != 0) {
                holder.iv_foreground.setVisibility(View.VISIBLE);
                Glide.with(context).load(mbData.getForegroundSrc()).into(holder.iv_foreground);
            } else {
                // INVISIBLE rather than GONE keeps the layer's space, so the other layers stay in
                // place.
                holder.iv_foreground.setVisibility(View.INVISIBLE);
            }
            if (!mbData.getPeopleUrl().equals("")) {
                Log.e("safafs21", "w= " + mbData.getPeopleUrl());
                Glide.with(context).load(mbData.getPeopleUrl()).into(holder.iv_people);
            } else if (mbData.getPeopleSrc() != 0) {
                holder.iv_people.setVisibility(View.VISIBLE);
                Glide.with(context).load(mbData.getPeopleSrc()).into(holder.iv_people);
            } else {
                holder.iv_people.setVisibility(View.INVISIBLE);
            }
        }

        // Usage counts are reset once per day
        Calendar ca = Calendar.getInstance();
        // Month is shifted by one because Calendar months start at 0. The string is compared as
        // text, so any mismatch with the saved value, including the first run, wipes every stored
        // count.
        String todayDate = ca.get(Calendar.YEAR) + "/" + (ca.get(Calendar.MONTH) + 1) + "/" + ca.get(Calendar.DATE);
        if (!PreferenceUtil.getString("userDate", "").equals(todayDate)) {
            LitePal.deleteAll(PeopleNumBean.class);
            PreferenceUtil.put("userDate", todayDate);
        }
        // Each name is expected to have one row; only the first match is used.
        List<PeopleNumBean> all = LitePal.where("name = ?", mbData.getName()).find(PeopleNumBean.class);
        if (all.size() > 0) {
            peopleNumber = all.get(0).getNumber();
        } else {
            Random random = new Random();
            if (mbData.getClasses().equals("热门")) {
                // nextFloat is in [0,1), so the count for the 热门 class runs from 0 to 999999 after
                // truncation.
                peopleNumber = (int) (random.nextFloat() * 1000000);
            } else {
                // nextInt(89999) yields 0 to 89998, giving 10000 to 99998.
                peopleNumber = 10000 + random.nextInt(89999);
            }
            PeopleNumBean peopleNumBean = new PeopleNumBean();
            peopleNumBean.setName(mbData.getName());
            peopleNumBean.setNumber(peopleNumber);
            // Saving the number means rebinding the same name shows it unchanged for the rest of
            // the day.
            peopleNumBean.save();
        }

        holder.tv_people_number.setText(context.getString(R.string.today_use, peopleNumber));
        holder.tv_name.setText(mbData.getName());
        // isFastClick drops rapid repeat taps. The position is read when the tap happens and
        // range-checked, because rows may have moved since binding.
        holder.itemView.setOnClickListener(view -> {
            if (BaseActivity.isFastClick()) return;
            if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < items.size() && listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Holds views bound by ButterKnife from item_home_image, covering both the static and the gif
     * layer sets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        public ImageView iv_image;
        @BindView(R.id.iv_people)
        public ImageView iv_people;
        @BindView(R.id.iv_foreground)
        public ImageView iv_foreground;
        @BindView(R.id.iv_image_gif_foreground)
        public ImageView iv_image_gif_foreground;
        @BindView(R.id.iv_image_gif_src)
        public ImageView iv_image_gif_src;
        @BindView(R.id.iv_image_gif)
        public ImageView iv_image_gif;

        @BindView(R.id.iv_vip)
        public ImageView iv_vip;
        @BindView(R.id.iv_vip_gif)
        public ImageView iv_vip_gif;

        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_people_number)
        public TextView tv_people_number;

        @BindView(R.id.csl_image)
        public ConstraintLayout csl_image;
        @BindView(R.id.csl_gif)
        public ConstraintLayout csl_gif;
        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
