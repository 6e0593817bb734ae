/*
 * Checks a mixed set of helpers, each test on its own fresh objects: nano protobuf messages
 * written and read back, and a CompositeLoader over stub PositionLoaders. It also covers
 * LongValueMap built from a Base64 Java-serialized HashMap, and the NativeAdImage binder interface
 * used both locally and through a proxy. The last test covers a parser, a parcel creator, a
 * thread-local buffer and a map view.
 */
package app.ads.formats;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.*;
import android.util.Base64;
import app.vendor.platform.services.wrapper.Wrapper;
import com.google.android.gms.internal.ads.zzfs;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatsTest {
    /**
     * Also checks that getSerializedSize agrees with the bytes actually written, a check every
     * caller of this helper gets.
     */
    static byte[] bytes(MessageNano m) {
        byte[] b = MessageNano.toByteArray(m);
        assertEquals(m.getSerializedSize(), b.length);
        return b;
    }
    static AdResourceMessage read(byte[] b) throws IOException {
        return MessageNano.mergeFrom(new AdResourceMessage(), b);
    }

    @Test public void roundTrip() throws IOException {
        AdResourceMessage m = new AdResourceMessage();
        m.flags = -5; m.label = "lé"; m.metadata = new MetadataMessage(); m.adSize = new AdSizeMessage();
        // Covers negative numbers, a non-ASCII label, empty nested messages and a null inside
        // tags. The tags read back are expected without the null, and writing the copy must give
        // identical bytes.
        m.resourceType = 7; m.kind = 3; m.sizes = new int[]{1, 300, -2}; m.url = "u"; m.tags = new String[]{"a", null, "bc"};
        byte[] b = bytes(m);
        AdResourceMessage r = read(b);
        assertEquals(Integer.valueOf(-5), r.flags); assertEquals("lé", r.label); assertNotNull(r.metadata); assertNotNull(r.adSize);
        assertEquals(Integer.valueOf(7), r.resourceType); assertEquals(Integer.valueOf(3), r.kind);
        assertArrayEquals(new int[]{1, 300, -2}, r.sizes); assertEquals("u", r.url); assertArrayEquals(new String[]{"a", "bc"}, r.tags);
        assertArrayEquals(b, bytes(r));
    }

    @Test public void packedAppendUnknownNested() throws IOException {
        // 1=1, packed 6 {5,150}, unpacked 6=9, kind 9 (out of range), group 11 {1=1}, metadata {2="x"}
        byte[] b = {8, 1, 50, 3, 5, (byte) 0x96, 1, 48, 9, 64, 9, 91, 8, 1, 92, 34, 3, 18, 1, 'x'};
        AdResourceMessage r = read(b);
        // Packed and unpacked entries of one repeated field are expected in a single array in
        // input order, and the out-of-range kind is expected to leave kind null.
        assertArrayEquals(new int[]{5, 150, 9}, r.sizes);
        assertNull(r.kind);
        // A second merge is expected to append to sizes and to merge into the existing metadata
        // rather than replace it.
        MessageNano.mergeFrom(r, new byte[]{50, 1, 4, 48, 7, 48, 8, 34, 3, 18, 1, 'y'});
        assertArrayEquals(new int[]{5, 150, 9, 4, 7, 8}, r.sizes);
        assertArrayEquals(new byte[]{18, 1, 'x', 18, 1, 'y'}, bytes(r.metadata));
        byte[] out = bytes(r);
        // Input parts the message does not know are expected to be kept, written after the known
        // fields, and to survive another read and write.
        assertArrayEquals(new byte[]{64, 9, 91, 8, 1, 92}, Arrays.copyOfRange(out, out.length - 6, out.length));
        AdResourceMessage again = read(out);
        assertArrayEquals(r.sizes, again.sizes);
        assertArrayEquals(out, bytes(again));
        AdResourceMessage s = new AdResourceMessage();
        // Reading straight from a stream, mergeFrom is expected to stop at tag 12 with
        // resourceType 2; checkLastTagWas confirms which tag ended it.
        CodedInputByteBufferNano pr = CodedInputByteBufferNano.newInstance(new byte[]{8, 2, 12, 8, 3});
        s.mergeFrom(pr);
        assertEquals(Integer.valueOf(2), s.resourceType); pr.checkLastTagWas(12);
    }

    @Test public void loader() {
        final long[] pos = {10, 5, Long.MIN_VALUE};
        PositionLoader[] ls = new PositionLoader[3];
        for (int i = 0; i < 3; i++) { final int k = i; ls[i] = new PositionLoader() {
            public long nextLoadPosition() { return pos[k]; }
            // Each stub refuses when finished (Long.MIN_VALUE) or already at or past the target.
            // Otherwise it steps by 3, and it becomes finished once beyond 20.
            public boolean continueLoading(long p) { if (pos[k] == Long.MIN_VALUE || pos[k] >= p) return false; pos[k] += 3; if (pos[k] > 20) pos[k] = Long.MIN_VALUE; return true; } }; }
        CompositeLoader c = new CompositeLoader(ls);
        assertEquals(5, c.nextLoadPosition());
        // Trace for target 12: loader 0 goes from 10 to 13 and loader 1 goes 5, 8, 11, 14. The
        // finished loader is ignored, so the next position is 13, and a repeat call makes no
        // progress.
        assertTrue(c.continueLoading(12));
        assertEquals(13, c.nextLoadPosition()); assertEquals(14, pos[1]);
        assertFalse(c.continueLoading(12));
        // Target 100 drives both loaders past 20, after which the composite reports Long.MIN_VALUE
        // and refuses.
        assertTrue(c.continueLoading(100));
        assertEquals(Long.MIN_VALUE, c.nextLoadPosition());
        assertFalse(c.continueLoading(100));
    }

    @Test public void longMap() throws IOException {
        HashMap<Integer, Long> m = new HashMap<>(); m.put(0, 5L); m.put(10, 7L);
        ByteArrayOutputStream o = new ByteArrayOutputStream(); ObjectOutputStream oo = new ObjectOutputStream(o); oo.writeObject(m); oo.close();
        LongValueMap l = new LongValueMap(Base64.encodeToString(o.toByteArray(), Base64.DEFAULT));
        assertEquals(Long.valueOf(5), l.value0); assertEquals(Long.valueOf(7), l.value10); assertNull(l.value3);
        // toMap is expected to have 11 entries, though only two keys were written.
        assertEquals(11, l.toMap().size()); assertEquals(Long.valueOf(7), l.toMap().get(10));
        // Text that does not decode leaves earlier values in place, and a fresh map built from it
        // has nulls.
        l.load("!!not");
        assertEquals(Long.valueOf(5), l.value0);
        assertNull(new LongValueMap("!!not").value0);
    }

    /**
     * Because queryLocalInterface returns null, asInterface cannot find the local object and must
     * build a proxy that sends each call through transact, as across processes.
     */
    static IBinder remote(final Binder b) {
        return new Binder() {
            public IInterface queryLocalInterface(String s) { return null; }
            protected boolean onTransact(int c, Parcel a, Parcel r, int f) throws RemoteException { return b.transact(c, a, r, f); }
        };
    }

    @Test public void binder() throws Exception {
        ColorDrawable d = new ColorDrawable(1);
        NativeAdImage img = new NativeAdImage(d, Uri.parse("http://x/y"), 2.5);
        assertSame(img, NativeAdImage.asInterface(img));
        assertNull(NativeAdImage.asInterface(null));
        // Through the proxy, the scale, the Uri and the drawable inside its Wrapper are expected
        // unchanged, and a null Uri should stay null.
        NativeAdImageApi p = NativeAdImage.asInterface(remote(img));
        assertTrue(p instanceof NativeAdImageProxy);
        assertEquals(2.5, p.getScale(), 0);
        assertEquals(Uri.parse("http://x/y"), p.getUri());
        assertSame(d, ((Wrapper<?>) p.getWrappedDrawable()).wrapped);
        assertNull(NativeAdImage.asInterface(remote(new NativeAdImage(d, null, 1))).getUri());
        Parcel q = Parcel.obtain(); q.writeInterfaceToken(img.getInterfaceDescriptor());
        // Code 4, sent with the correct interface token, is expected to be refused with false.
        assertFalse(img.transact(4, q, Parcel.obtain(), 0));
    }

    @Test public void parsersAndMaps() throws Exception {
        StringResponseParser sp = new StringResponseParser(null);
        // Expected to give the first line trimmed, and null for an empty stream.
        assertEquals("abc", sp.parse(null, new ByteArrayInputStream(" abc \ndef".getBytes())));
        assertNull(sp.parse(null, new ByteArrayInputStream(new byte[0])));
        Parcel pc = Parcel.obtain(); pc.writeString("id"); pc.writeString("video/mp4"); pc.setDataPosition(0);
        FormatParcelCreator fc = new FormatParcelCreator();
        assertTrue(fc.createFromParcel(pc) instanceof zzfs);
        assertTrue(fc.newArray(2) instanceof zzfs[]); assertEquals(2, fc.newArray(2).length);
        assertArrayEquals(new int[]{6, 7, 3, 1, 2, 4, 5}, EnumOrdinalMap.ordinalMap);
        final ScratchThreadLocal t = new ScratchThreadLocal();
        Object a = t.get(); assertSame(a, t.get()); assertTrue(a instanceof ScratchBuffer);
        final Object[] other = new Object[1];
        // join() makes the other thread's write visible here; the thread-local must give that
        // thread its own buffer.
        Thread th = new Thread(() -> other[0] = t.get()); th.start(); th.join();
        assertNotNull(other[0]); assertNotSame(a, other[0]);
        BackingMap<String, Integer> bm = new BackingMap<>(); bm.put("a", 1); bm.put("b", 2);
        EntryIterable ei = new EntryIterable(bm, null);
        assertEquals(2, ei.size());
        // An iterator from the view is expected to remove from BackingMap itself, while a new
        // iterator still starts at a.
        Iterator i1 = ei.iterator(); i1.next();
        assertEquals("a", ((java.util.Map.Entry) ei.iterator().next()).getKey());
        i1.remove();
        assertEquals(Collections.singleton("b"), bm.keySet());
    }
}
