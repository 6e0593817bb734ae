package com.obrevel.pipcollage.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import common.collage.app.callback.ExchangeCallback;

/**
 * The picture of one grid cell; a tap asks the callback to replace the picture of that cell.
 */
public class ExchangeImageView extends ImageView implements View.OnClickListener {

    public Activity activity;
    public int index;
    public ExchangeCallback callback;

    public ExchangeImageView(Context context) {
        super(context);
        // The picture is cropped to fill the cell without distortion.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void bind(Activity activity, int index, ExchangeCallback callback) {
        this.activity = activity;
        this.index = index;
        this.callback = callback;
        // Clicks do nothing until bind. The index is the value handed to the callback.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a callback, a tap is ignored.
        if (callback != null) {
            callback.onExchange(index);
        }
    }
}
