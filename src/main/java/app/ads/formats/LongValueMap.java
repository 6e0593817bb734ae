/*
 * Holds eleven nullable Long values keyed 0 to 10, filled from a decoded response by load and
 * turned back into a HashMap by toMap.
 */
package app.ads.formats;

import java.util.HashMap;

public final class LongValueMap extends Map<Integer, Long> {
    public Long value0;
    public Long value1;
    public Long value10;
    public Long value2;
    public Long value3;
    public Long value4;
    public Long value5;
    public Long value6;
    public Long value7;
    public Long value8;
    public Long value9;

    public LongValueMap(String response) {
        load(response);
    }

    @Override
    public final HashMap<Integer, Long> toMap() {
        HashMap<Integer, Long> m = new HashMap<>();
        // All eleven keys are always present, with null values for fields never loaded.
        m.put(0, this.value0);
        m.put(1, this.value1);
        m.put(2, this.value2);
        m.put(3, this.value3);
        m.put(4, this.value4);
        m.put(5, this.value5);
        m.put(6, this.value6);
        m.put(7, this.value7);
        m.put(8, this.value8);
        m.put(9, this.value9);
        m.put(10, this.value10);
        return m;
    }

    public final void load(String response) {
        HashMap m = Map.decode(response);
        // If decode yields null, the fields keep their prior values, which are null when called
        // from the constructor.
        if (m != null) {
            // Keys are boxed as Integer, so a decoded map keyed by another type finds nothing and
            // leaves the field null; a value that is not a Long throws ClassCastException.
            this.value0 = (Long) m.get(0);
            this.value1 = (Long) m.get(1);
            this.value2 = (Long) m.get(2);
            this.value3 = (Long) m.get(3);
            this.value4 = (Long) m.get(4);
            this.value5 = (Long) m.get(5);
            this.value6 = (Long) m.get(6);
            this.value7 = (Long) m.get(7);
            this.value8 = (Long) m.get(8);
            this.value9 = (Long) m.get(9);
            this.value10 = (Long) m.get(10);
        }
    }
}
