/*
 * Callback that receives a picked color as an Android color int.
 */
package common.colorpicker.library.core.listener;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
