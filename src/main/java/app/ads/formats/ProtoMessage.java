package app.ads.formats;

import java.io.IOException;

public abstract class ProtoMessage {
    // The size last computed for this message; -1 until then.
    public volatile int cachedSize = -1;

    public void writeTo(ProtoWriter output) throws IOException {
    }

    public int computeSerializedSize() {
        return 0;
    }

    public abstract ProtoMessage mergeFrom(ProtoReader input) throws IOException;
}
