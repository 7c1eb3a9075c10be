/*
 * Gson factory that supplies its adapter only for a type token equal to the one given, so generic
 * arguments count.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 精准类型的TypeAdapter工厂
 */
public final class ExactTypeFactory implements TypeAdapterFactory {

    public final TypeToken typeToken;
    public final TypeAdapter typeAdapter;

    public ExactTypeFactory(TypeToken typeToken, TypeAdapter typeAdapter) {
        this.typeToken = typeToken;
        this.typeAdapter = typeAdapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // For example, a factory for List<String> returns null for List<Integer> and for plain
        // List, so Gson tries other factories.
        return type.equals(typeToken) ? typeAdapter : null;
    }
}
