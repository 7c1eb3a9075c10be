package app.pay2;

import com.meituan.robust.ChangeQuickRedirect;

import app.ActionMarker;

/**
 * Marker implementation with no behaviour. Only the redirect field is declared.
 */
public final class NoOpActionHandler implements ActionMarker {

    public static ChangeQuickRedirect changeQuickRedirect;

}
