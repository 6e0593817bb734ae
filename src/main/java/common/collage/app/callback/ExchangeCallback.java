package common.collage.app.callback;

/**
 * Asked to replace the picture of a grid cell.
 */
public interface ExchangeCallback {
    /**
     * The index is the one the cell's view was bound with.
     */
    void onExchange(int index);
}
