/*
 * Parses a stream response by reading only its first line and converting it with
 * TextValues.parseValue; the URI and host are not used.
 */
package app.ads.formats;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class StringResponseParser implements StreamParser {
    public StringResponseParser(ParserHost host) {
    }

    @Override
    public final Object parse(Uri uri, InputStream stream) throws IOException {
        // An empty stream makes readLine return null, which is passed on to parseValue.
        return TextValues.parseValue(new BufferedReader(new InputStreamReader(stream)).readLine());
    }
}
