// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): the context a
// request runs in.
package com.bytedance.msdk.core.context;

public class AdContext {
}
