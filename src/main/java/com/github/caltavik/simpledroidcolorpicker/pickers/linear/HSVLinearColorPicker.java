/*
 * Combines three linear sliders, for hue, saturation and value, into one layout that holds the
 * color being edited. The constructor inflates the child sliders into this view and starts the
 * shared fields at hue 0, saturation 1 and value 1. It then gives each slider a listener object
 * built with this container. Those listeners reach the shared fields, the sibling sliders and the
 * outer color listener through the static accessors, which take the container as their argument.
 */
package com.github.caltavik.simpledroidcolorpicker.pickers.linear;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obrevel.pipcollage.R;

import common.colorpicker.library.core.listener.OnColorChangedListener;
import common.colorpicker.library.core.picker.linear.HueChangedListener;
import common.colorpicker.library.core.picker.linear.SaturationChangedListener;
import common.colorpicker.library.core.picker.linear.ValueChangedListener;

/**
 * An HSV color-picker (Hue Saturation Value). This picker contains of a hue picker, saturation picker and value picker.
 * Observe if the color changes within @OnColorChangedListener
 */
public class HSVLinearColorPicker extends LinearLayout {

    /**
     * Shared color components; the constructor resets them after inflation, so these three fields
     * always start at 0, 1 and 1.
     */
    public float hue;
    public float saturation;
    public float value;

    public HueLinearColorPicker huePicker;
    public SaturationLinearColorPicker saturationPicker;
    public ValueLinearColorPicker valuePicker;

    /**
     * Stays null until setOnColorChangedListener is called, so getColorChangedListener can return
     * null.
     */
    public OnColorChangedListener colorChangedListener;

    // accessors used by the listeners of the single pickers
    public static float getHue(HSVLinearColorPicker picker) {
        return picker.hue;
    }

    public static float getSaturation(HSVLinearColorPicker picker) {
        return picker.saturation;
    }

    public static float getValue(HSVLinearColorPicker picker) {
        return picker.value;
    }

    public static SaturationLinearColorPicker getSaturationPicker(HSVLinearColorPicker picker) {
        return picker.saturationPicker;
    }

    public static ValueLinearColorPicker getValuePicker(HSVLinearColorPicker picker) {
        return picker.valuePicker;
    }

    public static OnColorChangedListener getColorChangedListener(HSVLinearColorPicker picker) {
        return picker.colorChangedListener;
    }

    public static HueLinearColorPicker getHuePicker(HSVLinearColorPicker picker) {
        return picker.huePicker;
    }

    /**
     * Each setter returns the value it stored, so a caller can assign and use the new value in one
     * expression.
     */
    public static float setHue(HSVLinearColorPicker picker, float hue) {
        picker.hue = hue;
        return hue;
    }

    public static float setSaturation(HSVLinearColorPicker picker, float saturation) {
        picker.saturation = saturation;
        return saturation;
    }

    public static float setValue(HSVLinearColorPicker picker, float value) {
        picker.value = value;
        return value;
    }

    /**
     * a listener that observes changes in this color picker
     * @param colorChangedListener listener
     */
    public void setOnColorChangedListener(OnColorChangedListener colorChangedListener){
        this.colorChangedListener = colorChangedListener;
    }

    public HSVLinearColorPicker(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 means no default style attribute is applied.
        this(context, attrs, 0);
    }

    public HSVLinearColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With this view passed as the root, the layout's children are attached here and the
        // returned view is this layout itself, so the lookups below search its new children.
        View view = LinearLayout.inflate(getContext(), R.layout.hsv_color_picker, this);

        hue = 0f;
        saturation = 1f;
        value = 1f;

        // The layout must bind these ids to the matching slider classes; another view type fails
        // the cast, and a missing id returns null, which fails when the listener is set below.
        huePicker = (HueLinearColorPicker)view.findViewById(R.id.hue);
        saturationPicker = (SaturationLinearColorPicker)view.findViewById(R.id.sat);
        valuePicker = (ValueLinearColorPicker)view.findViewById(R.id.val);

        // Each listener is constructed with this container, the object the static accessors above
        // expect.
        huePicker.setOnColorChangedListener(new HueChangedListener(this));

        saturationPicker.setOnColorChangedListener(new SaturationChangedListener(this));

        valuePicker.setOnColorChangedListener(new ValueChangedListener(this));
    }
}
