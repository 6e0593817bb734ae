/*
 * Handles changes from the hue track of an HSVLinearColorPicker. It stores the track's hue through
 * setHue, copies the stored hue into the saturation and value tracks and redraws them, then
 * reports the combined HSV color to the picker's own listener, if one is set.
 */
package common.colorpicker.library.core.picker.linear;

import com.github.caltavik.simpledroidcolorpicker.pickers.linear.HSVLinearColorPicker;
import com.github.caltavik.simpledroidcolorpicker.pickers.linear.SaturationLinearColorPicker;
import com.github.caltavik.simpledroidcolorpicker.pickers.linear.ValueLinearColorPicker;

import common.colorpicker.library.core.listener.OnColorChangedListener;
import shared.graphics.color.util.hsv.ColorUtils;

/**
 * Keeps the hue the hue picker chose, recolors the two other tracks and reports the HSV color.
 */
public class HueChangedListener implements OnColorChangedListener {
    public final HSVLinearColorPicker picker;

    public HueChangedListener(HSVLinearColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onColorChanged(int color) {
        // The color argument is ignored; the hue is read from the hue track's field. The value
        // setHue returns is what the other two tracks receive.
        float hue = HSVLinearColorPicker.setHue(picker, HSVLinearColorPicker.getHuePicker(picker).hue);
        SaturationLinearColorPicker saturationPicker = HSVLinearColorPicker.getSaturationPicker(picker);
        saturationPicker.hue = hue;
        saturationPicker.invalidate();
        ValueLinearColorPicker valuePicker = HSVLinearColorPicker.getValuePicker(picker);
        valuePicker.hue = hue;
        valuePicker.invalidate();
        OnColorChangedListener listener = HSVLinearColorPicker.getColorChangedListener(picker);
        if (listener != null) {
            // All three components are read back from the combined picker, not from the tracks, so
            // the report matches its stored state.
            listener.onColorChanged(ColorUtils.hsvToColor(HSVLinearColorPicker.getHue(picker),
                    HSVLinearColorPicker.getSaturation(picker), HSVLinearColorPicker.getValue(picker)));
        }
    }
}
