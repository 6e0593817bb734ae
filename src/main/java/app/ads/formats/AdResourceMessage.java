/*
 * Protocol buffer nano message that writes, sizes and parses nine numbered fields, plus any
 * unknown fields the superclass keeps. writeTo emits fields in ascending field-number order.
 * computeSerializedSize must count exactly the same bytes, including skipping null entries of
 * tags, because an embedded message is length-prefixed with that size. mergeFrom folds wire data
 * into the current instance: scalars are overwritten, nested messages are merged into existing
 * instances, and repeated sizes and tags are appended. An out-of-range kind value is not dropped
 * but kept as an unknown field, so it is written back on the next writeTo.
 */
package app.ads.formats;

import app.support.outline.helpers.SizeOutlines;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AdResourceMessage extends ExtendableMessageNano<AdResourceMessage> {
    /**
     * Shared zero-length array created lazily by emptyArray; volatile so the double-checked lock
     * in emptyArray publishes the finished array to other threads.
     */
    public static volatile AdResourceMessage[] cachedEmptyArray;
    public Integer flags = null;
    public String label = null;
    public MetadataMessage metadata = null;
    public AdSizeMessage adSize = null;
    public Integer resourceType = null;
    public Integer kind = null;
    /**
     * Repeated fields start as the shared empty arrays rather than null, though every loop below
     * also tolerates null.
     */
    public int[] sizes = WireFormatNano.EMPTY_INT_ARRAY;
    public String url = null;
    public String[] tags = WireFormatNano.EMPTY_STRING_ARRAY;

    public AdResourceMessage() {
        this.unknownFieldData = null;
        // A cachedSize of -1 marks the serialized size as not yet computed.
        cachedSize = -1;
    }

    public static AdResourceMessage[] emptyArray() {
        // The unlocked read skips the lock once the array exists, and the second check under
        // LAZY_INIT_LOCK keeps two racing threads from each creating one.
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new AdResourceMessage[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Field 1 is unboxed without a null check, so resourceType must be set before the message
        // is written.
        output.writeInt32(1, this.resourceType.intValue());
        if (this.url != null) {
            output.writeString(2, this.url);
        }
        if (this.adSize != null) {
            output.writeMessage(3, this.adSize);
        }
        if (this.metadata != null) {
            output.writeMessage(4, this.metadata);
        }
        if (this.flags != null) {
            output.writeInt32(5, this.flags.intValue());
        }
        // Sizes are written unpacked, as one tag-6 varint per element. computeSerializedSize
        // counts them the same way.
        // i is reused as the index of the tags loop below.
        int i = 0;
        if (this.sizes != null && this.sizes.length > 0) {
            int sizeIndex = 0;
            while (true) {
                int[] current = this.sizes;
                if (sizeIndex >= current.length) {
                    break;
                }
                output.writeInt32(6, current[sizeIndex]);
                sizeIndex++;
            }
        }
        if (this.label != null) {
            output.writeString(7, this.label);
        }
        if (this.kind != null) {
            output.writeInt32(8, this.kind.intValue());
        }
        if (this.tags != null && this.tags.length > 0) {
            while (true) {
                String[] current = this.tags;
                if (i >= current.length) {
                    break;
                }
                String tag = current[i];
                // Null entries in tags are skipped here and in computeSerializedSize alike, so
                // they vanish on the wire.
                if (tag != null) {
                    output.writeString(9, tag);
                }
                i++;
            }
        }
        // Unknown fields kept by mergeFrom are appended after all known fields.
        super.writeTo(output);
    }

    @Override
    public final int computeSerializedSize() {
        String[] currentTags;
        // Starts from the superclass's unknown-field size, combined by SizeOutlines with field 1.
        int c = SizeOutlines.addInt32Size(this.resourceType, 1, super.computeSerializedSize());
        if (this.url != null) {
            c += CodedOutputByteBufferNano.computeStringSize(2, this.url);
        }
        if (this.adSize != null) {
            c += CodedOutputByteBufferNano.computeMessageSize(3, this.adSize);
        }
        if (this.metadata != null) {
            c += CodedOutputByteBufferNano.computeMessageSize(4, this.metadata);
        }
        if (this.flags != null) {
            c = SizeOutlines.addInt32Size(this.flags, 5, c);
        }
        if (this.sizes != null && this.sizes.length > 0) {
            int i = 0;
            int dataSize = 0;
            while (true) {
                int[] current = this.sizes;
                if (i >= current.length) {
                    break;
                }
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(current[i]);
                i++;
            }
            // Each unpacked element costs its varint bytes plus one tag byte, since field 6 as a
            // varint encodes as the single tag byte 48; sizes {1, 300} give 1 + 2 data bytes and 2
            // tag bytes, 5 in all.
            c = c + dataSize + this.sizes.length;
        }
        if (this.label != null) {
            c += CodedOutputByteBufferNano.computeStringSize(7, this.label);
        }
        if (this.kind != null) {
            c = SizeOutlines.addInt32Size(this.kind, 8, c);
        }
        if (this.tags == null || this.tags.length <= 0) {
            return c;
        }
        int i = 0;
        int count = 0;
        int dataSize = 0;
        while (true) {
            currentTags = this.tags;
            if (i >= currentTags.length) {
                break;
            }
            String tag = currentTags[i];
            if (tag != null) {
                count++;
                dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(tag);
            }
            i++;
        }
        // count excludes null tags, matching writeTo; each written field-9 string adds one tag
        // byte to its length-prefixed data.
        return c + dataSize + count;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag returns 0 at the end of input, which ends the merge.
            if (tag == 0) {
                return this;
            }
            // Each tag is the field number times 8 plus the wire type: 8 is field 1 as a varint,
            // 18 is field 2 as a length-delimited string.
            if (tag == 8) {
                this.resourceType = Integer.valueOf(input.readInt32());
            } else if (tag == 18) {
                this.url = input.readString();
            } else if (tag == 26) {
                // Nested messages merge into the existing instance rather than replacing it, so
                // repeated occurrences of field 3 combine.
                if (this.adSize == null) {
                    this.adSize = new AdSizeMessage();
                }
                input.readMessage(this.adSize);
            } else if (tag == 34) {
                if (this.metadata == null) {
                    this.metadata = new MetadataMessage();
                }
                input.readMessage(this.metadata);
            } else if (tag == 40) {
                this.flags = Integer.valueOf(input.readInt32());
            } else if (tag == 48) {
                // getRepeatedFieldArrayLength counts the run of consecutive tag-48 entries
                // starting here; with 2 existing sizes and a run of 3, merged has 5 slots.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                int[] existing = this.sizes;
                int length = existing == null ? 0 : existing.length;
                int[] merged = new int[(count + length)];
                if (length != 0) {
                    System.arraycopy(this.sizes, 0, merged, 0, length);
                }
                // Every element but the last is followed by readTag to step past the next tag 48;
                // the last is read alone, so the outer loop's readTag sees the following field's
                // tag.
                while (length < merged.length - 1) {
                    merged[length] = input.readInt32();
                    input.readTag();
                    length++;
                }
                merged[length] = input.readInt32();
                this.sizes = merged;
            } else if (tag == 50) {
                // Packed values: count them first, then rewind and read them.
                int oldLimit = input.pushLimit(input.readInt32());
                int start = input.getPosition();
                int count = 0;
                while (input.getBytesUntilLimit() > 0) {
                    input.readInt32();
                    count++;
                }
                // Rewinding after the counting pass lets the array be sized exactly before the
                // second pass fills it.
                input.rewindToPosition(start);
                int[] existing = this.sizes;
                int length = existing == null ? 0 : existing.length;
                int[] merged = new int[(count + length)];
                if (length != 0) {
                    System.arraycopy(this.sizes, 0, merged, 0, length);
                }
                while (length < merged.length) {
                    merged[length] = input.readInt32();
                    length++;
                }
                this.sizes = merged;
                // Restores the outer limit so parsing continues after the packed block.
                input.popLimit(oldLimit);
            } else if (tag == 58) {
                this.label = input.readString();
            } else if (tag == 64) {
                int position = input.getPosition();
                try {
                    int f = input.readInt32();
                    // Only values 0 to 3 are accepted for kind.
                    if (f < 0 || f > 3) {
                        StringBuilder sb = new StringBuilder(46);
                        sb.append(f);
                        sb.append(" is not a valid enum AdResourceType");
                        throw new IllegalArgumentException(sb.toString());
                    }
                    this.kind = Integer.valueOf(f);
                } catch (IllegalArgumentException e) {
                    // Rewinding to before the varint lets storeUnknownField capture the raw value,
                    // so an unrecognized kind survives a round trip instead of being lost.
                    input.rewindToPosition(position);
                    storeUnknownField(input, tag);
                }
            } else if (tag == 74) {
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                String[] existing = this.tags;
                int length = existing == null ? 0 : existing.length;
                String[] merged = new String[(count + length)];
                if (length != 0) {
                    System.arraycopy(this.tags, 0, merged, 0, length);
                }
                // Same run-reading scheme as tag 48; a null existing array counts as zero length.
                while (length < merged.length - 1) {
                    merged[length] = input.readString();
                    input.readTag();
                    length++;
                }
                merged[length] = input.readString();
                this.tags = merged;
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
