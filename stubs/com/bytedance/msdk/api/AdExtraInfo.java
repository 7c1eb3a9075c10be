// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): extra data of a
// loaded ad; the stand-in never loads one.
package com.bytedance.msdk.api;

public class AdExtraInfo {
}
