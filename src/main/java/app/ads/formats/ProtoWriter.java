package app.ads.formats;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

// Writes protobuf wire format to a stream.
public final class ProtoWriter {
    public final OutputStream out;

    public ProtoWriter(OutputStream out) {
        this.out = out;
    }

    // An int passed here is sign-extended, so a negative int32 takes ten bytes.
    public final void writeRawVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            this.out.write(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        this.out.write((int) value);
    }

    public final void writeRawBytes(byte[] bytes) throws IOException {
        this.out.write(bytes);
    }

    public final void writeInt32(int field, int value) throws IOException {
        writeRawVarint(field << 3);
        writeRawVarint(value);
    }

    public final void writeString(int field, String value) throws IOException {
        byte[] bytes = value.getBytes(Charset.forName("UTF-8"));
        writeRawVarint((field << 3) | 2);
        writeRawVarint(bytes.length);
        writeRawBytes(bytes);
    }

    public final void writeMessage(int field, ProtoMessage value) throws IOException {
        writeRawVarint((field << 3) | 2);
        int size = value.computeSerializedSize();
        value.cachedSize = size;
        writeRawVarint(size);
        value.writeTo(this);
    }

    public static int computeRawVarintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    public static int computeInt32SizeNoTag(int value) {
        return computeRawVarintSize(value);
    }

    public static int computeInt32Size(int field, int value) {
        return computeRawVarintSize(field << 3) + computeRawVarintSize(value);
    }

    public static int computeStringSizeNoTag(String value) {
        int length = value.getBytes(Charset.forName("UTF-8")).length;
        return computeRawVarintSize(length) + length;
    }

    public static int computeStringSize(int field, String value) {
        return computeRawVarintSize(field << 3) + computeStringSizeNoTag(value);
    }

    public static int computeMessageSize(int field, ProtoMessage value) {
        int size = value.computeSerializedSize();
        value.cachedSize = size;
        return computeRawVarintSize(field << 3) + computeRawVarintSize(size) + size;
    }
}
