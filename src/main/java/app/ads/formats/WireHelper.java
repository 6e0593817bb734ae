package app.ads.formats;

import java.io.IOException;

public final class WireHelper {
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * Called just after a tag was read: counts that field and the ones with the same tag directly
     * after it, then rewinds to where it started.
     */
    public static int repeatedFieldLength(ProtoReader input, int tag) throws IOException {
        int count = 1;
        int start = input.getPosition();
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            count++;
        }
        input.rewind(start, tag);
        return count;
    }
}
