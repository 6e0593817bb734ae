package app.ads.formats;

import java.io.IOException;
import java.nio.charset.Charset;

// Reads protobuf wire format from a byte array.
public final class ProtoReader {
    public final byte[] buffer;
    public int position;
    // Absolute position reading may not pass; Integer.MAX_VALUE when no limit is set.
    public int currentLimit = Integer.MAX_VALUE;
    // min(buffer length, currentLimit).
    public int end;
    public int lastTag;

    public ProtoReader(byte[] buffer) {
        this.buffer = buffer;
        this.end = buffer.length;
    }

    // 0 at the end of the data or of the current limit.
    public final int readTag() throws IOException {
        if (this.position == this.end) {
            this.lastTag = 0;
            return 0;
        }
        this.lastTag = readInt32();
        if (this.lastTag == 0) {
            throw new IOException("Invalid tag 0");
        }
        return this.lastTag;
    }

    public final long readVarint() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("Malformed varint");
    }

    public final int readInt32() throws IOException {
        return (int) readVarint();
    }

    public final String readString() throws IOException {
        int size = readInt32();
        skipRaw(size);
        return new String(this.buffer, this.position - size, size, Charset.forName("UTF-8"));
    }

    public final void readMessage(ProtoMessage message) throws IOException {
        int oldLimit = pushLimit(readInt32());
        message.mergeFrom(this);
        // A nested message must end at its limit, not at an end-group tag.
        if (this.lastTag != 0) {
            throw new IOException("Unmatched end-group tag");
        }
        this.currentLimit = oldLimit;
        recomputeLimit();
    }

    // Skips the value of the field whose tag was just read. False for an end-group tag.
    public final boolean skipField(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readVarint();
                return true;
            case 1:
                skipRaw(8);
                return true;
            case 2:
                skipRaw(readInt32());
                return true;
            case 3:
                int t;
                do {
                    t = readTag();
                } while (t != 0 && skipField(t));
                if (this.lastTag != ((tag & ~7) | 4)) {
                    throw new IOException("Unmatched start-group tag");
                }
                return true;
            case 4:
                return false;
            case 5:
                skipRaw(4);
                return true;
            default:
                throw new IOException("Invalid wire type " + (tag & 7));
        }
    }

    // Sets a limit byteLimit bytes past the current position and returns the old limit.
    public final int pushLimit(int byteLimit) throws IOException {
        if (byteLimit < 0 || byteLimit > this.end - this.position) {
            throw new IOException("Truncated message");
        }
        int oldLimit = this.currentLimit;
        this.currentLimit = this.position + byteLimit;
        recomputeLimit();
        return oldLimit;
    }

    public final void recomputeLimit() {
        this.end = Math.min(this.buffer.length, this.currentLimit);
    }

    // -1 when no limit is set.
    public final int getBytesUntilLimit() {
        return this.currentLimit == Integer.MAX_VALUE ? -1 : this.currentLimit - this.position;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void rewind(int position, int tag) {
        this.position = position;
        this.lastTag = tag;
    }

    private byte readRawByte() throws IOException {
        if (this.position == this.end) {
            throw new IOException("Truncated message");
        }
        return this.buffer[this.position++];
    }

    private void skipRaw(int size) throws IOException {
        if (size < 0 || size > this.end - this.position) {
            throw new IOException("Truncated message");
        }
        this.position += size;
    }
}
