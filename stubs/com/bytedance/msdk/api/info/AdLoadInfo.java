// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): what a load
// reports; the stand-in never loads.
package com.bytedance.msdk.api.info;

public class AdLoadInfo {
}
