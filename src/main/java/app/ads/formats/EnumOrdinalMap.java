package app.ads.formats;

// Maps the ordinals of GeneratedProto.Method to switch case labels.
public final class EnumOrdinalMap {
    /**
     * Sized from Method.values() so every ordinal is a valid index. Ordinals not assigned below
     * stay 0, which no case label uses.
     */
    public static final int[] ordinalMap = new int[GeneratedProto.Method.values().length];

    static {
        // Each entry has its own try, so one failure cannot leave the later entries unset.
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
