// Stand-in for the image loading library's cache key: a signature text.
package c.d.a.c;

public class f {
    public final String a;

    public f(String key) {
        this.a = key;
    }
}
