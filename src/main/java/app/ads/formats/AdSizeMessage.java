package app.ads.formats;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

// No known fields: everything read is kept as unknown fields and written back.
public final class AdSizeMessage extends ExtendableMessageNano<AdSizeMessage> {
    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        do {
            // readTag gives 0 at the end of input; storeUnknownField returns false on an end-group
            // tag, which also stops the loop.
            tag = input.readTag();
        } while (tag != 0 && storeUnknownField(input, tag));
        return this;
    }
}
