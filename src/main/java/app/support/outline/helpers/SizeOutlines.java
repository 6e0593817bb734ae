package app.support.outline.helpers;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

public final class SizeOutlines {
    // size plus the bytes of an int32 field (tag and value).
    public static int addInt32Size(int value, int field, int size) {
        // Field 1 with value 150 takes 1 tag byte plus 2 value bytes; negative values take 10.
        return size + CodedOutputByteBufferNano.computeInt32Size(field, value);
    }
}
