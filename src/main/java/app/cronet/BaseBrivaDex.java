package app.cronet;

import java.util.ArrayList;

/**
 * The log entries LogBridge looks at, under this class's lock.
 */
public final class BaseBrivaDex {
    public static final ArrayList entries = new ArrayList();
}
