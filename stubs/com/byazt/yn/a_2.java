// Stand-in for parts of the ad SDK's support library (com.byazt, not served by any registry): a
// loaded ad's material node; wc() gives its description, whose type names the kind of material.
// The stand-in loads no ad, so none is ever made by the SDK.
package com.byazt.yn;

public class a_2 {
    /** What a material node is. */
    public static class Description {
        public String type;
    }

    private final Description description = new Description();

    public Description wc() {
        return description;
    }
}
