package app.support.outline.helpers;

import app.ads.formats.ProtoWriter;

public final class SizeOutlines {
    // size plus the bytes of an int32 field (tag and value).
    public static int addInt32Size(int value, int field, int size) {
        return size + ProtoWriter.computeInt32Size(field, value);
    }
}
