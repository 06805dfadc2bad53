/*
 * Shows template thumbnails in a RecyclerView and keeps one selected row, marked by an overlay,
 * plus a lock icon on VIP templates that VipChecker does not report as unlocked. Clicking a row
 * applies its template to the hosting TemplateActivity. For a locked template, the template is
 * applied only from the callback of a free-use dialog shown through DialogHelper. The
 * selectedPosition field is shared by full binds, payload binds, updateTemplates and
 * clearSelection. A payload bind refreshes only the overlay.
 */
package app.template.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.TemplateActivity;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.TemplateData;

import app.album.data.VipChecker;
import app.dialog.AdIdProvider;
import app.dialog.DialogHelper;
import app.template.favorite.FavoriteStore;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 背景adapter
 */
public class TemplateChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed directly by adapter position; updateTemplates swaps in a whole new list.
     */
    private List<TemplateData> templates;
    /**
     * The value -1 means no row is selected; every bind compares its position with this to choose
     * the overlay's visibility.
     */
    private int selectedPosition = -1;

    /**
     * Clicks do anything only when this is a TemplateActivity, and the locked path also casts it
     * to BaseActivity.
     */
    private Context context;


    public TemplateChooserAdapter(Context context, List<TemplateData> templates) {
        this.context = context;
        this.templates = templates;

    }


    @Override
    public int getItemCount() {
        return templates.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // A non-empty payload, as sent by clearSelection, toggles only the overlay and skips the
        // image load and listener setup of a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (position == selectedPosition) {
                ((BackgroundHolder) holder).selectBackground.setVisibility(View.VISIBLE);
            } else {
                ((BackgroundHolder) holder).selectBackground.setVisibility(View.INVISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BackgroundHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cut_mb, parent, false));
    }

    /**
     * One timestamp for the whole adapter, so the 500 ms guard below applies across rows and not
     * per row.
     */
    private long lastClickTime;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BackgroundHolder backgroundHolder = (BackgroundHolder) holder;
        // Holders are recycled, so the gif views are stopped and hidden on every bind before this
        // row is drawn.
        backgroundHolder.gifSrc.clearAnimation();
        backgroundHolder.gifSrc.setVisibility(View.INVISIBLE);
        backgroundHolder.gifForeground.clearAnimation();
        backgroundHolder.gifForeground.setVisibility(View.INVISIBLE);

        // Skips loading when the small URL is null or empty.
        if (templates.get(position).getSmallUrl() != null && !templates.get(position).getSmallUrl().equals("")) {
            Glide.with(context).load(templates.get(position).getSmallUrl()).into(backgroundHolder.backgroundColor);
        }
        if (position == selectedPosition) {
            backgroundHolder.selectBackground.setVisibility(View.VISIBLE);
        } else {
            backgroundHolder.selectBackground.setVisibility(View.INVISIBLE);
        }
        Log.e("sfsa13asf","1");
        Log.e("sfsa13asf","3" +templates.get(position).getTime());
        if (templates.get(position).isVip() && !VipChecker.isUnlocked(templates.get(position))) {
            backgroundHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            backgroundHolder.lockIcon.setVisibility(View.GONE);
        }
        backgroundHolder.backgroundColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing.
                if(position == selectedPosition){
                    return;
                }
                // Example: a tap 300 ms after the last accepted one is ignored; a tap 600 ms after
                // it passes and resets the timestamp.
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                if (context instanceof TemplateActivity) {

                    if (templates.get(position).isVip() && !VipChecker.isUnlocked(templates.get(position))) {
                        // The stored "backgroundAd" flag chooses which of the two slot ids is
                        // looked up and passed to the dialog.
                        String backgroundAd = PreferenceUtil.getBoolean("backgroundAd", false)
                                ? AdIdProvider.getAdId("YOUR_AD_SLOT_ID_1")
                                :AdIdProvider.getAdId("YOUR_AD_SLOT_ID_2");
                        DialogHelper.showFreeUseDialog((BaseActivity) context,
                                backgroundAd,
                                () -> {
                                // Runs only when the dialog's callback fires, so selection, the
                                // favorite timestamp, the stored position and name, and events 2
                                // and 10 all wait for it.
                                selectedPosition = position;
                                FavoriteStore.updateTime(templates.get(selectedPosition).getName(), System.currentTimeMillis());
                                PreferenceUtil.put("myClasses", templates.get(0).getClasses());
                                    ((TemplateActivity) context).postEventBus(2);
                                ((TemplateActivity) context).setTemplate(templates.get(position));
                                    PreferenceUtil.put("select_position_ad", position);
                                PreferenceUtil.put("ab_name",templates.get(position).getName());
                                    ((TemplateActivity)context).postEventBus(10);
                                }, 9
                        );

                    } else {
                        // Selection changes before notifyDataSetChanged, so the rebind moves the
                        // overlay; the category of the first template is stored, and event 2 is
                        // posted before the template is applied.
                        selectedPosition = position;
                        notifyDataSetChanged();
                        PreferenceUtil.put("myClasses", templates.get(0).getClasses());
                        ((TemplateActivity) context).postEventBus(2);
                        ((TemplateActivity) context).setTemplate(templates.get(position));
                    }
                }

            }
        });

    }

    /**
     * Replaces the list and the selection together and redraws all rows; passing -1 leaves nothing
     * selected.
     */
    public void updateTemplates(List<TemplateData> templates, int pos) {
        this.templates = templates;
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        if (selectedPosition != -1) {
            // The rebind this requests runs later, after selectedPosition is already -1, so the
            // payload bind hides that row's overlay.
            notifyItemChanged(selectedPosition, 102);
            selectedPosition = -1;
        }
    }

    public class BackgroundHolder extends RecyclerView.ViewHolder {
        ImageView backgroundColor;
        ImageView selectBackground;
        ImageView lockIcon;
        private ImageView gifSrc;
        private ImageView gifForeground;


        public BackgroundHolder(@NonNull View itemView) {
            super(itemView);
            backgroundColor = itemView.findViewById(R.id.iv_background_color);
            selectBackground = itemView.findViewById(R.id.iv_background_select);
            lockIcon = itemView.findViewById(R.id.iv_suo);
            gifSrc = itemView.findViewById(R.id.iv_gif_src);
            gifForeground = itemView.findViewById(R.id.iv_gif_foreground);
        }
    }


}
