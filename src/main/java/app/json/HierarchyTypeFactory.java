/*
 * Gson factory that supplies one adapter for a base class and for every subclass or implementation
 * of it.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 父子结构的TypeAdapter工厂
 */
public final class HierarchyTypeFactory implements TypeAdapterFactory {

    public final TypeAdapter typeAdapter;
    public final Class baseType;

    public HierarchyTypeFactory(Class baseType, TypeAdapter typeAdapter) {
        this.baseType = baseType;
        this.typeAdapter = typeAdapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Matching is by raw class through isAssignableFrom, so a factory for Number also answers
        // Integer and Double. Unrelated types get null, and Gson moves on.
        return baseType.isAssignableFrom(type.getRawType()) ? typeAdapter : null;
    }

    @Override
    public final String toString() {
        return "Factory[typeHierarchy=" + baseType.getName() + ""
                + ",adapter=" + typeAdapter + "]";
    }
}
