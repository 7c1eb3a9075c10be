package androidx.constraintlayout.core.motion.utils;

/**
 * Key lookups of the attribute parser: id of an attribute name, and the type of an attribute id.
 */
public final class AttributeKeyLookup {
    public static int a(String name) {
        return TypedValues.AttributesType.getId(name);
    }

    public static int b(int id) {
        return TypedValues.AttributesType.getType(id);
    }
}
