/*
 * Lays out, draws and handles taps for the photo slots of a collage. A caller sets the available
 * area with setSize and then picks one of fourteen templates with setShowType, which rebuilds the
 * Cell list from that area and gapWidth and resizes the view through its parent's layout params;
 * calling setShowType first would compute every cell from a zero width and height. Each Cell draws
 * itself with the view's shared Paint, colours, icon and flags. Images arrive asynchronously
 * through Glide listeners built with the view and a cell index. A tap selects the cell under the
 * finger, and a second tap on a selected cell opens TakePictureActivity for that cell's index.
 */
package com.selvolio.supercamera.weight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.callbacks.CollageListenerAdapter;
import app.layout.GridCalculator;
import app.loader.CellImageLoadListener;
import app.loader.IconLoadListener;
import app.sdk.AppConstants;
import app.text.AdManager;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.selvolio.supercamera.activity.Collage2Activity;
import com.selvolio.supercamera.activity.TakePictureActivity;
import com.xinlan.imageeditlibrary.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SmartCollageView extends View {

    /**
     * Area given to setSize that setShowType fits the template into; both stay 0 until setSize
     * runs.
     */
    public int width, height;
    /**
     * Serves twice: as the space between cells and, through createCell, as each cell's border
     * stroke, which is why cell content is drawn inset by it.
     */
    public int gapWidth = 5;
    /**
     * Fill used when a cell has no bitmap: index 0 while unselected, index 1 while selected.
     */
    public int[] normalColors = {Color.TRANSPARENT, Color.TRANSPARENT};
    /**
     * Border, overlay and label colour: index 0 while unselected, index 1 while selected. Field
     * initializers run after the View constructor, so getResources is available here.
     */
    public int[] selectedColors = {Color.WHITE, getResources().getColor(R.color.colorAccent)};
    public int backgroundColor = Color.TRANSPARENT;
    /**
     * Template chosen by setShowType, 0 to 13; any other value leaves no cells.
     */
    public int type;
    /**
     * Shared by every Cell.draw, which resets it before each shape, so no style carries over from
     * one cell to the next.
     */
    public Paint paint;
    /**
     * Built lazily by addCell and null until a template adds its first cell, which is why readers
     * check for null.
     */
    public List<Cell> cells;
    public boolean touchEnabled = true;
    public boolean textEnabled;
    public boolean overlayEnabled;
    /**
     * Created on the first non-null addListener; onTouchEvent casts each entry to
     * CollageListenerAdapter, so only that type may be registered.
     */
    public List<OnCellClickListener> listeners;
    public Context context;
    /**
     * Drawn in the overlay bar of a selected cell when overlayEnabled is set; Cell.draw reads its
     * size there, so overlay drawing needs it to be set.
     */
    public Bitmap icon;

    public SmartCollageView(Context context) {
        super(context);
        initViews();
    }

    public SmartCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SmartCollageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    /**
     * Called from every constructor, so setSize has not run yet and width and height still hold
     * their defaults: the icon keeps its 50 dp until a width is known.
     */
    public final void initViews() {

        try {
            context = getContext();
            paint = new Paint();
            paint.setAntiAlias(true);

            int dim = AppUtils.dpToPx(context, 50.0F);

            if(width > 0 && dim > width/3) {
                dim = width/3;
            }

            // 异步加载选中时显示的图标
            IconLoadListener listener = new IconLoadListener(this);
            // submit with both sizes asks Glide for a dim by dim bitmap asynchronously; the result
            // reaches this view only through the listener, which is built with it.
            Glide.with(context).asBitmap().load(R.drawable.edit).listener(listener).submit(dim, dim);

        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores null; duplicates are kept, and each entry starts its own activity on a repeated tap.
     */
    public SmartCollageView addListener(OnCellClickListener li) {
        if(li != null) {
            if(listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(li);
        }
        return this;
    }

    /**
     * Stores the array itself; cells already built keep the array createCell gave them, so call
     * this before setShowType for it to reach them. The same holds for setSelectedColors.
     */
    public SmartCollageView setNormalColors(int[] colors) {
        this.normalColors = colors;
        return this;
    }

    public SmartCollageView setSelectedColors(int[] colors) {
        this.selectedColors = colors;
        return this;
    }

    public SmartCollageView setTextEnabled(boolean textEnabled) {
        this.textEnabled = textEnabled;
        return this;
    }

    public SmartCollageView setOverlayEnabled(boolean flag) {
        this.overlayEnabled = flag;
        return this;
    }

    public final SmartCollageView setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
        return this;
    }

    /**
     * Only stores the area; the layout changes on the next setShowType.
     */
    public final SmartCollageView setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Discards the current cells, builds the chosen template's cells with createCell and sets
     * layout params sized to the template's outer extent. Neighbouring cells overlap by gapWidth:
     * each cell's drawn footprint is its size plus two strokes, but the next cell starts only one
     * gap further on.
     */
    public final void setShowType(int type) {

        if(cells != null) {
            cells.clear();
        }

        this.type = type;

        ViewGroup.LayoutParams lp = null;

        try {

            View parent = (View) getParent();

            // Layout params exist only for a FrameLayout or LinearLayout parent; both start as
            // MATCH_PARENT, which each template overrides and the default case keeps.
            if (parent instanceof FrameLayout) {
                lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
            } else if (parent instanceof LinearLayout) {
                lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
            }

            switch (this.type) {
                case 0: { // 2个横排

                    int side;
                    // Landscape areas pass height and 2 to GridCalculator, portrait ones width and
                    // 3; the result is the side of each square cell.
                    if(width > height) {
                        side = GridCalculator.compute(gapWidth, 2, height, 2);
                    }
                    else {
                        side = GridCalculator.compute(gapWidth, 3, width, 2);
                    }
                    Cell cell = createCell(0, 0, side, side);
                    addCell(cell);

                    cell = createCell(0, side + gapWidth, side, side);
                    addCell(cell);

                    // Two side-by-side squares plus three gaps: with gapWidth 5 and side 100 the
                    // view is 215 by 110.
                    lp.width = side*2 + gapWidth*3;
                    lp.height = side + gapWidth*2;

                    break;
                }
                case 1: { // 2个竖排

                    int side;
                    if(width > height) {
                        side = GridCalculator.compute(gapWidth, 3, height, 2);
                    }
                    else {
                        side = GridCalculator.compute(gapWidth, 2, width, 2);
                    }
                    Cell cell = createCell(0, 0, side, side);
                    addCell(cell);

                    // The second square starts one side plus gap lower, stacking the pair
                    // vertically.
                    cell = createCell(side + gapWidth, 0, side, side);
                    addCell(cell);

                    lp.width = side + gapWidth*2;
                    lp.height = gapWidth*3 + side*2;
                    break;
                }
                case 2: { // 2个横排宽

                    int w, h;
                    if(width > height) {
                        h = GridCalculator.compute(gapWidth, 3, height, 2);
                        // Each wide cell spans the shorter side less the two outer gaps; h is the
                        // height of each of the two rows.
                        w = height - gapWidth*2;
                    }
                    else {
                        w = width - gapWidth*2;
                        h = GridCalculator.compute(gapWidth, 3, width, 2);
                    }

                    Cell cell = createCell(0, 0, w, h);
                    addCell(cell);

                    // createCell takes top before left, so h + gapWidth here moves the second cell
                    // down, not right.
                    cell = createCell(h + gapWidth, 0, w, h);
                    addCell(cell);

                    lp.width = w + gapWidth*2;
                    lp.height = h*2 + gapWidth*3;

                    break;
                }
                case 3: { // 2x2 四宫格

                    int w;
                    if(width > height) {
                        w = GridCalculator.compute(gapWidth, 3, height, 2);
                    }
                    else {
                        w = GridCalculator.compute(gapWidth, 3, width, 2);
                    }

                    // Four squares at top and left offsets 0 and w + gapWidth form the 2x2 grid.
                    Cell cell = createCell(0, 0, w, w);
                    addCell(cell);

                    cell = createCell(w + gapWidth, 0, w, w);
                    addCell(cell);

                    cell = createCell(0, w + gapWidth, w, w);
                    addCell(cell);

                    cell = createCell(w + gapWidth, w + gapWidth, w, w);
                    addCell(cell);

                    lp.width = w * 2 + gapWidth*3;
                    lp.height = w * 2 + gapWidth*3;

                    break;
                }
                case 4: { // 3个横排宽

                    int w, h;
                    if(width > height) {
                        w = height - gapWidth*2;
                        h = GridCalculator.compute(gapWidth, 4, height, 3);
                    }
                    else {
                        w = width - gapWidth*2;
                        h = GridCalculator.compute(gapWidth, 4, width, 3);
                    }

                    Cell cell = createCell(0, 0, w, h);
                    addCell(cell);

                    // Rows start at multiples of h + gapWidth: 0, h + gapWidth and twice that.
                    cell = createCell(h + gapWidth, 0, w, h);
                    addCell(cell);

                    cell = createCell(2*(h + gapWidth), 0, w, h);
                    addCell(cell);

                    lp.width = w + gapWidth*2;
                    lp.height = h * 3 + gapWidth*4;

                    break;
                }
                case 5: { // 3个竖排

                    int w, h;
                    if(width > height) {
                        w = GridCalculator.compute(gapWidth, 4, height, 3);
                        h = height - gapWidth*2;
                    }
                    else {
                        h = width - gapWidth*2;
                        w = GridCalculator.compute(gapWidth, 4, width, 3);
                    }

                    // Columns sit at left offsets 0, w + gapWidth and twice that, each h tall.
                    Cell cell = createCell(0, 0, w, h);
                    addCell(cell);

                    cell = createCell(0, w + gapWidth, w, h);
                    addCell(cell);

                    cell = createCell(0, 2*(w + gapWidth), w, h);
                    addCell(cell);

                    lp.width = w * 3 + gapWidth*4;
                    lp.height = h + gapWidth*2;

                    break;
                }
                case 6: { // 3x3 网格: 上排3张, 左下大图, 右侧2张

                    int w;
                    if(width > height) {
                        w = GridCalculator.compute(gapWidth, 4, height, 3);
                    }
                    else {
                        w = GridCalculator.compute(gapWidth, 4, width, 3);
                    }

                    Cell cell = createCell(0, 0, w, w);
                    addCell(cell);

                    cell = createCell(0, w + gapWidth, w, w);
                    addCell(cell);

                    cell = createCell(0, 2*(w + gapWidth), w, w);
                    addCell(cell);

                    // Cells spanning two grid units are 2w + gapWidth long, so they cover the gap
                    // between those units; here the large square takes the lower-left two by two
                    // block.
                    cell = createCell(w + gapWidth, 0, 2*w + gapWidth, 2*w + gapWidth);
                    addCell(cell);

                    cell = createCell(w + gapWidth, 2*(w + gapWidth), w, w);
                    addCell(cell);

                    cell = createCell(2*(w + gapWidth), 2*(w + gapWidth), w, w);
                    addCell(cell);

                    lp.width = w * 3 + gapWidth*4;
                    lp.height = w * 3 + gapWidth*4;

                    break;
                }
                case 7: { // 3x3 网格, 6张

                    int w;
                    if(width > height) {
                        w = GridCalculator.compute(gapWidth, 4, height, 3);
                    }
                    else {
                        w = GridCalculator.compute(gapWidth, 4, width, 3);
                    }

                    // Columns alternate: the left and right ones put a small cell above a two-unit
                    // tall one, and the middle one puts a tall cell above a small one, six cells
                    // in all.
                    Cell cell = createCell(0, 0, w, w);
                    addCell(cell);

                    cell = createCell(w + gapWidth, 0, w, 2*w + gapWidth);
                    addCell(cell);

                    cell = createCell(0, w + gapWidth, w, 2*w + gapWidth);
                    addCell(cell);

                    cell = createCell(2*(w + gapWidth), w + gapWidth, w, w);
                    addCell(cell);

                    cell = createCell(0, 2*(w + gapWidth), w, w);
                    addCell(cell);

                    cell = createCell(w + gapWidth, 2*(w + gapWidth), w, 2*w + gapWidth);
                    addCell(cell);

                    lp.width = w * 3 + gapWidth*4;
                    lp.height = w * 3 + gapWidth*4;

                    break;
                }
                case 8: { // 3x3 网格, 5张

                    int w;
                    if(width > height) {
                        w = GridCalculator.compute(gapWidth, 4, height, 3);
                    }
                    else {
                        w = GridCalculator.compute(gapWidth, 4, width, 3);
                    }

                    // Five cells wind round the centre square: a wide top strip over the left two
                    // columns, a tall strip on the right over the top two rows, a tall strip on
                    // the left over the lower two rows and a wide bottom strip over the right two
                    // columns.
                    Cell cell = createCell(0, 0, 2*w + gapWidth, w);
                    addCell(cell);

                    cell = createCell(0, 2*(w + gapWidth), w, 2*w + gapWidth);
                    addCell(cell);

                    cell = createCell(w + gapWidth, 0, w, 2*w + gapWidth);
                    addCell(cell);

                    cell = createCell(w + gapWidth, w + gapWidth, w, w);
                    addCell(cell);

                    cell = createCell(2*(w + gapWidth), w + gapWidth, 2*w + gapWidth, w);
                    addCell(cell);

                    lp.width = w*3 + gapWidth*4;
                    lp.height = w*3 + gapWidth*4;

                    break;
                }
                case 9: { // 3x3 网格: 上排3张, 左下大图, 右下竖图

                    int w;
                    if(width > height) {
                        w = GridCalculator.compute(gapWidth, 4, height, 3);
                    }
                    else {
                        w = GridCalculator.compute(gapWidth, 4, width, 3);
                    }

                    Cell cell = createCell(0, 0, w, w);
                    addCell(cell);

                    cell = createCell(0, w + gapWidth, w, w);
                    addCell(cell);

                    cell = createCell(0, 2*(w + gapWidth), w, w);
                    addCell(cell);

                    // As in template 6 the large square takes the lower-left block, but below the
                    // top row the right column is one tall cell instead of two squares.
                    cell = createCell(w + gapWidth, 0, 2*w + gapWidth, 2*w + gapWidth);
                    addCell(cell);

                    cell = createCell(w + gapWidth, 2*(w + gapWidth), w, 2*w + gapWidth);
                    addCell(cell);

                    lp.width = w*3 + gapWidth*4;
                    lp.height = w*3 + gapWidth*4;

                    break;
                }
                case 10: { // 上方宽图, 下方2张

                    int w;
                    if(width > height) {
                        w = GridCalculator.compute(gapWidth, 3, height, 2);
                    }
                    else {
                        w = GridCalculator.compute(gapWidth, 3, width, 2);
                    }

                    // A strip two units wide on top, then two squares in the second row, on a 2x2
                    // grid sized like template 3.
                    Cell cell = createCell(0, 0, 2*w + gapWidth, w);
                    addCell(cell);

                    cell = createCell(w + gapWidth, 0, w, w);
                    addCell(cell);

                    cell = createCell(w + gapWidth, w + gapWidth, w, w);
                    addCell(cell);

                    lp.width = 2*w + gapWidth*3;
                    lp.height = 2*w + gapWidth*3;

                    break;
                }
                case 11:
                { // 4:3 单图
                    int w, h;
                    // Width limits the cell only when the area is no wider than three quarters of
                    // its height. With gapWidth 5, a 600 by 1000 area gives ratio 0.6, so w = 590
                    // and h = (int)(590 / 0.75) = 786; a 900 by 1000 area fails the test and is
                    // limited by height, h = 990 and w = 742. Either way the cell is three wide
                    // for four tall.
                    if(width <= height && !(width * 1.0f / height > 0.75)) {
                        w = width - gapWidth*2;
                        h = (int) (w / 0.75);
                    }
                    else {
                        h = height - gapWidth*2;
                        w = (int) (h * 0.75);
                    }

                    Cell cell = createCell(0, 0, w, h);
                    cell.setLabel("4:3");
                    addCell(cell);

                    lp.width = w + gapWidth*2;
                    lp.height = h + gapWidth*2;
                    break;
                }
                case 12: { // 1:1 单图
                    int w;
                    // The square's side is the shorter side less the two outer gaps.
                    if(width > height) {
                        w = height - 2*gapWidth;
                    }
                    else {
                        w = width - 2*gapWidth;
                    }
                    Cell cell = createCell(0, 0, w, w);
                    cell.setLabel("1:1");
                    addCell(cell);

                    lp.width = w + gapWidth*2;
                    lp.height = w + gapWidth*2;
                    break;
                }
                case 13: { // 16:9 单图
                    int w, h;
                    // Same choice as template 11 with 0.5625, nine sixteenths: a 540 by 1200 area
                    // with gapWidth 5 gives w = 530 and h = (int)(530 / 0.5625) = 942.
                    if(width <= height && !(width * 1f/height > 0.5625f)) {
                        w = width - gapWidth*2;
                        h = (int) (w / 0.5625f);
                    }
                    else {
                        h = height - gapWidth*2;
                        w = (int) (0.5625f * h);
                    }

                    Cell cell = createCell(0, 0, w, h);
                    cell.setLabel("16:9");
                    addCell(cell);

                    lp.width = w + gapWidth*2;
                    lp.height = h + gapWidth*2;
                    break;
                }
                default:
                    break;
            }

            // Centres the block, whose size comes from the template rather than from the parent.
            if (parent instanceof FrameLayout) {
                ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER;
            } else if (parent instanceof LinearLayout) {
                ((LinearLayout.LayoutParams) lp).gravity = Gravity.CENTER;
            }

            setLayoutParams(lp);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so a redraw is requested even when building the layout fails.
        postInvalidate();
    }

    /**
     * Null cells are dropped; the list is created on first use.
     */
    public final void addCell(Cell cell) {

        if(cell == null) {
            return;
        }

        if(cells == null) {
            cells = new ArrayList<>();
        }

        cells.add(cell);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try
        {
            // The background fills the whole view before any cell, even when there are no cells.
            canvas.drawColor(backgroundColor);

            if (cells == null) {
                return;
            }

            // 选中的格子最后绘制, 保证边框在最上层
            List<Cell> selected = new ArrayList<>();
            // Neighbouring cells overlap by one gapWidth along their borders, so whichever cell is
            // drawn later sets the colour of the shared strip.
            for (Cell cell : cells) {

                if (cell.selected) {
                    selected.add(cell);
                    continue;
                }

                cell.draw(canvas);
            }

            for (Cell cell : selected) {
                cell.draw(canvas);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every delivered event reruns the hit test, so a tap selects the cell containing the
        // point and deselects all others, or deselects every cell when it misses them all.
        if(touchEnabled) {

            float x = event.getX();
            float y = event.getY();

            if (cells != null) {
                for (Cell cell : cells) {

                    boolean selected = cell.selected;

                    // The hit area is left to left + width by top to top + height in view
                    // coordinates, with the left edge included and the top edge excluded.
                    cell.selected = x >= cell.left &&
                            x <= cell.left + cell.width
                            && y > cell.top &&
                            y <= cell.top + cell.height;

                    // 再次点击已选中的格子时打开拍照
                    if (selected && cell.selected) {
                        // Each registered listener must be a CollageListenerAdapter; its activity
                        // starts TakePictureActivity with request code 1001, mode 1, the
                        // activity's collage type and this cell's index, once per listener.
                        if (listeners != null) {
                            for (OnCellClickListener li : listeners) {
                                int pos = cells.indexOf(cell);
                                CollageListenerAdapter adapter = (CollageListenerAdapter) li;
                                Collage2Activity activity = adapter.activity;
                                activity.startActivityForResult(new Intent(Collage2Activity.getActivityContext(activity), TakePictureActivity.class)
                                        .putExtra(AppConstants.EXTRA_MODE, 1).putExtra(AppConstants.EXTRA_TYPE, adapter.activity.collageType)
                                        .putExtra(AppConstants.EXTRA_INDEX, pos), 1001);
                            }
                        }
                    }
                }
            }

            postInvalidate();
        }

        // Returning false leaves the event unconsumed; by the framework's rules a down event that
        // is not consumed brings no further events of that gesture here, so selection follows the
        // down position.
        return false;
    }

    public int getGapWidth() {
        return gapWidth;
    }

    /**
     * Index of the first cell that is not selected, or -1.
     */
    public final int getNextCellIndex() {
        if (cells == null) {
            return -1;
        }
        int size = cells.size();
        for (int i = 0; i < size; i++) {
            // With cells selected, selected, unselected this returns 2.
            if (!cells.get(i).selected) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Declares no methods; listeners are used only through the cast to CollageListenerAdapter in
     * onTouchEvent.
     */
    public interface OnCellClickListener {
    }

    ////////////////////////////////////////////////////////////////////////////////////

    public final Cell getCell(int pos) {
        // Expects setShowType to have built cells; an out-of-range position gives null.
        if(pos >= 0 && pos < cells.size()) {
            return cells.get(pos);
        }
        return null;
    }

    /**
     * Adds to the current selection without clearing it. Out-of-range positions are skipped, and
     * redraw false lets a caller batch changes before one postInvalidate.
     */
    public final void selectCells(boolean redraw, int...positions) {

        try {
            if (positions == null) {
                return;
            }

            if(cells == null) {
                return;
            }

            for (int pos : positions) {
                if(pos < cells.size() && pos >= 0) {
                    Cell cell = cells.get(pos);
                    cell.selected = true;
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        if(redraw) {
            postInvalidate();
        }
    }

    /**
     * Like clearSelection, it requests a redraw even when there are no cells.
     */
    public final void selectAll() {

        try {
            if (cells != null) {
                for (Cell cell : cells) {
                    cell.selected = true;
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        postInvalidate();
    }

    public final void clearSelection() {

        try {
            if (cells != null) {
                for (Cell cell : cells) {
                    cell.selected = false;
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        postInvalidate();
    }

    /**
     * Arguments are top then left, unlike the usual x, y order. The colour arrays are shared with
     * the view by reference, so later changes to their contents show in every cell, while
     * replacing the view's arrays does not.
     */
    public final Cell createCell(float top, float left, int width, int height) {
        Cell cell = new Cell();
        cell.top = top;
        cell.left = left;
        cell.normalColors = normalColors;
        cell.strokeWidth = gapWidth;
        cell.selectedColors = selectedColors;
        cell.width = width;
        cell.height = height;

        return cell;
    }

    public int getType() {
        return type;
    }

    /**
     * Pairs list entry i with cell i. Entries past the last cell are ignored, and a shorter list
     * leaves the remaining cells as they are; cells must already exist from setShowType.
     */
    public final SmartCollageView loadImages(List<String> imgList) {
        
        if(imgList == null) {
            return this;
        }
        
        try {
            int size = imgList.size();
            int cellCount = cells.size();
            for(int i = 0; i < size; i++) {

                if(i >= cellCount) {
                    break;
                }

                String path = imgList.get(i);
                loadImage(i, path);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return this;
    }
    
    /**
     * Returns without loading for a missing cell list, an out-of-range position or an empty path.
     * submit with no size asks Glide for the image at its own size, and the listener is built with
     * this view and cellPos.
     */
    public final SmartCollageView loadImage(int cellPos, String path) {
        
        if(cells == null) {
            return this;
        }

        if(cellPos < 0 || cellPos >= cells.size()) {
            return this;
        }

        if(TextUtils.isEmpty(path)) {
            return this;
        }

        CellImageLoadListener listener = new CellImageLoadListener(this, cellPos);
        Glide.with(context).asBitmap().load(new File(path)).listener(listener).submit();
        
        return this;
    }

    /**
     * Inner class: it reads the view's paint, context, icon and flags, so a cell draws with the
     * settings of the view that created it.
     */
    public final class Cell {

        /**
         * Outer corner of the cell's border in view pixels; content starts strokeWidth further
         * right and down.
         */
        public float top, left;
        public int width, height;
        public float strokeWidth;
        public int[] normalColors = new int[2];
        public int[] selectedColors;
        public boolean selected;
        public String label;
        public Bitmap bitmap;

        public Cell setLabel(String label) {
            this.label = label;
            return this;
        }

        public final void draw(Canvas canvas) {

            if(canvas == null) {
                return;
            }

            try {

                paint.reset();
                paint.setAntiAlias(true);

                if (bitmap != null) {
                    // Scales uniformly so the bitmap's width fills the cell, and the height
                    // follows the bitmap's own ratio: a 1000 by 1500 bitmap in a 300-wide cell
                    // gets scale 0.3 and is drawn 300 by 450.
                    float scale = 1f * width / bitmap.getWidth();
                    Matrix mx = new Matrix();
                    mx.postScale(scale, scale);
                    mx.postTranslate(left + strokeWidth, top + strokeWidth);
                    canvas.drawBitmap(bitmap, mx, paint);
                } else if (normalColors != null && normalColors.length > 0) {
                    paint.setColor(selected ? normalColors[1] : normalColors[0]);
                    canvas.drawRect(left + strokeWidth, top + strokeWidth,
                            left + strokeWidth + width, top + height + strokeWidth, paint);
                }

                // The bar is 2·ih tall at the cell's bottom, and the icon's top sits 1.5·ih above
                // that bottom, so the icon is centred in the bar: with a 40-pixel icon the bar is
                // 80 tall and the icon fills its middle 40.
                if (overlayEnabled && selected) {

                    paint.reset();
                    paint.setAntiAlias(true);
                    // Inside this branch selected is true, so the bar always takes
                    // selectedColors[1].
                    paint.setColor(selected ? selectedColors[1] : selectedColors[0]);
                    int iw = icon.getWidth();
                    int ih = icon.getHeight();
                    canvas.drawRect(left + strokeWidth, top + strokeWidth + height - ih*2,
                            left + strokeWidth + width, top + height + strokeWidth, paint);

                    paint.reset();
                    paint.setAntiAlias(true);

                    canvas.drawBitmap(icon, left + strokeWidth + (width - iw) / 2,
                            top + height + strokeWidth - (int) (ih * 1.5), paint);
                }

                // Position comes from the view origin plus the stroke, not from left and top;
                // setShowType sets labels only in templates 11 to 13, whose single cell sits at 0,
                // 0. The two measured values serve as horizontal and vertical extent to centre the
                // text.
                if (!TextUtils.isEmpty(label) && textEnabled) {

                    paint.reset();
                    paint.setAntiAlias(true);
                    paint.setColor(selected ? selectedColors[1] : selectedColors[0]);
                    paint.setTextSize(AppUtils.spToPx(context, 12.0F));

                    int[] whs = AdManager.measureText(paint, label);

                    canvas.drawText(label,
                            (width - whs[0]) / 2 + strokeWidth, (height + whs[1]) / 2 + strokeWidth, paint);
                }

                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(selected ? selectedColors[1] : selectedColors[0]);

                // A stroke is centred on its path, so insetting the rectangle by half a stroke
                // makes the band cover left to left + width + 2·stroke: with stroke 5, left 0 and
                // width 100 the band spans 0 to 5 and 105 to 110 around content at 5 to 105.
                canvas.drawRect(left + strokeWidth / 2, top + strokeWidth / 2,
                        left + width + strokeWidth*2 - strokeWidth / 2,
                        top + height + strokeWidth*2 - strokeWidth / 2, paint);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
