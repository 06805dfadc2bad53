/*
 * Binds a RecyclerView list of two row kinds: detail cards built from each item's MbData, and rows
 * that host a ready-made View taken from the ListItem. A card bind reads or creates a
 * PeopleNumBean count through LitePal. It then shows either animated frame layers or still layers
 * loaded by Glide or by resource id. Last come the scroll hint, collect icons, vip badges and the
 * touch and click handlers. Frame animations are built on a position's first bind, kept in animals
 * and foregroundAnimals, and later found again by name. Collect clicks cast context to
 * ImageDetailActivity, so the adapter must be created with that activity.
 */
package app.ui.detail.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.AnimalData;
import com.vr9.cv62.tvl.bean.MbData;
import com.vr9.cv62.tvl.bean.PeopleNumBean;
import com.vr9.cv62.tvl.zhengx.activity.ImageDetailActivity;

import app.dialog.AdIdProvider;
import app.album.data.AlbumData;
import app.album.data.OnItemClickListener;
import app.album.data.VipChecker;
import app.ui.detail.model.ListItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

public class ImageDetailAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ListItem> items;
    public OnItemClickListener listener;
    /**
     * Full-figure animations, one AnimalData per build; bind finds one by comparing getString()
     * with the item name, and the lookup keeps the last match, so a later duplicate name wins.
     */
    public List<AnimalData> animals = new ArrayList<>();
    /**
     * Foreground animations built from the small-size frame list, stored and looked up by name
     * exactly like animals.
     */
    public List<AnimalData> foregroundAnimals = new ArrayList<>();
    public SparseBooleanArray playedFlags = new SparseBooleanArray();// 记录各位置的动画帧是否已加载，避免重复加载
    /**
     * laySourceId and footLaySourceId are accepted but not stored; the layouts used are fixed in
     * onCreateViewHolder.
     */
    public ImageDetailAdapter(Context context, List<ListItem> items, int laySourceId, int footLaySourceId, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter so RecyclerView rebinds
     * against the new list.
     */
    public void setItems(List<ListItem> items) {
        this.items = items;
    }


    @Override
    public int getItemCount() {
        // items must be non-null here and in every bind, since each reads items directly.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position).isDrawItem()) {
            return 1;
        }
        return 0;
    }


    /**
     * One holder carries both the gif layout and the still-image layout; bind switches which one
     * is visible, so every bind must set both visibilities.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout makeUpIdentical;
        public TextView contrast;
        public ImageView gifSrc;
        public ImageView gifForeground;
        public ConstraintLayout gifLayout;
        public ConstraintLayout imageLayout;
        public ImageView image;
        public ImageView foreground;
        public ImageView space;
        public ImageView people;
        public ImageView imageGif;
        public TextView number;
        public TextView scrollUp;
        public ImageView collage;
        public ImageView collageTwo ;
        public ImageView vip;
        public ImageView bottomVip;
        public ImageView vipGif;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            gifSrc = itemView.findViewById(R.id.iv_image_gif_src);
            gifForeground = itemView.findViewById(R.id.iv_image_gif_foreground);
            gifLayout = itemView.findViewById(R.id.csl_gif);
            imageLayout = itemView.findViewById(R.id.csl_image);
            image = itemView.findViewById(R.id.iv_image);
            makeUpIdentical = itemView.findViewById(R.id.tv_make_up_identical);
            contrast = itemView.findViewById(R.id.tv_contrast);
            people = itemView.findViewById(R.id.iv_people);
            foreground = itemView.findViewById(R.id.iv_foreground);
            imageGif = itemView.findViewById(R.id.iv_image_gif);
            number = itemView.findViewById(R.id.tv_number);
            scrollUp = itemView.findViewById(R.id.tv_scroll_up);
            space = itemView.findViewById(R.id.iv_space);
            collage = itemView.findViewById(R.id.iv_collage);
            collageTwo = itemView.findViewById(R.id.iv_collage_two);
            vip = itemView.findViewById(R.id.iv_vip);
            vipGif = itemView.findViewById(R.id.iv_vip_gif);
            bottomVip = itemView.findViewById(R.id.iv_bottom_vip);
        }
    }
    /**
     * Holder for draw rows: a hint text plus a container that receives the item's own View.
     */
    public class DrawItemViewHolder  extends RecyclerView.ViewHolder{
        public TextView scrollUpText;
        public ViewGroup videoContainer;
        public DrawItemViewHolder(View itemView) {
            super(itemView);
            scrollUpText = itemView.findViewById(R.id.tv_scroll_up_draw);
            videoContainer = itemView.findViewById(R.id.video_container);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            //局部刷新收藏状态
            ListItem listItem = items.get(position);
            if (listItem == null){
                return;
            }
            if (holder instanceof ImageViewHolder){
                MbData data = listItem.getData();
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // Only the string "1" shows the filled collect icon; any other value shows the
                // empty one, and both icons always match.
                if (data.getCollect().equals("1")){
                    imageViewHolder.collage.setImageResource(R.mipmap.icon_collect);
                    imageViewHolder.collageTwo.setImageResource(R.mipmap.icon_collect);
                }else{
                    imageViewHolder.collage.setImageResource(R.mipmap.icon_collect_none);
                    imageViewHolder.collageTwo.setImageResource(R.mipmap.icon_collect_none);
                }
            }
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so 1 inflates the draw row layout and anything else
        // the detail card.
        if (viewType == 1) {
            return new DrawItemViewHolder (LayoutInflater.from(context).inflate(R.layout.draw_draw_item_view, parent, false));
        }
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_iamge_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry leaves the recycled holder with whatever it showed before.
        ListItem listItem = items.get(position);
        if (listItem == null){
            return;
        }
        if (holder instanceof ImageViewHolder){
            MbData data = listItem.getData();
            // Looks up a stored count by name and uses the first row found, so a card keeps
            // showing the same number across binds.
            List<PeopleNumBean> peopleNumBeans = LitePal.where("name = ?", data.getName()).find(PeopleNumBean.class);
            if (peopleNumBeans.size()>0){
                ((ImageViewHolder) holder).number.setText(context.getString(R.string.today_use,peopleNumBeans.get(0).getNumber()));
            }else{
                // No stored count yet: one is drawn once, saved, and shown.
                int x;
                Random rand = new Random();
                // Items of the class "热门" get the wider range, for example nextFloat 0.4321 gives
                // 432100; other classes draw from 10000 to 99998.
                if (data.getClasses().equals("热门")){
                    x = (int) (rand.nextFloat()*1000000);//0-999999
                }else {
                    x =rand.nextInt(89999) + 10000;//10000-99998
                }
                PeopleNumBean peopleNumBean = new PeopleNumBean();
                peopleNumBean.setName(data.getName());
                peopleNumBean.setNumber(x);
                // Saving here means the next bind of the same name takes the stored branch above
                // instead of drawing again.
                peopleNumBean.save();
                ((ImageViewHolder) holder).number.setText(context.getString(R.string.today_use,x));
            }
            // Gif items hide the still layout and fill three views: imageGif with the static
            // people bitmap, and gifSrc and gifForeground with animations or first frames.
            if (data.isGif()) {
                ((ImageViewHolder) holder).imageLayout.setVisibility(View.GONE);
                ((ImageViewHolder) holder).gifLayout.setVisibility(View.VISIBLE);
                ((ImageViewHolder) holder).imageGif.setImageBitmap(AdIdProvider.loadBitmap(context,data.getPeopleSrc()));
                // get with default true treats a position never seen as a first bind; after false
                // is stored, rebinding that position skips the rebuild, but another position with
                // the same name builds and appends a new entry.
                if(playedFlags.get(position,true)){//该位置第一次绑定时加载动画帧
                    playedFlags.put(position,false);// 标记该位置动画帧已加载
                    AnimationDrawable animationDrawable = new AnimationDrawable();
                    // A name without frames builds an empty animation, which is never shown.
                    for (int i = 0; AlbumData.getPeopleSizes(data.getName()) != null && i < AlbumData.getPeopleSizes(data.getName()).length; i++) {
                        // A missing gif layout ends the whole bind here, before the animation is
                        // recorded and before the hint, icons and handlers are set.
                        if (((ImageViewHolder) holder).gifLayout == null)return;
                        // Each frame is loaded from its resource id and lasts getFps()
                        // milliseconds; frames whose drawable is null are skipped, so 12 ids with
                        // one null and a value of 80 give 11 frames and an 880 ms loop.
                        Drawable drawable = AdIdProvider.toDrawable(AdIdProvider.loadBitmap(context, AlbumData.getPeopleSizes(data.getName())[i]), context);
                        if (drawable != null) {
                            animationDrawable.addFrame(drawable, data.getFps());
                        }
                    }
                    // Stored by name so the display step below, and later binds, can reuse the
                    // same drawable instead of decoding the frames again.
                    AnimalData animalData = new AnimalData();
                    animalData.setAnimationDrawable(animationDrawable);
                    animalData.setString(data.getName());
                    animals.add(animalData);

                    // Same build for the foreground layer, using the small-size frame ids and the
                    // same frame duration.
                    AnimationDrawable animationDrawableForeground = new AnimationDrawable();
                    for (int i = 0; AlbumData.getSmallSizes(data.getName()) != null && i < AlbumData.getSmallSizes(data.getName()).length; i++) {
                        if (((ImageViewHolder) holder).gifLayout == null)return;
                        Drawable drawable = AdIdProvider.toDrawable(AdIdProvider.loadBitmap(context, AlbumData.getSmallSizes(data.getName())[i]), context);
                        if (drawable != null) {
                            animationDrawableForeground.addFrame(drawable, data.getFps());
                        }
                    }
                    AnimalData animalDataForeground = new AnimalData();
                    animalDataForeground.setAnimationDrawable(animationDrawableForeground);
                    animalDataForeground.setString(data.getName());
                    foregroundAnimals.add(animalDataForeground);
                    Log.e("2313131", "onBindViewHolder: "+data.getName() );
                }

                // With no people frame list, gifSrc is left as the recycled view had it.
                if (AlbumData.getPeopleSizes(data.getName()) != null) {
                    //gif 大于一个说明要从动画里拿帧
                    if (AlbumData.getPeopleSizes(data.getName()).length > 1) {
                        AnimationDrawable animationDrawable = null;
                        // Scans every stored animation and keeps the last one whose name matches,
                        // since the loop does not stop at the first hit.
                        for (int i = 0; i < animals.size(); i++) {
                            if (animals.get(i).getString().equals(data.getName())){
                                animationDrawable = animals.get(i).getAnimationDrawable();
                            }

                        }
                        // Nothing stored under this name: the first frame is shown as a still
                        // bitmap instead.
                        if (animationDrawable == null) {
                            ((ImageViewHolder) holder).gifSrc.setImageBitmap(AdIdProvider.loadBitmap(context, AlbumData.getPeopleSizes(data.getName())[0]));
                        } else {
                            ((ImageViewHolder) holder).gifSrc.setImageDrawable(animationDrawable);
                            // AnimationDrawable does not run on its own once set on a view; start
                            // begins cycling the frames, which repeat by default.
                            animationDrawable.start();
                        }
                        Log.e("asfasfa", "w = "+ data.getName() );


                    } else {
                        ((ImageViewHolder) holder).gifSrc.setImageBitmap(AdIdProvider.loadBitmap(context, AlbumData.getPeopleSizes(data.getName())[0]));
                    }
                }
                // Same choice for the foreground layer: animation for several frames, first frame
                // otherwise, nothing when the list is null.
                if (AlbumData.getSmallSizes(data.getName()) != null) {

                    //gif 大于一个说明要从动画里拿帧
                    if (AlbumData.getSmallSizes(data.getName()).length > 1) {
                        AnimationDrawable animationDrawableForeground = null;
                        for (int i = 0; i < foregroundAnimals.size(); i++) {
                            if (foregroundAnimals.get(i).getString().equals(data.getName())){
                                animationDrawableForeground = foregroundAnimals.get(i).getAnimationDrawable();
                            }

                        }
                        if (animationDrawableForeground == null) {
                            ((ImageViewHolder) holder).gifForeground.setImageBitmap(AdIdProvider.loadBitmap(context, AlbumData.getSmallSizes(data.getName())[0]));
                        } else {
                            ((ImageViewHolder) holder).gifForeground.setImageDrawable(animationDrawableForeground);
                            animationDrawableForeground.start();
                        }


                    } else {
                        ((ImageViewHolder) holder).gifForeground.setImageBitmap(AdIdProvider.loadBitmap(context, AlbumData.getSmallSizes(data.getName())[0]));
                    }
                }
                ((ImageViewHolder) holder).contrast.setVisibility(View.INVISIBLE);
            } else {
                ((ImageViewHolder) holder).contrast.setVisibility(View.VISIBLE);
                ((ImageViewHolder) holder).imageLayout.setVisibility(View.VISIBLE);
                ((ImageViewHolder) holder).gifLayout.setVisibility(View.GONE);
                ((ImageViewHolder) holder).foreground.setVisibility(View.VISIBLE);
                ((ImageViewHolder) holder).people.setVisibility(View.VISIBLE);
                Log.e("safas1f3as1", position+"n= "+ data.getName() );
                // An image URL that is not empty wins and is loaded by Glide; otherwise a non-zero
                // resource id is decoded; with neither, the view keeps its recycled content.
                if (!data.getUrl().equals("")) {
                    Glide.with(context).load(data.getUrl()).into(((ImageViewHolder) holder).image);
                } else if (data.getSrc() != 0) {
                    ((ImageViewHolder) holder).image.setImageBitmap(AdIdProvider.loadBitmap(context,data.getSrc()));
                }
                // Foreground follows the same order, URL then resource id, and is hidden with GONE
                // when neither is set.
                if (!data.getForegroundUrl().equals("")) {
                    Glide.with(context).load(data.getForegroundUrl()).into(((ImageViewHolder) holder).foreground);
                } else if (data.getForegroundSrc() != 0) {
                    ((ImageViewHolder) holder).foreground.setImageBitmap(AdIdProvider.loadBitmap(context,data.getForegroundSrc()));
                    ((ImageViewHolder) holder).foreground.setVisibility(View.VISIBLE);
                } else {
                    ((ImageViewHolder) holder).foreground.setVisibility(View.GONE);
                }
                // People layer uses the same order, but with neither source it becomes INVISIBLE,
                // so it keeps its space in the layout.
                if (!data.getPeopleUrl().equals("")) {
                    Glide.with(context).load(data.getPeopleUrl()).into(((ImageViewHolder) holder).people);
                } else if (data.getPeopleSrc() != 0) {
                    ((ImageViewHolder) holder).people.setVisibility(View.VISIBLE);
                    ((ImageViewHolder) holder).people.setImageBitmap(AdIdProvider.loadBitmap(context,data.getPeopleSrc()));
                } else {
                    ((ImageViewHolder) holder).people.setVisibility(View.INVISIBLE);
                }
            }

            // The last row shows the bottom-line text, shows the spacer and drops the arrow; every
            // other row shows the scroll-up text with the arrow in the bottom drawable slot.
            if (holder.getAdapterPosition() == (items.size()-1)){
                ((ImageViewHolder) holder).scrollUp.setText(context.getString(R.string.bottom_line));
                ((ImageViewHolder) holder).space.setVisibility(View.VISIBLE);
                ((ImageViewHolder) holder).scrollUp.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            }else{
                ((ImageViewHolder) holder).space.setVisibility(View.GONE);
                ((ImageViewHolder) holder).scrollUp.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,
                        ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_scroll_up,context.getTheme()));
                ((ImageViewHolder) holder).scrollUp.setText(context.getString(R.string.scroll_up));
            }

            // Full bind sets the collect icons by the same "1" rule as the payload path.
            if (data.getCollect().equals("1")){
                ((ImageViewHolder) holder).collage.setImageResource(R.mipmap.icon_collect);
                ((ImageViewHolder) holder).collageTwo.setImageResource(R.mipmap.icon_collect);
            }else{
                ((ImageViewHolder) holder).collage.setImageResource(R.mipmap.icon_collect_none);
                ((ImageViewHolder) holder).collageTwo.setImageResource(R.mipmap.icon_collect_none);
            }
            // All three vip badges show only for vip items that VipChecker reports as still
            // locked; every other case hides all three.
            if (data.isVip()){
                if (!VipChecker.isUnlocked(data)) {
                    ((ImageViewHolder) holder).vip.setVisibility(View.VISIBLE);
                    ((ImageViewHolder) holder).vipGif.setVisibility(View.VISIBLE);
                    ((ImageViewHolder) holder).bottomVip.setVisibility(View.VISIBLE);
                }else{
                    ((ImageViewHolder) holder).vip.setVisibility(View.GONE);
                    ((ImageViewHolder) holder).vipGif.setVisibility(View.GONE);
                    ((ImageViewHolder) holder).bottomVip.setVisibility(View.GONE);
                }
            }else{
                ((ImageViewHolder) holder).vip.setVisibility(View.GONE);
                ((ImageViewHolder) holder).vipGif.setVisibility(View.GONE);
                ((ImageViewHolder) holder).bottomVip.setVisibility(View.GONE);
            }
            ((ImageViewHolder) holder).contrast.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true for ACTION_DOWN is what makes the view receive the later UP
                    // or CANCEL, so the people layer is hidden exactly while the button is held.
                    int action = event.getAction();
                    switch(action){
                        // 按下“对比”按钮，隐藏人物
                        case MotionEvent.ACTION_DOWN:
                            if(!data.isGif()) {
                                ((ImageViewHolder) holder).people.setVisibility(View.INVISIBLE);
                            }
                            break;

                        // 松开或滑出按钮时，显示人物
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if(!data.isGif()) {
                                ((ImageViewHolder) holder).people.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                    return true;
                }
            });
           ((ImageViewHolder) holder).makeUpIdentical.setOnClickListener( view -> {
               // isFastClick drops repeated taps, so a quick double tap triggers the listener
               // once.
               if (BaseActivity.isFastClick())return;
               if (listener != null) {
                   listener.onItemClick(position);
               }
           });
            ((ImageViewHolder) holder).collage.setOnClickListener(view -> {
                if (BaseActivity.isFastClick())return;
                // Reading the current flag first makes each tap flip it: collected becomes not
                // collected and the other way round.
                if (AlbumData.isCollected(data.getName())) {
                    AlbumData.setCollected(data.getName(), false);
                } else {
                    AlbumData.setCollected(data.getName(), true);
                }
                PreferenceUtil.put("ab_name",data.getName());
                ((ImageDetailActivity)context).postEventBus(1);
            });
            ((ImageViewHolder) holder).collageTwo.setOnClickListener(view -> {
                if (BaseActivity.isFastClick())return;
                if (AlbumData.isCollected(data.getName())) {
                    AlbumData.setCollected(data.getName(), false);
                } else {
                    AlbumData.setCollected(data.getName(), true);
                }
                PreferenceUtil.put("ab_name",data.getName());
                ((ImageDetailActivity)context).postEventBus(1);
            });
        }else if (holder instanceof DrawItemViewHolder){
            // Draw rows display the View held by the ListItem instead of inflating content of
            // their own.
            DrawItemViewHolder drawHolder = (DrawItemViewHolder) holder;
            View view = listItem.getView();
            // A view can only be added when it has no parent, since adding a parented view throws
            // IllegalStateException. A view that is still attached to another recycled container
            // is taken from it first, and this container's old content is cleared.
            if (null != view && view.getParent() != drawHolder.videoContainer) {
                // If the view already sits in this container nothing is moved, so rebinding the
                // same holder leaves the view in place.
                drawHolder.videoContainer.removeAllViews();
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                drawHolder.videoContainer.addView(view);
            }
            // Same end-of-list rule as the cards, but draw rows have no spacer view to show.
            if (holder.getAdapterPosition() == (items.size()-1)){
                drawHolder.scrollUpText.setText(context.getString(R.string.bottom_line));
                drawHolder.scrollUpText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            }else{
                drawHolder.scrollUpText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,
                        ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_scroll_up,context.getTheme()));
                drawHolder.scrollUpText.setText(context.getString(R.string.scroll_up));
            }
        }
    }


}
