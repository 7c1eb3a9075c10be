// Stand-in for the PAG animation renderer (org.libpag; the served com.tencent.tav:libpag needs its
// Android-only native library, which cannot load on this host): a view that
// plays a composition; it draws nothing.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PAGView extends View {
    private PAGComposition composition;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the file at that path into the view and hands it to the listener. */
    public static void a(PAGView view, String path, PAGFile.LoadListener listener) {
        PAGFile file = PAGFile.Load(path);
        view.composition = file;
        if (listener != null) listener.onLoad(file);
    }
}
