/*
 * RecyclerView adapter whose items must be Integer drawable ids. Each row is an ImageView built in
 * code, 60dp tall and padded by an eighth of that. A click on a row stores its position as
 * selectedIndex and rebinds all rows, so only that row keeps the accent background. The listener
 * is told last.
 */
package common.collage.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obrevel.pipcollage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows drawable ids as images; the selected one (index 0 at start) has the accent background.
 */
public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeHolder> {

    /**
     * Called after selectedIndex has changed and the rows have been rebound, with the position and
     * its item.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position, Object item);
    }

    public Context context;
    public List<Object> items = new ArrayList<>();
    public int selectedIndex;
    public int maxSelect;
    public OnItemSelectedListener onItemSelectedListener;

    public ShapeAdapter(Context context) {
        this.context = context;
    }

    public void addItem(Object item) {
        items.add(item);
    }

    public Object getSelectedItem() {
        // With no items, index 0 is not below size 0, so this returns null.
        return selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    @Override
    public ShapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // 60dp converted to pixels. At density 2.0 this is 120px, and the padding below is 15px on
        // each side.
        int size = (int) (60 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setPadding(size / 8, size / 8, size / 8, size / 8);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ShapeHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ShapeHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // An item that is not an Integer throws ClassCastException here.
        imageView.setImageResource(((Integer) items.get(position)).intValue());
        imageView.setSelected(position == selectedIndex);
        // Color 0 is fully transparent, which clears the accent on a recycled view bound to an
        // unselected row.
        imageView.setBackgroundColor(position == selectedIndex ? context.getResources().getColor(R.color.colorAccent) : 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ShapeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ShapeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION comes back when the holder no longer maps to an item, for example while
            // a data change is pending.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            selectedIndex = position;
            // Rebinds every row, so both the old and the new selected rows redraw.
            notifyDataSetChanged();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(position, items.get(position));
            }
        }
    }
}
