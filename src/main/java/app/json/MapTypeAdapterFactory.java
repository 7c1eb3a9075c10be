/*
 * Gives Gson an adapter for any Map type. The factory derives key and value types, picks an
 * adapter for each, and gets a constructor for the concrete map class. The inner adapter reads
 * either a JSON object of name-value pairs or an array of two-element [key, value] arrays, and
 * rejects repeated keys. It always writes a JSON object whose names come from String.valueOf on
 * each key.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Properties;

public final class MapTypeAdapterFactory implements TypeAdapterFactory {
    public final com.google.gson.internal.ConstructorConstructor constructorConstructor;

    public MapTypeAdapterFactory(com.google.gson.internal.ConstructorConstructor constructorConstructor2) {
        constructorConstructor = constructorConstructor2;
    }

    @Override
    public final <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
        Type mapType = type.getType();
        if (!Map.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        Class<?> rawTypeOfSrc = com.google.gson.internal.$Gson$Types.getRawType(mapType);
        Type[] keyAndValueTypes;
        // Properties is a raw Map subtype, so its String key and value types are fixed here
        // instead of being derived.
        if (mapType == Properties.class) {
            keyAndValueTypes = new Type[]{String.class, String.class};
        } else {
            com.google.gson.internal.$Gson$Preconditions.checkArgument(Map.class.isAssignableFrom(rawTypeOfSrc));
            // Resolves the requested type as a Map supertype; for example, HashMap<String,
            // Integer> becomes Map<String, Integer>, giving key String and value Integer.
            Type mapType2 = com.google.common.reflect.TypeToken.of(mapType).getSupertype((Class) Map.class).getType();
            if (mapType2 instanceof ParameterizedType) {
                keyAndValueTypes = ((ParameterizedType) mapType2).getActualTypeArguments();
            } else {
                // Without type arguments, both keys and values fall back to Object and go through
                // Gson's Object adapter.
                keyAndValueTypes = new Type[]{Object.class, Object.class};
            }
        }
        // Boolean keys, primitive or boxed, use BooleanAdapters.asString instead of Gson's
        // adapter; every other key type uses Gson's own adapter for that type.
        TypeAdapter keyAdapter = (keyAndValueTypes[0] == Boolean.TYPE || keyAndValueTypes[0] == Boolean.class) ? BooleanAdapters.asString : gson.getAdapter(com.google.gson.reflect.TypeToken.get(keyAndValueTypes[0]));
        TypeAdapter valueAdapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(keyAndValueTypes[1]));
        // The ObjectConstructor is taken from the requested type, so reading builds the concrete
        // map class that was asked for.
        com.google.gson.internal.ObjectConstructor construct = constructorConstructor.get(type);
        return new MapTypeAdapter(gson, keyAndValueTypes[0], keyAdapter, keyAndValueTypes[1], valueAdapter, construct);
    }

    public final class MapTypeAdapter<K, V> extends TypeAdapter {
        public final ElementTypeWrapper keyTypeAdapter;
        public final ElementTypeWrapper valueTypeAdapter;
        public final com.google.gson.internal.ObjectConstructor<? extends Map<K, V>> constructor;

        public MapTypeAdapter(com.google.gson.Gson context, Type keyType, TypeAdapter<K> keyTypeAdapter2, Type valueType, TypeAdapter<V> valueTypeAdapter2, com.google.gson.internal.ObjectConstructor<? extends Map<K, V>> constructor2) {

            this.keyTypeAdapter = new ElementTypeWrapper<>(context, keyTypeAdapter2, keyType);
            valueTypeAdapter = new ElementTypeWrapper<>(context, valueTypeAdapter2, valueType);
            constructor = constructor2;
        }

        @Override
        public final Object read(com.google.gson.stream.JsonReader in) throws IOException {
            com.google.gson.stream.JsonToken token = in.peek();
            if (token == com.google.gson.stream.JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            Map map = constructor.construct();
            // The array form is [[k1, v1], [k2, v2]], where each inner array holds exactly one key
            // followed by its value.
            if (token == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    in.beginArray();
                    Object key = keyTypeAdapter.typeAdapter.read(in);
                    // Map.put returns the value that the key held before, so a non-null result
                    // means the key appeared earlier and the read stops with an error.
                    if (map.put(key, valueTypeAdapter.typeAdapter.read(in)) != null) {
                        throw new com.google.gson.JsonSyntaxException(android.support.v4.media.StringConcat.c(key, "duplicate key: "));
                    }
                    in.endArray();
                }
                in.endArray();
                return map;
            }
            in.beginObject();
            while (in.hasNext()) {
                // Promote the pending name token to a value token so the key adapter can read it
                com.google.gson.internal.JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
                // Because the name has been promoted to a value, a key adapter for numbers can
                // parse a name such as "1" just as it would a value.
                Object key = keyTypeAdapter.typeAdapter.read(in);
                if (map.put(key, valueTypeAdapter.typeAdapter.read(in)) != null) {
                    throw new com.google.gson.JsonSyntaxException(android.support.v4.media.StringConcat.c(key, "duplicate key: "));
                }
            }
            in.endObject();
            return map;
        }

        @Override
        public final void write(com.google.gson.stream.JsonWriter out, Object object) throws IOException {
            Map<K, V> map = (Map<K, V>) object;
            if (map == null) {
                out.nullValue();
            } else {
                out.beginObject();
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    // Keys are written with String.valueOf, not the key adapter, so a null key
                    // becomes "null" and output is always the object form, even for maps read from
                    // the array form.
                    out.name(String.valueOf(entry.getKey()));
                    V value = entry.getValue();
                    // Values go through the wrapper's write method, which decides how each value
                    // is serialized.
                    valueTypeAdapter.write(out, value);
                }
                out.endObject();
            }
        }
    }
}
