/*
 * Shows each CollageRatioItem as a SmartCollageView inside a FrameLayout sized to the item, with
 * one position marked as selected. A click stores its position as selectedIndex, rebinds every row
 * so the old and the new selection redraw, and only then tells the listener. getSelectedItem reads
 * items at selectedIndex, so it needs a non-empty list.
 */
package app.camera.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.camera.core.model.CollageRatioItem;

import com.selvolio.supercamera.weight.SmartCollageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The ratio list: each item shows a small collage of its show type, the selected one marked.
 */
public class RatioListAdapter extends RecyclerView.Adapter<RatioListAdapter.RatioHolder> {
    public Context context;
    public List<CollageRatioItem> items = new ArrayList<>();
    /**
     * Index into items; it starts at 0 and only a click changes it.
     */
    public int selectedIndex = 0;
    public PictureListener listener;

    public interface PictureListener {
        void onPictureSelected(int position);
    }

    public RatioListAdapter(Context context) {
        this.context = context;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public Object getSelectedItem() {
        return getItem(selectedIndex);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RatioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The frame becomes the holder's itemView; its size is set per item when the row is bound.
        FrameLayout frame = new FrameLayout(context);
        SmartCollageView collage = new SmartCollageView(context);
        collage.setTouchEnabled(false);
        collage.setTextEnabled(true);
        frame.addView(collage);
        return new RatioHolder(frame, collage);
    }

    @Override
    public void onBindViewHolder(RatioHolder holder, int position) {
        CollageRatioItem item = items.get(position);
        // Layout params are set again on every bind because a recycled holder may have shown an
        // item of a different size.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(item.width, item.height));
        // The collage is given the same size as its frame so that it draws to the item's pixels.
        holder.collage.setSize(item.width, item.height);
        holder.collage.setShowType(item.showType);
        // The selected layout draws every cell in its selected colours.
        if (position == selectedIndex) {
            holder.collage.selectAll();
        } else {
            holder.collage.clearSelection();
        }
    }

    public class RatioHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final SmartCollageView collage;

        public RatioHolder(View itemView, SmartCollageView collage) {
            super(itemView);
            this.collage = collage;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION comes up when the holder is being removed or the data changed before the
            // next layout, and the click is then dropped.
            if (position == RecyclerView.NO_POSITION) return;
            selectedIndex = position;
            // Rebinding everything updates the previously selected row without needing to remember
            // which one it was.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onPictureSelected(position);
            }
        }
    }
}
