// Stand-in for the Baidu push / device SDK (com.baidu.techain, not served by any registry): told
// the outcome of a device check; the stand-in runs none.
package com.baidu.techain.ac;

public class Callback {
}
