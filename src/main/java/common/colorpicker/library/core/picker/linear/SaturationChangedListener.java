/*
 * Handles a change on the saturation track. It stores the new saturation in the outer
 * HSVLinearColorPicker and copies it into the hue and value tracks so they repaint with it. Then
 * it reports the hue, saturation and value, joined by ColorUtils.hsvToColor, to the outer picker's
 * listener.
 */
package common.colorpicker.library.core.picker.linear;

import com.github.caltavik.simpledroidcolorpicker.pickers.linear.HSVLinearColorPicker;
import com.github.caltavik.simpledroidcolorpicker.pickers.linear.HueLinearColorPicker;
import com.github.caltavik.simpledroidcolorpicker.pickers.linear.ValueLinearColorPicker;

import common.colorpicker.library.core.listener.OnColorChangedListener;
import shared.graphics.color.util.hsv.ColorUtils;

/**
 * Keeps the saturation the saturation picker chose, recolors the two other tracks and reports the HSV color.
 */
public class SaturationChangedListener implements OnColorChangedListener {
    public final HSVLinearColorPicker picker;

    public SaturationChangedListener(HSVLinearColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onColorChanged(int color) {
        // The saturation comes from the saturation track's own field, and the float that
        // setSaturation returns is what the two other tracks receive.
        float saturation = HSVLinearColorPicker.setSaturation(picker, HSVLinearColorPicker.getSaturationPicker(picker).saturation);
        HueLinearColorPicker huePicker = HSVLinearColorPicker.getHuePicker(picker);
        huePicker.saturation = saturation;
        // Setting the public field alone does not redraw the track, so invalidate is needed for
        // its gradient to follow the new saturation.
        huePicker.invalidate();
        ValueLinearColorPicker valuePicker = HSVLinearColorPicker.getValuePicker(picker);
        valuePicker.saturation = saturation;
        valuePicker.invalidate();
        OnColorChangedListener listener = HSVLinearColorPicker.getColorChangedListener(picker);
        // The outer listener may be absent; the tracks still update then.
        if (listener != null) {
            listener.onColorChanged(ColorUtils.hsvToColor(HSVLinearColorPicker.getHue(picker),
                    HSVLinearColorPicker.getSaturation(picker), HSVLinearColorPicker.getValue(picker)));
        }
    }
}
