/*
 * Shows template thumbnails and applies the clicked one in a MattingActivity. Static templates
 * show a preview from a URL or a local file. Gif templates add two overlays, each driven by an
 * AnimationDrawable that updateData builds from AlbumData frame paths. updateData should therefore
 * run for a list before its rows bind, so the drawable lists line up with positions.
 * selectedPosition marks the highlighted row, with -1 for none. A click on a locked VIP template
 * applies it only after the free-use dialog's callback; other templates apply at once. A bind with
 * a payload only redraws the select mark.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.MattingActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.MbData;

import app.album.data.AlbumData;
import app.album.data.VipChecker;
import app.dialog.AdIdProvider;
import app.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public List<MbData> dataList;

    /**
     * Set by clicks and updateData, reset to -1 by clearSelection; it is compared with positions,
     * so it must refer to the current list.
     */
    public int selectedPosition = -1;

    /**
     * Index i holds the source animation for the list position i seen by the last updateData, or
     * null when that item is not a gif or has fewer than two frames.
     */
    public List<AnimationDrawable> gifSrcDrawables = new ArrayList<>();

    /**
     * Same indexing and null rule as gifSrcDrawables, for the foreground overlay frames.
     */
    public List<AnimationDrawable> gifForegroundDrawables = new ArrayList<>();

    public long lastClickTime;

    public class TemplateClickListener implements View.OnClickListener {
        public final int position;

        public TemplateClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Reselecting is checked before the time guard, so tapping the selected row does not
            // reset the timer.
            if (this.position == TemplateAdapter.this.selectedPosition) {
                return;
            }
            // Ignore clicks that follow each other within 500 ms
            if (System.currentTimeMillis() - TemplateAdapter.this.lastClickTime < 500) {
                return;
            }
            TemplateAdapter.this.lastClickTime = System.currentTimeMillis();
            if (TemplateAdapter.this.context instanceof MattingActivity) {
                // A template counts as locked only when it is VIP and VipChecker does not report
                // it unlocked; the lock icon in binding uses the same test.
                if (TemplateAdapter.this.dataList.get(this.position).isVip() && !VipChecker.isUnlocked(TemplateAdapter.this.dataList.get(this.position))) {
                    // Locked template: it is applied once the ad has been watched
                    DialogHelper.showFreeUseDialog((BaseActivity) TemplateAdapter.this.context, PreferenceUtil.getBoolean("backgroundAd", false) ? AdIdProvider.getAdId("YOUR_AD_SLOT_ID_1") : AdIdProvider.getAdId("YOUR_AD_SLOT_ID_2"), () -> {
                        // Unlike the direct path, the callback also records the use time and saves
                        // the position and name, then posts event 4 after event 2.
                        TemplateAdapter.this.selectedPosition = this.position;
                        TemplateAdapter.this.notifyDataSetChanged();
                        AlbumData.updateTime(TemplateAdapter.this.dataList.get(this.position).getName(), System.currentTimeMillis());
                        // The classes value comes from the first item of the list, which exists
                        // because a row was clicked.
                        PreferenceUtil.put("myClasses", TemplateAdapter.this.dataList.get(0).getClasses());
                        ((MattingActivity) TemplateAdapter.this.context).postEventBus(2);
                        ((MattingActivity) TemplateAdapter.this.context).showTemplate(TemplateAdapter.this.dataList.get(this.position));
                        PreferenceUtil.put("select_position_ad", this.position);
                        PreferenceUtil.put("ab_name", TemplateAdapter.this.dataList.get(this.position).getName());
                        ((MattingActivity) TemplateAdapter.this.context).postEventBus(4);
                    }, 5);
                    return;
                }
                // Unlocked or free templates apply at once, post only event 2 and record nothing
                // in AlbumData.
                TemplateAdapter.this.selectedPosition = this.position;
                TemplateAdapter.this.notifyDataSetChanged();
                PreferenceUtil.put("myClasses", TemplateAdapter.this.dataList.get(0).getClasses());
                ((MattingActivity) TemplateAdapter.this.context).postEventBus(2);
                ((MattingActivity) TemplateAdapter.this.context).showTemplate(TemplateAdapter.this.dataList.get(this.position));
            }
        }
    }

    public class TemplateHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundColorView;
        public ImageView selectView;
        public ImageView lockView;
        public ImageView gifSrcView;
        public ImageView gifForegroundView;

        public TemplateHolder(@NonNull View view) {
            super(view);
            this.backgroundColorView = view.findViewById(R.id.iv_background_color);
            this.selectView = view.findViewById(R.id.iv_background_select);
            this.lockView = view.findViewById(R.id.iv_suo);
            this.gifSrcView = view.findViewById(R.id.iv_gif_src);
            this.gifForegroundView = view.findViewById(R.id.iv_gif_foreground);
        }
    }

    public TemplateAdapter(Context context, List<MbData> list) {
        this.context = context;
        this.dataList = list;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> list) {
        super.onBindViewHolder(viewHolder, position, list);
        // An empty payload list means a full bind; a non-empty one, such as the 102 sent by
        // clearSelection, only sets the select mark.
        if (list.isEmpty()) {
            onBindViewHolder(viewHolder, position);
            return;
        }
        if (position == this.selectedPosition) {
            ((TemplateHolder) viewHolder).selectView.setVisibility(View.VISIBLE);
        } else {
            ((TemplateHolder) viewHolder).selectView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new TemplateHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cut_mb, viewGroup, false));
    }

    /**
     * Replaces the list and the selection, rebuilds both animation lists and refreshes every row.
     * Each frame lasts the item's getFps value in milliseconds; frames whose drawable comes back
     * null are skipped. For example, a gif with three source frame paths and fps 100 gives a
     * three-frame animation of 100 ms per frame. An item with only one path gets no animation and
     * is shown as a still image during binding.
     */
    public void updateData(List<MbData> list, int position) {
        this.dataList = list;
        this.selectedPosition = position;
        // Frame animations are built anew for each list, so their indexes match its positions
        this.gifSrcDrawables.clear();
        this.gifForegroundDrawables.clear();
        for (int i = 0; i < list.size(); i++) {
            // Null placeholders come first so set(i, ...) works and the indexes stay equal to list
            // positions even for non-gif items.
            this.gifSrcDrawables.add(null);
            this.gifForegroundDrawables.add(null);
            if (list.get(i).isGif()) {
                if (AlbumData.getPeopleSizes(list.get(i).getName()) != null && AlbumData.getPeopleSizes(list.get(i).getName()).length > 1) {
                    AnimationDrawable animationDrawable = new AnimationDrawable();
                    // The frame path array is fetched again from AlbumData on each pass of this
                    // loop and of its conditions.
                    for (int j = 0; j < AlbumData.getPeopleSizes(list.get(i).getName()).length; j++) {
                        Drawable frame = AdIdProvider.toDrawable(AdIdProvider.loadBitmap(this.context, AlbumData.getPeopleSizes(list.get(i).getName())[j]), this.context);
                        if (frame != null) {
                            animationDrawable.addFrame(frame, list.get(i).getFps());
                        }
                    }
                    this.gifSrcDrawables.set(i, animationDrawable);
                }
                if (AlbumData.getSmallSizes(list.get(i).getName()) != null && AlbumData.getSmallSizes(list.get(i).getName()).length > 1) {
                    AnimationDrawable foregroundAnimation = new AnimationDrawable();
                    for (int j = 0; j < AlbumData.getSmallSizes(list.get(i).getName()).length; j++) {
                        Drawable frame = AdIdProvider.toDrawable(AdIdProvider.loadBitmap(this.context, AlbumData.getSmallSizes(list.get(i).getName())[j]), this.context);
                        if (frame != null) {
                            foregroundAnimation.addFrame(frame, list.get(i).getFps());
                        }
                    }
                    this.gifForegroundDrawables.set(i, foregroundAnimation);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        int selected = this.selectedPosition;
        if (selected != -1) {
            // The payload makes the row redraw only its select mark; by the time that bind runs,
            // selectedPosition is already -1, so the mark is hidden.
            notifyItemChanged(selected, 102);
            this.selectedPosition = -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Gif rows show the template's people source as the base image, with both overlays visible
        // on top.
        if (this.dataList.get(position).isGif()) {
            TemplateHolder templateHolder = (TemplateHolder) viewHolder;
            // clearAnimation affects View animations only; the AnimationDrawable state is handled
            // by setting and starting the drawable.
            templateHolder.gifSrcView.clearAnimation();
            templateHolder.gifSrcView.setVisibility(View.VISIBLE);
            templateHolder.gifForegroundView.clearAnimation();
            templateHolder.gifForegroundView.setVisibility(View.VISIBLE);
            templateHolder.backgroundColorView.setImageBitmap(AdIdProvider.loadBitmap(this.context, this.dataList.get(position).getPeopleSrc()));
            if (AlbumData.getPeopleSizes(this.dataList.get(position).getName()) != null) {
                // Several frame paths use the prebuilt animation; exactly one path is drawn as a
                // still bitmap.
                if (AlbumData.getPeopleSizes(this.dataList.get(position).getName()).length > 1) {
                    // Rows beyond the lists built by the last updateData call get no animation
                    // instead of an index error.
                    if (position < this.gifSrcDrawables.size()) {
                        AnimationDrawable animationDrawable = this.gifSrcDrawables.get(position);
                        templateHolder.gifSrcView.setImageDrawable(animationDrawable);
                        // The entry is null when updateData built no animation;
                        // setImageDrawable(null) has then already cleared the view.
                        if (animationDrawable != null) {
                            animationDrawable.start();
                        }
                    }
                } else {
                    templateHolder.gifSrcView.setImageBitmap(AdIdProvider.loadBitmap(this.context, AlbumData.getPeopleSizes(this.dataList.get(position).getName())[0]));
                }
            }
            if (AlbumData.getSmallSizes(this.dataList.get(position).getName()) != null) {
                if (AlbumData.getSmallSizes(this.dataList.get(position).getName()).length > 1) {
                    // Rows beyond the foreground list built by the last updateData call get no
                    // animation rather than an index error.
                    if (position < this.gifForegroundDrawables.size()) {
                        AnimationDrawable foregroundAnimation = this.gifForegroundDrawables.get(position);
                        templateHolder.gifForegroundView.setImageDrawable(foregroundAnimation);
                        if (foregroundAnimation != null) {
                            foregroundAnimation.start();
                        }
                    }
                } else {
                    templateHolder.gifForegroundView.setImageBitmap(AdIdProvider.loadBitmap(this.context, AlbumData.getSmallSizes(this.dataList.get(position).getName())[0]));
                }
            }
        } else {
            TemplateHolder templateHolder = (TemplateHolder) viewHolder;
            templateHolder.gifSrcView.clearAnimation();
            // Non-gif rows hide the gif overlays but keep their space.
            templateHolder.gifSrcView.setVisibility(View.INVISIBLE);
            templateHolder.gifForegroundView.clearAnimation();
            templateHolder.gifForegroundView.setVisibility(View.INVISIBLE);
            // These branches only write log lines and do not change the row.
            if (this.dataList == null) {
                Log.e("aa1fsas", "1");
            } else {
                Log.e("aa1fsas", "size =" + this.dataList.size());
            }
            // A null smallUrl loads nothing into the view and clears it. An empty string means a
            // local preview file. Any other value is fetched with Glide.
            if (this.dataList.get(position).getSmallUrl() == null) {
                Log.e("fasf21sf", "sw" + this.dataList.get(position).getName());
                Glide.with(this.context).clear(templateHolder.backgroundColorView);
            } else if (this.dataList.get(position).getSmallUrl().equals("")) {
                templateHolder.backgroundColorView.setImageBitmap(AdIdProvider.loadBitmap(this.context, AlbumData.getSmallSrc(this.dataList.get(position).getName())));
            } else {
                Glide.with(this.context).load(this.dataList.get(position).getSmallUrl()).into(templateHolder.backgroundColorView);
            }
        }
        // The select mark keeps its space when hidden; the lock icon takes none.
        if (position == this.selectedPosition) {
            ((TemplateHolder) viewHolder).selectView.setVisibility(View.VISIBLE);
        } else {
            ((TemplateHolder) viewHolder).selectView.setVisibility(View.INVISIBLE);
        }
        if (this.dataList.get(position).isVip() && !VipChecker.isUnlocked(this.dataList.get(position))) {
            ((TemplateHolder) viewHolder).lockView.setVisibility(View.VISIBLE);
        } else {
            ((TemplateHolder) viewHolder).lockView.setVisibility(View.GONE);
        }
        ((TemplateHolder) viewHolder).backgroundColorView.setOnClickListener(new TemplateClickListener(position));
    }
}
