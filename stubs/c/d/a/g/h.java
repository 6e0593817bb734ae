// Stand-in for the image loading library's request options: holds the signature.
package c.d.a.g;

import c.d.a.c.f;

public class h {
    public f b;

    public h a(f signature) {
        this.b = signature;
        return this;
    }
}
