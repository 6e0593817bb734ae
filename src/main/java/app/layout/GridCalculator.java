package app.layout;

public class GridCalculator {
    /**
     * The side of one of cells that share total after gaps gaps of gap pixels.
     */
    public static int compute(int gap, int gaps, int total, int cells) {
        // Remainders are dropped: gap 10, gaps 4, total 1001, cells 3 gives 320. cells 0 throws.
        return (total - gap * gaps) / cells;
    }
}
