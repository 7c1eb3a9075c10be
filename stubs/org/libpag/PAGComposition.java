// Stand-in for the PAG animation renderer (org.libpag; the served com.tencent.tav:libpag needs its
// Android-only native library, which cannot load on this host): a composition of
// layers. The stand-in renders nothing.
package org.libpag;

public class PAGComposition {
}
