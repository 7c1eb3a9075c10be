/*
 * Holds one row of the debug settings list: a title, a display value, a numeric type that picks
 * the row's click action, and checkable, checked and enabled flags that click handlers change in
 * place before the list is refreshed.
 */
package app.debug;

import com.meituan.robust.ChangeQuickRedirect;

public final class DebugItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final boolean checkable;
    public boolean checked;
    public boolean enabled = true;
    public final int type;
    public String value;
    public String title;
    
    public DebugItem(String title) {
        // A row built from a title alone gets an empty value and type 0, which has no click
        // action.
        this(title, "", 0);
    }
    
    public DebugItem(String title, String value, int type) {
        this(title, false, false, value, type, 0);
    }
    
    // flags is accepted but not used
    public DebugItem(String title, boolean checkable, boolean checked, String value, int type, int flags) {
        this.title = title;
        this.value = value;
        this.checkable = checkable;
        this.type = type;
        this.checked = checked;
    }
}
