package adcard;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Builds the template ad card of an exchange item; one shared instance.
 */
public final class CardFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class Holder {
        public static final CardFactory instance = new CardFactory();
    }
}
