package app.camera.core.model;

/**
 * One layout of the ratio list: item size in pixels, SmartCollageView show type and shot count.
 */
public class CollageRatioItem {
    public int width, height;
    public int showType;
    /**
     * One shot for layouts that don't set their own count.
     */
    public int photoCount = 1;
}
