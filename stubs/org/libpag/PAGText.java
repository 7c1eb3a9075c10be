// Stand-in for the PAG animation renderer (org.libpag; the served com.tencent.tav:libpag needs its
// Android-only native library, which cannot load on this host): the text of one
// text layer.
package org.libpag;

public class PAGText {
    public String text = "";
}
