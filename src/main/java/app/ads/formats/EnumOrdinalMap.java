package app.ads.formats;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

// Maps the ordinals of MethodToInvoke to switch case labels.
public final class EnumOrdinalMap {
    /**
     * Sized from MethodToInvoke.values() so every ordinal is a valid index. Ordinals not assigned
     * below stay 0, which no case label uses.
     */
    public static final int[] ordinalMap = new int[MethodToInvoke.values().length];

    static {
        // Each entry has its own try, so one failure cannot leave the later entries unset.
        try {
            ordinalMap[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
