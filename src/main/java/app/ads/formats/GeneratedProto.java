package app.ads.formats;

public final class GeneratedProto {
    // The operations a generated message answers; EnumOrdinalMap maps their ordinals to cases.
    public enum Method {
        GET_MEMOIZED_IS_INITIALIZED,
        SET_MEMOIZED_IS_INITIALIZED,
        BUILD_MESSAGE_INFO,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER
    }
}
