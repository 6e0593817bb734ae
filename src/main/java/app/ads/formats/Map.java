package app.ads.formats;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;

// A response held as a map: the text is Base64 of a Java-serialized HashMap.
public abstract class Map<K, V> {
    public abstract HashMap<K, V> toMap();

    // Null when the text can't be decoded or holds no HashMap.
    public static HashMap decode(String response) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(response, Base64.DEFAULT)));
            try {
                // A decoded object that isn't a HashMap throws ClassCastException here, which ends
                // in the null return.
                return (HashMap) in.readObject();
            } finally {
                // The stream is closed before either the result or the exception leaves.
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
