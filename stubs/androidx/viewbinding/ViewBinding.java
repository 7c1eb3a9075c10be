// Stand-in for androidx.viewbinding (the view-binding runtime, served by no registry here):
// the interface that generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
