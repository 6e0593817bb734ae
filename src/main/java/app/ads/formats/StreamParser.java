/*
 * Turns the stream read from a URI into a parsed object.
 */
package app.ads.formats;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface StreamParser {
    Object parse(Uri uri, InputStream stream) throws IOException;
}
