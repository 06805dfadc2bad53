/*
 * Binds a vertical feed that mixes template pages with scroll-up items holding an externally
 * supplied View, using view type 1 for scroll-up items and 0 for the rest. A template page shows a
 * usage count, the main image, a preview overlay placed by fractional coordinates, a favorite icon
 * and VIP badges. The usage count is read from a LitePal PeopleNumBean row, or is generated at
 * random and saved on the first bind for that name. A payload bind refreshes only the favorite
 * icon. A click on a page goes to the OnItemClickListener. A click on the favorite icon toggles
 * FavoriteStore and posts event 9 to the TemplateDetailActivity.
 */
package app.template.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.vr9.cv62.tvl.bean.PeopleNumBean;
import com.vr9.cv62.tvl.bean.TemplateData;
import com.vr9.cv62.tvl.template.TemplateDetailActivity;

import app.album.data.OnItemClickListener;
import app.album.data.VipChecker;
import app.template.favorite.FavoriteStore;
import app.template.item.TemplateItem;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

public class TemplateDetailAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * Entries may be null; both bind paths return early for them.
     */
    private List<TemplateItem> items;
    /**
     * Page height in pixels, derived from the screen width at a 16:9 portrait ratio; previews are
     * placed relative to it.
     */
    private int itemHeight;
    private int screenWidth;

    /**
     * May be null, in which case page clicks are dropped.
     */
    private OnItemClickListener clickListener;

    /**
     * Replaces the list without notifying the adapter, so the caller must trigger a redraw.
     */
    public void setItems(List<TemplateItem> items) {
        this.items = items;
    }

    public TemplateDetailAdapter(Context context, List<TemplateItem> items, int screenwidth, int screenHeight, OnItemClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        screenWidth = screenwidth;
        // Integer arithmetic, for example 1080 * 16 / 9 = 1920 and 720 * 16 / 9 = 1280.
        itemHeight = screenwidth * 16 / 9;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here picks the holder class in onCreateViewHolder.
        if (items.get(position).isScrollUpItem()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // A payload bind redraws only the favorite icon; a collect value of "1" shows the filled
        // icon.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            TemplateItem item = items.get(position);
            if (item == null) {
                return;
            }
            if (holder instanceof TemplateDetailAdapter.TemplateHolder) {
                Log.e("afaf13sf", "1");
                TemplateData data = item.getData();
                TemplateDetailAdapter.TemplateHolder templateHolder = (TemplateDetailAdapter.TemplateHolder) holder;
                if (data.getCollect().equals("1")) {
                    templateHolder.collageIcon.setImageResource(R.mipmap.icon_collect);
                } else {
                    templateHolder.collageIcon.setImageResource(R.mipmap.icon_collect_none);
                }
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1 inflates a template page.
        if (viewType != 1)
            return new TemplateDetailAdapter.TemplateHolder(LayoutInflater.from(context).inflate(R.layout.item_template_detail, parent, false));
        else {
            return new TemplateDetailAdapter.ScrollUpHolder(LayoutInflater.from(context).inflate(R.layout.draw_draw_item_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TemplateItem item = items.get(position);
        if (item == null) {
            return;
        }
        if (holder instanceof TemplateHolder) {

            Log.e("afaf13sf", "2");
            TemplateData data = item.getData();
            TemplateDetailAdapter.TemplateHolder templateHolder = (TemplateDetailAdapter.TemplateHolder) holder;
            // Looks up a stored count by template name; only the first match is used.
            List<PeopleNumBean> personNumBeans = LitePal.where("name = ?", data.getName()).find(PeopleNumBean.class);
            if (personNumBeans.size() > 0) {
                templateHolder.numberText.setText(context.getString(R.string.today_use, personNumBeans.get(0).getNumber()));
            } else {

                // The random count is saved right away, so later binds of the same name read it
                // back and show the same number.
                Random ra = new Random();
                int personNum;
                // Templates in the "热门" category get 0 to 999999 from nextFloat * 1000000; others
                // get nextInt(89999) + 10000, that is 10000 to 99998.
                if (data.getClasses().equals("热门")) {
                    personNum = (int) (ra.nextFloat() * 1000000);
                } else {
                    personNum = ra.nextInt(89999) + 10000;
                }
                PeopleNumBean peopleNumBean = new PeopleNumBean();
                peopleNumBean.setName(data.getName());
                peopleNumBean.setNumber(personNum);
                peopleNumBean.save();
                templateHolder.numberText.setText(context.getString(R.string.today_use, personNum));
            }

            templateHolder.contrastText.setVisibility(View.INVISIBLE);
            templateHolder.cslImage.setVisibility(View.VISIBLE);
            Log.e("safas1f3as1", position + "n= " + data.getName());
            // The URL is preferred over the resource id; if the URL is empty and the id is 0,
            // nothing is loaded.
            if (!data.getUrl().equals("")) {
                Glide.with(context).load(data.getUrl()).into(templateHolder.imageView);
            } else if (data.getSrc() != 0) {
                Glide.with(context).load(data.getSrc()).into(templateHolder.imageView);
            }
            // Size and top-left margin are fractions of screenWidth and itemHeight; for example,
            // width 0.5 and y 0.25 on a 1080 screen give 540 px wide and a 480 px top margin (0.25
            // * 1920).
            if (!data.getPreViewUrl().equals("")) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) templateHolder.previewImage.getLayoutParams();
                int width = (int) (data.getWidth() * screenWidth);
                int height = (int) (data.getHeight() * itemHeight);
                params.width = width;
                params.height = height;
                params.setMargins((int) (data.getX() * screenWidth), (int) (data.getY() * itemHeight), 0, 0);
                templateHolder.previewImage.setLayoutParams(params);
                Glide.with(context).load(data.getPreViewUrl()).into(templateHolder.previewImage);
            } else if (data.getPreViewSrc() != 0) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) templateHolder.previewImage.getLayoutParams();
                int width = (int) (data.getWidth() * screenWidth);
                int height = (int) (data.getHeight() * itemHeight);
                params.width = width;
                params.height = height;
                params.setMargins((int) (data.getX() * screenWidth), (int) (data.getY() * itemHeight), 0, 0);
                templateHolder.previewImage.setLayoutParams(params);
                Glide.with(context).load(data.getPreViewSrc()).into(templateHolder.previewImage);
            }

            // Places the scroll-up arrow below the hint text.
            templateHolder.scrollUpText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_scroll_up, context.getTheme()));
            if (data.getCollect().equals("1")) {
                templateHolder.collageIcon.setImageResource(R.mipmap.icon_collect);
            } else {
                templateHolder.collageIcon.setImageResource(R.mipmap.icon_collect_none);
            }
            // The VIP badges show only when the template is VIP and VipChecker.isUnlocked returns
            // false.
            if (data.isVip() && !VipChecker.isUnlocked(data)) {
                templateHolder.vipIcon.setVisibility(View.VISIBLE);
                templateHolder.bottomVipIcon.setVisibility(View.VISIBLE);
            } else {
                templateHolder.vipIcon.setVisibility(View.GONE);
                templateHolder.bottomVipIcon.setVisibility(View.GONE);
            }
            // The position captured at bind time is passed on; BaseActivity.isFastClick drops
            // rapid repeat taps.
            templateHolder.makeUpLayout.setOnClickListener(v -> {
                if(BaseActivity.isFastClick()){
                    return;
                }
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            });

            // Flips the stored favorite state and records the name under "ab_name" before posting
            // event 9; the icon itself is not changed here. The cast requires the context to be a
            // TemplateDetailActivity.
            templateHolder.collageIcon.setOnClickListener(v -> {
                if(BaseActivity.isFastClick()){
                    return;
                }
                if (FavoriteStore.isFavorite(data.getName())) {
                    FavoriteStore.setFavorite(data.getName(), false);
                } else {
                    FavoriteStore.setFavorite(data.getName(), true);
                }
                PreferenceUtil.put("ab_name", data.getName());
                ((TemplateDetailActivity) context).postEventBus(9);
            });
        } else if (holder instanceof ScrollUpHolder) {
            ScrollUpHolder scrollUpHolder = (ScrollUpHolder) holder;
            // The item supplies its own View; when it is null, the container keeps whatever it
            // held before.
            View view = item.getView();
            if (view != null) {
                // A view can have only one parent, and adding one that already has a parent
                // throws. The view is therefore taken from any other recycled container first,
                // after earlier content is cleared from this one.
                if (view.getParent() != scrollUpHolder.videoContainer) {
                    scrollUpHolder.videoContainer.removeAllViews();
                    if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                    scrollUpHolder.videoContainer.addView(view);
                }
            }
            // The last row shows the bottom-line text with no arrow; every other row shows the
            // scroll-up hint and arrow.
            if (scrollUpHolder.getAdapterPosition() == items.size() - 1) {
                scrollUpHolder.scrollUpText.setText(context.getString(R.string.bottom_line));
                scrollUpHolder.scrollUpText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            } else {
                scrollUpHolder.scrollUpText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_scroll_up, context.getTheme()));
                scrollUpHolder.scrollUpText.setText(context.getString(R.string.scroll_up));
            }


        }
    }

    public class TemplateHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout cslImage;
        public ImageView imageView, gifImage, spaceView, collageIcon, vipIcon, bottomVipIcon, previewImage;
        public ConstraintLayout makeUpLayout;
        public TextView contrastText, numberText, scrollUpText;

        public TemplateHolder(@NonNull View itemView) {
            super(itemView);
            cslImage = itemView.findViewById(R.id.csl_image);
            imageView = itemView.findViewById(R.id.iv_image);
            gifImage = itemView.findViewById(R.id.iv_image_gif);
            spaceView = itemView.findViewById(R.id.iv_space);
            collageIcon = itemView.findViewById(R.id.iv_collage);
            makeUpLayout = itemView.findViewById(R.id.tv_make_up_identical);
            contrastText = itemView.findViewById(R.id.tv_contrast);
            numberText = itemView.findViewById(R.id.tv_number);
            scrollUpText = itemView.findViewById(R.id.tv_scroll_up);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            bottomVipIcon = itemView.findViewById(R.id.iv_bottom_vip);
            previewImage = itemView.findViewById(R.id.iv_preview);
        }
    }


    public class ScrollUpHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the item's supplied View, which bind moves in from any previous parent.
         */
        private ViewGroup videoContainer;
        private TextView scrollUpText;


        public ScrollUpHolder(@NonNull View itemView) {
            super(itemView);
            scrollUpText = itemView.findViewById(R.id.tv_scroll_up_draw);
            videoContainer = itemView.findViewById(R.id.video_container);

        }
    }


}
