/*
 * Handles a change on the value track. It records the new value in the outer HSVLinearColorPicker,
 * pushes it into the hue and saturation tracks and redraws them, then sends the joined HSV color
 * to the outer picker's listener.
 */
package common.colorpicker.library.core.picker.linear;

import com.github.caltavik.simpledroidcolorpicker.pickers.linear.HSVLinearColorPicker;
import com.github.caltavik.simpledroidcolorpicker.pickers.linear.HueLinearColorPicker;
import com.github.caltavik.simpledroidcolorpicker.pickers.linear.SaturationLinearColorPicker;

import common.colorpicker.library.core.listener.OnColorChangedListener;
import shared.graphics.color.util.hsv.ColorUtils;

/**
 * Keeps the value the value picker chose, recolors the two other tracks and reports the HSV color.
 */
public class ValueChangedListener implements OnColorChangedListener {
    public final HSVLinearColorPicker picker;

    public ValueChangedListener(HSVLinearColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onColorChanged(int color) {
        // The value is read from the value track, and the float that setValue returns is spread to
        // the other tracks, so they hold the same number the outer picker keeps.
        float value = HSVLinearColorPicker.setValue(picker, HSVLinearColorPicker.getValuePicker(picker).value);
        HueLinearColorPicker huePicker = HSVLinearColorPicker.getHuePicker(picker);
        huePicker.value = value;
        huePicker.invalidate();
        SaturationLinearColorPicker saturationPicker = HSVLinearColorPicker.getSaturationPicker(picker);
        saturationPicker.value = value;
        // Assigning the field does not repaint anything, so each recolored track needs its own
        // invalidate.
        saturationPicker.invalidate();
        OnColorChangedListener listener = HSVLinearColorPicker.getColorChangedListener(picker);
        // With no listener set, the color is kept but not reported.
        if (listener != null) {
            listener.onColorChanged(ColorUtils.hsvToColor(HSVLinearColorPicker.getHue(picker),
                    HSVLinearColorPicker.getSaturation(picker), HSVLinearColorPicker.getValue(picker)));
        }
    }
}
