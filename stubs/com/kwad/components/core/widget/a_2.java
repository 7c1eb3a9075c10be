// Stand-in for the ad network SDK (com.kwad, not served by any registry): the view that
// drives an ad's shake interaction; the stand-in never adds one.
package com.kwad.components.core.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class a_2 extends FrameLayout {
    public static int b0;

    /** Told of the widget's changes. */
    public interface a_3 {
        void b(Object state);
    }

    public a_2(Context context) {
        super(context);
    }
}
