package app.ads.formats;

import app.support.outline.helpers.SizeOutlines;

import java.io.IOException;

/**
 * Nine optional fields. Null or empty-array values are left off the wire, except resourceType.
 */
public final class AdResourceMessage extends ExtendableMessage<AdResourceMessage> {
    public static volatile AdResourceMessage[] cachedEmptyArray;
    public Integer flags = null;
    public String label = null;
    public MetadataMessage metadata = null;
    public AdSizeMessage adSize = null;
    public Integer resourceType = null;
    public Integer kind = null;
    public int[] sizes = WireHelper.EMPTY_INT_ARRAY;
    public String url = null;
    public String[] tags = WireHelper.EMPTY_STRING_ARRAY;

    public AdResourceMessage() {
        this.unknownFields = null;
        // -1 marks the serialized size as not yet computed.
        cachedSize = -1;
    }

    /**
     * Double-checked lazy init. The volatile field makes the array visible to other threads once
     * assigned. A zero-length array holds nothing to change, so one instance is shared.
     */
    public static AdResourceMessage[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (ProtoSupport.initLock) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new AdResourceMessage[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    @Override
    public final void writeTo(ProtoWriter output) throws IOException {
        // resourceType is written unconditionally, so it must be non-null here or intValue()
        // throws.
        output.writeInt32(1, this.resourceType.intValue());
        String str = this.url;
        if (str != null) {
            output.writeString(2, str);
        }
        AdSizeMessage adSize2 = this.adSize;
        if (adSize2 != null) {
            output.writeMessage(3, adSize2);
        }
        MetadataMessage metadata2 = this.metadata;
        if (metadata2 != null) {
            output.writeMessage(4, metadata2);
        }
        Integer num = this.flags;
        if (num != null) {
            output.writeInt32(5, num.intValue());
        }
        // Sizes are written unpacked, as one tag-6 varint per element. computeSerializedSize
        // counts them the same way.
        int[] sizes2 = this.sizes;
        // i is reused as the index of the tags loop below.
        int i = 0;
        if (sizes2 != null && sizes2.length > 0) {
            int i2 = 0;
            while (true) {
                int[] current = this.sizes;
                if (i2 >= current.length) {
                    break;
                }
                output.writeInt32(6, current[i2]);
                i2++;
            }
        }
        String str2 = this.label;
        if (str2 != null) {
            output.writeString(7, str2);
        }
        Integer num2 = this.kind;
        if (num2 != null) {
            output.writeInt32(8, num2.intValue());
        }
        String[] tags2 = this.tags;
        if (tags2 != null && tags2.length > 0) {
            while (true) {
                String[] current = this.tags;
                if (i >= current.length) {
                    break;
                }
                // Null entries are skipped, and computeSerializedSize skips them too.
                String str3 = current[i];
                if (str3 != null) {
                    output.writeString(9, str3);
                }
                i++;
            }
        }
        // Unknown and extension fields are written after all known fields.
        super.writeTo(output);
    }

    @Override
    public final int computeSerializedSize() {
        String[] currentTags;
        // Starts from the superclass size (unknown and extension fields) plus field 1.
        int c = SizeOutlines.addInt32Size(this.resourceType, 1, super.computeSerializedSize());
        String str = this.url;
        if (str != null) {
            c += ProtoWriter.computeStringSize(2, str);
        }
        AdSizeMessage adSize2 = this.adSize;
        if (adSize2 != null) {
            c += ProtoWriter.computeMessageSize(3, adSize2);
        }
        MetadataMessage metadata2 = this.metadata;
        if (metadata2 != null) {
            c += ProtoWriter.computeMessageSize(4, metadata2);
        }
        Integer num = this.flags;
        if (num != null) {
            c = SizeOutlines.addInt32Size(num, 5, c);
        }
        int[] sizes2 = this.sizes;
        if (sizes2 != null && sizes2.length > 0) {
            int i2 = 0;
            int i3 = 0;
            while (true) {
                int[] current = this.sizes;
                if (i2 >= current.length) {
                    break;
                }
                i3 += ProtoWriter.computeInt32SizeNoTag(current[i2]);
                i2++;
            }
            // Each element costs its varint plus a one-byte tag (tag 48). Example: {1, 300} gives
            // 1+2 data bytes plus 2 tag bytes, 5 in all.
            c = c + i3 + (this.sizes.length * 1);
        }
        String str2 = this.label;
        if (str2 != null) {
            c += ProtoWriter.computeStringSize(7, str2);
        }
        Integer num2 = this.kind;
        if (num2 != null) {
            c = SizeOutlines.addInt32Size(num2, 8, c);
        }
        String[] tags2 = this.tags;
        if (tags2 == null || tags2.length <= 0) {
            return c;
        }
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        while (true) {
            currentTags = this.tags;
            if (i4 >= currentTags.length) {
                break;
            }
            String str3 = currentTags[i4];
            if (str3 != null) {
                i5++;
                i6 += ProtoWriter.computeStringSizeNoTag(str3);
            }
            i4++;
        }
        // One tag byte (74) is counted per non-null string. Example: {"ab", null} gives 3 (length
        // byte plus 2) plus 1, which is 4.
        return c + i6 + (i5 * 1);
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoReader input) throws IOException {
        while (true) {
            // A tag is field number << 3 | wire type. 0 means end of input.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.resourceType = Integer.valueOf(input.readInt32());
            } else if (tag == 18) {
                this.url = input.readString();
            } else if (tag == 26) {
                // A repeated nested field merges into the existing message instead of replacing
                // it.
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
                // New values are appended after any existing ones, never replacing them.
                int count = WireHelper.repeatedFieldLength(input, 48);
                int[] existing = this.sizes;
                int length = existing == null ? 0 : existing.length;
                int[] merged = new int[(count + length)];
                if (length != 0) {
                    System.arraycopy(this.sizes, 0, merged, 0, length);
                }
                // Reads all but the last value, consuming the repeated tag between values. The
                // last value is read after the loop, so the tag that follows is left for the outer
                // readTag().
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
                // The packed run is counted first and then re-read from here, so the array is
                // allocated once at its final size.
                int start = input.getPosition();
                int count = 0;
                while (input.getBytesUntilLimit() > 0) {
                    input.readInt32();
                    count++;
                }
                input.rewind(start, input.lastTag);
                int[] existing = this.sizes;
                int length2 = existing == null ? 0 : existing.length;
                int[] merged = new int[(count + length2)];
                if (length2 != 0) {
                    System.arraycopy(this.sizes, 0, merged, 0, length2);
                }
                while (length2 < merged.length) {
                    merged[length2] = input.readInt32();
                    length2++;
                }
                this.sizes = merged;
                // Restores the enclosing limit saved before the packed run.
                input.currentLimit = oldLimit;
                input.recomputeLimit();
            } else if (tag == 58) {
                this.label = input.readString();
            } else if (tag == 64) {
                // Saved so an out-of-range value can be re-read and kept as an unknown field
                // instead of being lost.
                int position = input.getPosition();
                try {
                    int f = input.readInt32();
                    // Only 0 through 3 are accepted for kind.
                    if (f < 0 || f > 3) {
                        StringBuilder sb = new StringBuilder(46);
                        sb.append(f);
                        sb.append(" is not a valid enum AdResourceType");
                        throw new IllegalArgumentException(sb.toString());
                    }
                    this.kind = Integer.valueOf(f);
                } catch (IllegalArgumentException e) {
                    input.rewind(position, input.lastTag);
                    storeUnknownField(input, tag);
                }
            } else if (tag == 74) {
                int count = WireHelper.repeatedFieldLength(input, 74);
                String[] existing = this.tags;
                int length3 = existing == null ? 0 : existing.length;
                String[] merged = new String[(count + length3)];
                if (length3 != 0) {
                    System.arraycopy(this.tags, 0, merged, 0, length3);
                }
                while (length3 < merged.length - 1) {
                    merged[length3] = input.readString();
                    input.readTag();
                    length3++;
                }
                merged[length3] = input.readString();
                this.tags = merged;
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
