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
            ordinalMap[GeneratedProto.Method.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[GeneratedProto.Method.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[GeneratedProto.Method.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[GeneratedProto.Method.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[GeneratedProto.Method.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[GeneratedProto.Method.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[GeneratedProto.Method.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
