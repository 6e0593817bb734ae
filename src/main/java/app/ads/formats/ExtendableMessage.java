package app.ads.formats;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class ExtendableMessage<M extends ExtendableMessage<M>> extends ProtoMessage {
    // Each entry is one unknown field as read: its tag varint followed by its raw value bytes.
    public List<byte[]> unknownFields;

    @Override
    public void writeTo(ProtoWriter output) throws IOException {
        if (this.unknownFields != null) {
            for (byte[] field : this.unknownFields) {
                output.writeRawBytes(field);
            }
        }
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.unknownFields != null) {
            for (byte[] field : this.unknownFields) {
                size += field.length;
            }
        }
        return size;
    }

    // Keeps the field whose tag was just read. False at an end-group tag, which ends the message.
    protected final boolean storeUnknownField(ProtoReader input, int tag) throws IOException {
        int start = input.getPosition();
        if (!input.skipField(tag)) {
            return false;
        }
        ByteArrayOutputStream field = new ByteArrayOutputStream();
        new ProtoWriter(field).writeRawVarint(tag);
        field.write(input.buffer, start, input.getPosition() - start);
        if (this.unknownFields == null) {
            this.unknownFields = new ArrayList<>();
        }
        this.unknownFields.add(field.toByteArray());
        return true;
    }
}
