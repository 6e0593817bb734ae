package app.ads.formats;

import java.io.IOException;

// No known fields: everything read is kept as unknown fields and written back.
public final class MetadataMessage extends ExtendableMessage<MetadataMessage> {
    @Override
    public final ProtoMessage mergeFrom(ProtoReader input) throws IOException {
        int tag;
        do {
            tag = input.readTag();
        } while (tag != 0 && storeUnknownField(input, tag));
        return this;
    }
}
