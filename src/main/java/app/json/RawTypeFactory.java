/*
 * Gson factory that supplies its adapter for exactly one raw class, whatever its generic
 * arguments.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 指定类型的TypeAdapter工厂
 */
public final class RawTypeFactory implements TypeAdapterFactory {

    public final Class rawType;
    public final TypeAdapter typeAdapter;

    public RawTypeFactory(Class rawType, TypeAdapter typeAdapter) {
        this.rawType = rawType;
        this.typeAdapter = typeAdapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The check uses ==, so for List both List<String> and List<Integer> match while ArrayList
        // does not; any other type returns null.
        return type.getRawType() == rawType ? typeAdapter : null;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + rawType.getName() + ""
                + ",adapter=" + typeAdapter + "]";
    }
}
