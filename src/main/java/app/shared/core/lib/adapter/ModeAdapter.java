package app.shared.core.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.FaceActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.PlayBean;

import java.util.List;

import app.album.data.VipChecker;
import app.dialog.AdIdProvider;
import app.dialog.DialogHelper;

/**
 * The looks of a face mode: thumbnail, name, VIP lock. A tap switches FaceActivity to the look; a
 * locked look first goes through the free-use reward, which unlocks it for good.
 */
public class ModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public int selected;
    public final List<Integer> thumbResIds;
    public final List<String> names;
    public final List<PlayBean> rows;

    public ModeAdapter(Context context, int selected, List<Integer> thumbResIds, List<String> names, List<PlayBean> rows) {
        this.context = context;
        this.selected = selected;
        this.thumbResIds = thumbResIds;
        this.names = names;
        this.rows = rows;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public boolean isLocked(int position) {
        return position < rows.size() && rows.get(position).isVip() && rows.get(position).getTime() == 0 && !VipChecker.isVip();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mode, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View item = holder.itemView;
        ((ImageView) item.findViewById(R.id.iv_image)).setImageResource(thumbResIds.get(position));
        ((TextView) item.findViewById(R.id.tv_name)).setText(names.get(position));
        item.findViewById(R.id.iv_vip).setVisibility(isLocked(position) ? View.VISIBLE : View.GONE);
        item.findViewById(R.id.iv_select).setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        item.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || BaseActivity.isFastClick()) return;
            if (isLocked(pos)) {
                DialogHelper.showFreeUseDialog((BaseActivity) context, AdIdProvider.getAdId("YOUR_AD_ID"), () -> {
                    rows.get(pos).setTime(System.currentTimeMillis());
                    rows.get(pos).save();
                    notifyItemChanged(pos);
                    ((FaceActivity) context).switchBackground(pos);
                }, 0);
            } else {
                ((FaceActivity) context).switchBackground(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbResIds.size();
    }
}
