/*
 * Interface of four callbacks for a track sink; only readSample declares checked exceptions,
 * IOException and InterruptedException, while reading from a SampleSource.
 */
package app.ads.formats;

import com.google.android.gms.internal.ads.zzfs;

import java.io.IOException;

public interface TrackOutput {
        void appendData(SampleData data, int length);

        void outputSample(long timeUs, int flags, int size, int offset, SampleExtras extras);

        void setFormat(zzfs format);

        int readSample(SampleSource inputStream, int length, boolean allowEnd) throws IOException, InterruptedException;
    }
