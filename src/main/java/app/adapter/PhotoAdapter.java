/*
 * Shows a list of photos, each row loading its image with Glide, a test tip and a select mark. The
 * selection lives in the isSelect flag of each PhotoInfo in the list passed to the constructor. A
 * click clears every flag, sets the clicked one and redraws all rows. When the adapter sits in an
 * AllPhotoActivity, the click then hands the photo's path to one of three handlers. The handler is
 * picked by the first true flag among the aiFace, chooseBg and chooseTemplate preferences. One
 * click timestamp is shared by all rows, so the 800 ms guard applies across rows and not per row.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.AllPhotoActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.PhotoInfo;

import app.dialog.DialogHelper;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {

    /**
     * Used for Glide, for inflating rows and as the host screen, so the click path casts it to
     * Activity and AllPhotoActivity.
     */
    public Context context;

    public ArrayList<PhotoInfo> photoList;

    /**
     * Starts at 0, so the first click always passes the 800 ms check.
     */
    public long lastClickTime = 0;

    public class PhotoClickListener implements View.OnClickListener {
        /**
         * The position is fixed when the row is bound; the full refresh after each click rebinds
         * rows, so listeners get fresh positions.
         */
        public final int position;

        public PhotoClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Ignore clicks that follow each other within 800 ms
            if (System.currentTimeMillis() - PhotoAdapter.this.lastClickTime < 800) {
                return;
            }
            // Stamped before any dialog or handler runs, so a second tap within 800 ms is dropped
            // even while a dialog is opening.
            PhotoAdapter.this.lastClickTime = System.currentTimeMillis();
            // Clearing then setting leaves exactly one selected photo; the full refresh updates
            // the marks on every visible row.
            PhotoAdapter.this.clearSelection();
            PhotoAdapter.this.photoList.get(this.position).setIsSelect(1);
            PhotoAdapter.this.notifyDataSetChanged();
            // If none of the three preferences is true, the click only changes the selection.
            if (PhotoAdapter.this.context instanceof AllPhotoActivity) {
                if (PreferenceUtil.getBoolean("aiFace", false)) {
                    // The path is read only when the dialog runs its callback, using the position
                    // captured at bind time.
                    DialogHelper.showWatchAdDialog((Activity) PhotoAdapter.this.context, () -> ((AllPhotoActivity) PhotoAdapter.this.context).onAiFacePhotoSelected(PhotoAdapter.this.photoList.get(this.position).getPath()));
                } else if (PreferenceUtil.getBoolean("chooseBg", false)) {
                    ((AllPhotoActivity) PhotoAdapter.this.context).onBackgroundSelected(PhotoAdapter.this.photoList.get(this.position).getPath());
                } else if (PreferenceUtil.getBoolean("chooseTemplate", false)) {
                    ((AllPhotoActivity) PhotoAdapter.this.context).onTemplateSelected(PhotoAdapter.this.photoList.get(this.position).getPath());
                }
            }
        }
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public ImageView selectView;
        public TextView testTipsView;

        public PhotoHolder(@NonNull View view) {
            super(view);
            this.photoView = view.findViewById(R.id.iv_item_photo);
            this.selectView = view.findViewById(R.id.iv_photo_select);
            this.testTipsView = view.findViewById(R.id.tv_test_tips);
        }
    }

    public PhotoAdapter(Context context, ArrayList<PhotoInfo> arrayList) {
        this.context = context;
        this.photoList = arrayList;
    }

    /**
     * An empty list leaves nothing to change.
     */
    public final void clearSelection() {
        for (int i = 0; i < this.photoList.size(); i++) {
            this.photoList.get(i).setIsSelect(0);
        }
    }

    @Override
    public int getItemCount() {
        return this.photoList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal row indexes, so an id follows the slot and not the photo.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PhotoHolder photoHolder = (PhotoHolder) viewHolder;
        // "a0" stands for the plain black background; "a1" and "a2" load no image, and a recycled
        // row drops the photo it showed before
        if (this.photoList.get(position).getPath().equals("a0")) {
            Glide.with(this.context).load(R.drawable.ba_black).into(photoHolder.photoView);
        } else if (!this.photoList.get(position).getPath().equals("a1") && !this.photoList.get(position).getPath().equals("a2")) {
            Glide.with(this.context).load(this.photoList.get(position).getPath()).into(photoHolder.photoView);
        } else {
            Glide.with(this.context).clear(photoHolder.photoView);
        }
        // The tip keeps its space when hidden.
        if (this.photoList.get(position).isTest()) {
            photoHolder.testTipsView.setVisibility(View.VISIBLE);
        } else {
            photoHolder.testTipsView.setVisibility(View.INVISIBLE);
        }
        // The selected photo shows its mark.
        photoHolder.selectView.setVisibility(this.photoList.get(position).getIsSelect() == 1 ? View.VISIBLE : View.GONE);
        // A new listener per bind ties the click to this row's current position.
        photoHolder.itemView.setOnClickListener(new PhotoClickListener(position));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new PhotoHolder(LayoutInflater.from(this.context).inflate(R.layout.item_photo, viewGroup, false));
    }
}
