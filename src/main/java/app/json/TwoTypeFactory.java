/*
 * Gson factory that supplies one adapter for exactly two raw classes, the general form of the
 * calendar factory's check.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class TwoTypeFactory implements TypeAdapterFactory {
    
    public final Class firstType;
    public final Class secondType;
    public final TypeAdapter typeAdapter;

    public TwoTypeFactory(Class firstType, Class secondType, TypeAdapter typeAdapter) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.typeAdapter = typeAdapter;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class def = type.getRawType();
        // Either class matches by identity only. Subclasses and all other types return null, so
        // Gson tries the next factory. If both fields hold the same class, this acts as a
        // single-type factory.
        return def == firstType || def == secondType ? typeAdapter : null;
    }

    @Override
    public final String toString() {
        // The description lists the second type before the first.
        return "Factory[type=" + secondType.getName() + "+" + firstType.getName() + ""
                + ",adapter=" + typeAdapter + "]";
    }
}
