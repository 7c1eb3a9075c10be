/*
 * Pairs an integer type code with an arbitrary payload object, both fixed at construction.
 */
package messaging;

import com.meituan.robust.ChangeQuickRedirect;

public final class TypedPayload {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read through getType or directly, since the field is public.
     */
    public final int type;
    /**
     * Has no getter, so callers read the field and cast it to whatever the type code implies.
     */
    public final Object payload;

    public TypedPayload(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public int getType() {
        return this.type;
    }
}
