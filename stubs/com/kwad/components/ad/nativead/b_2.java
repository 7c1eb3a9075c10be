// Stand-in for the ad network SDK (com.kwad, not served by any registry): the registry of
// shake and rotate interactions of native ads. The stand-in shows no ad, so it registers none;
// callers that look into it by reflection find nothing to change.
package com.kwad.components.ad.nativead;

public class b_2 {
    /** A registered shake interaction. */
    public static class d {
    }

    /** Its callback. */
    public interface e {
    }

    /** A registered rotate interaction. */
    public static class b_3 {
    }

    /** Its callback. */
    public interface c_2 {
    }
}
