/*
 * Builds a vertical list from three parallel resource arrays: titles sets the count, and texts and
 * images are read at the same index. The image ids are copied into an int array so the TypedArray
 * can be recycled before any binding. After a fast-click check, a tap hands the entry to open,
 * which picks the activity by whether the text is empty and passes the image id as src in both
 * cases.
 */
package com.vr9.cv62.tvl.only_watch;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.EveryDayImageContentActivity;
import com.vr9.cv62.tvl.EveryDayLongActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;


/**
 * The knowledge tab: the entries of the knowledge arrays. An entry with a text opens as an image
 * article, one without as a long image at the picture's own size.
 */
public class OnlyWatchFragment extends BaseFragment {
    public RecyclerView rv_item;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_item_grid;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        rv_item = requireView().findViewById(R.id.rv_item);
        String[] titles = getResources().getStringArray(R.array.knowledge_titles);
        String[] texts = getResources().getStringArray(R.array.knowledge_texts);
        TypedArray images = getResources().obtainTypedArray(R.array.knowledge_images);
        // Sized by titles, so the texts and images arrays need at least as many entries; open
        // reads texts at the tapped index.
        int[] srcs = new int[titles.length];
        for (int i = 0; i < srcs.length; i++) {
            srcs[i] = images.getResourceId(i, 0);
        }
        // A recycled TypedArray must not be read again, which is why the ids are copied out first.
        images.recycle();
        rv_item.setLayoutManager(new LinearLayoutManager(requireContext()));
        rv_item.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledge, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView.findViewById(R.id.iv_image)).setImageResource(srcs[position]);
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(titles[position]);
                // The listener is replaced on each bind and captures this bind's position, so a
                // recycled row opens the entry it now shows.
                holder.itemView.setOnClickListener(v -> {
                    if (isFastClick()) return;
                    open(titles[position], texts[position], srcs[position]);
                });
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        });
    }

    public void open(String title, String text, int src) {
        Intent intent;
        // For an entry whose text is "", the else branch measures the image instead of opening the
        // article screen.
        if (!text.isEmpty()) {
            intent = new Intent(requireContext(), EveryDayImageContentActivity.class)
                    .putExtra("title", title)
                    .putExtra("text", text);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so no bitmap is allocated and decodeResource returns
            // null. With inScaled off, a 1080×4000 image reports 1080 and 4000 on every screen
            // density.
            options.inJustDecodeBounds = true;
            options.inScaled = false;
            BitmapFactory.decodeResource(getResources(), src, options);
            intent = new Intent(requireContext(), EveryDayLongActivity.class)
                    .putExtra("width", options.outWidth)
                    .putExtra("height", options.outHeight);
        }
        startActivity(intent.putExtra("src", src));
    }
}
