/*
 * Collage editing screen. Choosing a shape sets the GridLayout's row and column counts, and
 * buildGrid then fills each cell with a gray placeholder and an ExchangeImageView on top.
 * imagePaths, keyed by cell index, is shared by grid building, image results, restore and the exit
 * check. Border padding and color live in fields that applyBorder applies to every cell. Helper
 * listener objects are given this activity and reach it through the static entry points. Saving
 * shows the dialog and runs SaveTask on AppConstants.executor, keeping its Future so that a new
 * save can cancel the previous one.
 */
package com.obrevel.pipcollage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;

import com.androidx.librarys.view.StreamerView;
import com.github.caltavik.simpledroidcolorpicker.pickers.CircleColorPicker;
import com.obrevel.pipcollage.R;
import com.obrevel.pipcollage.view.ExchangeImageView;

import app.sdk.AppConstants;
import common.collage.app.adapter.ShapeAdapter;
import common.collage.app.callback.ExchangeCallback;
import common.collage.app.dialog.ExitDialog;
import common.collage.app.helper.BorderColorListener;
import common.collage.app.helper.BorderSeekBarListener;
import common.collage.app.helper.ClosePanelTouchListener;
import common.collage.app.helper.CollageExchangeCallback;
import common.collage.app.helper.ExitDialogListener;
import common.collage.app.helper.HidePanelTask;
import common.collage.app.helper.ImageLoadListener;
import common.collage.app.helper.SaveTask;
import common.collage.app.helper.ShapeSelectListener;

import java.util.concurrent.Future;

/**
 * 拼图界面
 */
public class CollageActivity extends BaseActivity {

    public ShapeAdapter adapter;
    /**
     * Cell index that receives the image returned to onActivityResult; it defaults to 0, the first
     * cell, and is not assigned in this class.
     */
    public int selectedIndex;
    public CircleColorPicker borderColorPicker;
    /**
     * Painted behind the grid, so it shows in the padding gaps as the border color; it defaults to
     * 0.
     */
    public int backgroundColor;
    public ExitDialog exitDialog;

    /**
     * Pixels applied on all four sides of each cell frame; it is also the border seek bar's
     * starting progress.
     */
    public int padding = 5;
    /**
     * Entries are kept across applyShape, so a changed layout reloads the same paths by cell
     * index; only restore clears them.
     */
    public SparseArray<String> imagePaths = new SparseArray<>();
    public GridLayout gridLayout;
    public String imageDir;
    public int shapeId = R.drawable.shape6;

    /**
     * The pending save, if any; saveImage cancels it before starting another.
     */
    public Future saveTask;

    // entry points used by the helper listeners of this screen
    public static void selectShape(CollageActivity activity, int id) {
        // The static entry points only forward to the instance methods, for the helper listeners
        // that hold this activity.
        activity.applyShape(id);
    }

    public static void refreshBorder(CollageActivity activity) {
        activity.applyBorder();
    }

    public static void startSave(CollageActivity activity, boolean share) {
        activity.saveImage(share);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);

        // Reads a string from extras under AppConstants.placementId; it is null when the key is
        // absent.
        imageDir = extras.getString(AppConstants.placementId);

        findViewById(R.id.menu_shape).setOnClickListener(this);
        findViewById(R.id.menu_border).setOnClickListener(this);
        findViewById(R.id.restore).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        findViewById(R.id.previous).setOnClickListener(this);
        findViewById(R.id.close_panel).setOnClickListener(this);
        // close_panel has both a click listener and a touch listener.
        findViewById(R.id.close_panel).setOnTouchListener(new ClosePanelTouchListener(this));
        gridLayout = (GridLayout) findViewById(R.id.gridLayout);
        borderColorPicker = (CircleColorPicker) findViewById(R.id.borderColorPicker);
        // Makes the grid a square with sides equal to the screen width; buildGrid uses the same
        // width for both cell dimensions.
        gridLayout.setLayoutParams(new FrameLayout.LayoutParams(metrics.widthPixels, metrics.widthPixels));

        RecyclerView shapeRecyclerView = (RecyclerView) findViewById(R.id.shapeRecyclerView);
        adapter = new ShapeAdapter(context);
        shapeRecyclerView.setAdapter(adapter);
        // Four columns, so the nine shapes take three rows.
        shapeRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter.addItem(R.drawable.shape1);
        adapter.addItem(R.drawable.shape2);
        adapter.addItem(R.drawable.shape3);
        adapter.addItem(R.drawable.shape4);
        adapter.addItem(R.drawable.shape5);
        adapter.addItem(R.drawable.shape6);
        adapter.addItem(R.drawable.shape7);
        adapter.addItem(R.drawable.shape8);
        adapter.addItem(R.drawable.shape9);
        adapter.notifyDataSetChanged();
        adapter.maxSelect = 5;
        adapter.onItemSelectedListener = new ShapeSelectListener(this);

        SeekBar borderSeekBar = (SeekBar) findViewById(R.id.borderSeekBar);
        borderSeekBar.setProgress(padding);
        borderSeekBar.setOnSeekBarChangeListener(new BorderSeekBarListener(this));
        borderColorPicker.setOnColorChangedListener(new BorderColorListener(this));

        // Builds the first grid from the adapter's current selection, after the items, listeners
        // and border settings above are in place.
        applyShape((Integer) adapter.getSelectedItem());

        streamerView = (StreamerView) findViewById(R.id.streamerView);
        streamerView.showCurrentAd();
    }

    /**
     * A single Runnable instance, reused on every delayed post from the close button.
     */
    public final Runnable hidePanelTask = new HidePanelTask(this);

    /**
     * Expects an empty grid whose row and column counts are already set; applyShape clears the
     * grid and sets the counts first, and a count of zero or less adds nothing.
     */
    public final void buildGrid(int cnt) {
        if (cnt <= 0)
            return;
        float width = metrics.widthPixels;

        int row = gridLayout.getRowCount(), col = gridLayout.getColumnCount();

        // A single row or column fills the parent; otherwise each cell is the width divided by the
        // count. For example, 1080 px across 3 columns gives 360 px.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(col == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (width / col),
                row == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (width / row));
        ViewGroup.LayoutParams fullLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The add icon keeps its own size, centered in the cell.
        FrameLayout.LayoutParams centerLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerLayout.gravity = Gravity.CENTER;

        // Each cell nests three levels: an outer frame that gets the padding, a gray frame holding
        // the add icon at index 0, and the image view at index 1 on top of it. onActivityResult
        // depends on that index path.
        for (int i = 0; i < cnt; i++) {
            FrameLayout child = new FrameLayout(context);
            // Lets touches from separate pointers go to different children at the same time.
            child.setMotionEventSplittingEnabled(true);
            gridLayout.addView(child, lp);

            FrameLayout parent = new FrameLayout(context);
            parent.setBackgroundColor(Color.parseColor("#aaaaaa"));
            parent.setMotionEventSplittingEnabled(true);
            ImageView addSignView = new ImageView(context);
            addSignView.setImageResource(R.drawable.main_add_icon);
            parent.addView(addSignView, centerLayout);

            child.addView(parent, fullLayout);

            ExchangeImageView imageView = new ExchangeImageView(context);
            // Passes this activity, the cell index and the shared exchange callback to the image
            // view.
            imageView.bind(this, i, exchangeCallback);
            loadImage(imageView, "file://" + imagePaths.get(i));
            parent.addView(imageView, fullLayout);
        }

        // Runs after the cells are added so the current padding and color reach the new cells.
        applyBorder();
    }

    /**
     * 图片替换回调
     */
    public ExchangeCallback exchangeCallback = new CollageExchangeCallback(this);

    /**
     * Adjacent cells each add their own padding, so the gap between neighbors is twice the padding
     * and the outer edge gets it once; for example, padding 5 gives 10 px between cells and 5 px
     * at the edges.
     */
    public final void applyBorder() {
        gridLayout.setBackgroundColor(backgroundColor);
        for (int i = 0, cnt = gridLayout.getChildCount(); i < cnt; i++) {
            gridLayout.getChildAt(i).setPadding(padding, padding, padding, padding);
        }
    }

    /**
     * Maps a shape drawable id to column and row counts; for example, shape7 gives 2 columns by 3
     * rows, so 6 cells. An unrecognized id keeps the previous counts, and any exception is printed
     * rather than thrown.
     */
    public final void applyShape(int id) {
        try {
            this.shapeId = id;
            // Views are removed before the counts change, so the new counts apply to an empty
            // grid.
            gridLayout.removeAllViews();

            if (id == R.drawable.shape1) {
                gridLayout.setColumnCount(1);
                gridLayout.setRowCount(1);
            } else if (id == R.drawable.shape2) {
                gridLayout.setColumnCount(1);
                gridLayout.setRowCount(2);
            } else if (id == R.drawable.shape3) {
                gridLayout.setColumnCount(1);
                gridLayout.setRowCount(3);

            } else if (id == R.drawable.shape4) {
                gridLayout.setColumnCount(2);
                gridLayout.setRowCount(1);

            } else if (id == R.drawable.shape5) {
                gridLayout.setColumnCount(3);
                gridLayout.setRowCount(1);

            } else if (id == R.drawable.shape6) {
                gridLayout.setColumnCount(2);
                gridLayout.setRowCount(2);

            } else if (id == R.drawable.shape7) {
                gridLayout.setColumnCount(2);
                gridLayout.setRowCount(3);

            } else if (id == R.drawable.shape8) {
                gridLayout.setColumnCount(3);
                gridLayout.setRowCount(2);

            } else if (id == R.drawable.shape9) {
                gridLayout.setColumnCount(3);
                gridLayout.setRowCount(3);
            }
            buildGrid(gridLayout.getRowCount() * gridLayout.getColumnCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only the requested one of the two panels. The effect panel fades in only when it is
     * not already visible, so switching between panels does not replay the animation. An id
     * missing from the layout returns early.
     */
    public final void showPanel(int id) {
        try {
            if (findViewById(id) == null)
                return;
            findViewById(R.id.view_shape_panel).setVisibility(id == R.id.view_shape_panel ? View.VISIBLE : View.GONE);
            findViewById(R.id.view_shape_border_panel).setVisibility(id == R.id.view_shape_border_panel ? View.VISIBLE : View.GONE);

            View effectPanel = findViewById(R.id.effectPanel);
            if (effectPanel.getVisibility() != View.VISIBLE) {
                effectPanel.setVisibility(View.VISIBLE);
                effectPanel.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_bottom));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 is handled; a cancel or any other code leaves the
        // grid unchanged.
        switch (resultCode) {
            case RESULT_CANCELED:
                break;
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        try {
                            String path = data.getStringExtra("imgPath");
                            // An empty or missing path is ignored, and so is a selectedIndex with
                            // no cell.
                            if (TextUtils.isEmpty(path))
                                return;
                            ViewGroup child = (ViewGroup) gridLayout.getChildAt(selectedIndex);
                            if (child == null) return;
                            // Follows the cell nesting from buildGrid: the gray frame at index 0,
                            // then the image view at index 1.
                            ImageView imageView = (ImageView) ((ViewGroup) child.getChildAt(0)).getChildAt(1);
                            if (path == null)
                                return;
                            // The path is stored before loading, so a later rebuild of the grid
                            // reloads it in the same cell.
                            imagePaths.put(selectedIndex, path);
                            loadImage(imageView, "file://" + path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_shape) {
            showPanel(R.id.view_shape_panel);
        } else if (v.getId() == R.id.menu_border) {
            showPanel(R.id.view_shape_border_panel);
        } else if (v.getId() == R.id.restore) {
            // Clears every chosen image, then rebuilds the current shape with empty cells.
            imagePaths.clear();
            applyShape(shapeId);
        } else if (v.getId() == R.id.close_panel) {
            // The panel is hidden 100 ms later through the posted task, not immediately.
            handler.postDelayed(hidePanelTask, 100);
        } else if (v.getId() == R.id.next) {
            saveImage(true);
        } else if (v.getId() == R.id.previous) {
            // Asks for confirmation only when at least one image has been placed; the dialog is
            // created once and then reused.
            if (imagePaths.size() > 0) {
                if (exitDialog == null) {
                    exitDialog = new ExitDialog(context, new ExitDialogListener(this));
                }
                exitDialog.show();
            } else {
                finish();
            }
        }
    }

    public final void loadImage(ImageView imageView, String uri) {
        try {
            // Skips a null view or an empty URI. Glide.with(this) ties the bitmap request to this
            // activity's lifecycle, and the listener sees the load result.
            if (imageView != null && !TextUtils.isEmpty(uri)) {
                ImageLoadListener dataListener = new ImageLoadListener(this, imageView);
                Glide.with(this).asBitmap().load(uri).listener(dataListener).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * cancel(true) interrupts a save that is already running, then the dialog is shown and a new
     * SaveTask is submitted; share carries whether the Next button started the save.
     */
    public final void saveImage(boolean share) {
        try {
            if (saveTask != null) {
                saveTask.cancel(true);
                saveTask = null;
            }
            showSavingDialog();
            saveTask = AppConstants.executor.submit(new SaveTask(this, share));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
