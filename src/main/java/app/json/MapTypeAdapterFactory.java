package app.json;

import com.google.jtm.u_2;
import com.google.jtm.v_2;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Properties;

public final class MapTypeAdapterFactory implements v_2 {
    public final com.google.jtm.internal.e constructorConstructor;

    public MapTypeAdapterFactory(com.google.jtm.internal.e constructorConstructor2) {
        constructorConstructor = constructorConstructor2;
    }

    @Override
    public final <T> u_2<T> a(com.google.jtm.e gson, com.google.jtm.reflect.a_2<T> type) {
        Type mapType = type.getType();
        // Only Map types are handled; others return null so the next factory can be asked.
        if (!Map.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        Class<?> rawTypeOfSrc = com.google.jtm.internal.b_2.e(mapType);
        Type[] keyAndValueTypes;
        // Properties declares Object keys and values through its superclass, so String is forced
        // for both here.
        if (mapType == Properties.class) {
            keyAndValueTypes = new Type[]{String.class, String.class};
        } else {
            com.google.jtm.internal.a_2.a(Map.class.isAssignableFrom(rawTypeOfSrc));
            Type mapType2 = com.google.jtm.internal.b_2.f(mapType, rawTypeOfSrc, com.google.jtm.internal.b_2.d(mapType, rawTypeOfSrc, Map.class));
            // A raw Map without type arguments falls back to Object keys and values.
            if (mapType2 instanceof ParameterizedType) {
                keyAndValueTypes = ((ParameterizedType) mapType2).getActualTypeArguments();
            } else {
                keyAndValueTypes = new Type[]{Object.class, Object.class};
            }
        }
        // Boolean keys use BooleanAdapters.asString, since object member names are always strings
        // in JSON.
        u_2 keyAdapter = (keyAndValueTypes[0] == Boolean.TYPE || keyAndValueTypes[0] == Boolean.class) ? BooleanAdapters.asString : gson.d(com.google.jtm.reflect.a_2.get(keyAndValueTypes[0]));
        u_2 valueAdapter = gson.d(com.google.jtm.reflect.a_2.get(keyAndValueTypes[1]));
        com.google.jtm.internal.o construct = constructorConstructor.a(type);
        return new MapTypeAdapter(gson, keyAndValueTypes[0], keyAdapter, keyAndValueTypes[1], valueAdapter, construct);
    }

    public final class MapTypeAdapter<K, V> extends u_2 {
        public final ElementTypeWrapper keyTypeAdapter;
        public final ElementTypeWrapper valueTypeAdapter;
        public final com.google.jtm.internal.o<? extends Map<K, V>> constructor;

        public MapTypeAdapter(com.google.jtm.e context, Type keyType, u_2<K> keyTypeAdapter2, Type valueType, u_2<V> valueTypeAdapter2, com.google.jtm.internal.o<? extends Map<K, V>> constructor2) {

            this.keyTypeAdapter = new ElementTypeWrapper<>(context, keyTypeAdapter2, keyType);
            valueTypeAdapter = new ElementTypeWrapper<>(context, valueTypeAdapter2, valueType);
            constructor = constructor2;
        }

        @Override
        public final Object a(cn.a_2 in) throws IOException {
            cn.b_2 token = in.T();
            if (token == cn.b_2.NULL) {
                in.P();
                return null;
            }
            Map map = constructor.construct();
            // Two shapes are accepted: an array of key-value pairs, or an ordinary object whose
            // member names become keys. For example, [[1,"a"],[2,"b"]] gives keys 1 and 2.
            if (token == cn.b_2.BEGIN_ARRAY) {
                in.b();
                while (in.G()) {
                    // Each pair is its own nested array, opened here and closed after the value is
                    // read.
                    in.b();
                    Object key = keyTypeAdapter.typeAdapter.a(in);
                    // A repeated key is rejected rather than overwritten, using the previous value
                    // returned by put.
                    if (map.put(key, valueTypeAdapter.typeAdapter.a(in)) != null) {
                        throw new com.google.jtm.r(android.support.v4.media.c_2.c(key, "duplicate key: "));
                    }
                    in.C();
                }
                in.C();
                return map;
            }
            in.k();
            while (in.G()) {
                com.google.jtm.internal.l_2.a.getClass();

                if (in instanceof StubJsonReader) {
                    token = cn.b_2.BEGIN_ARRAY;
                    throw null;
                }
                // Promote the pending name token to a value token so the key adapter can read it
                int p = in.k0;
                if (p == 0) {
                    p = in.B();
                }
                // Any peeked kind other than these three means the next token is not a member
                // name, and reading stops with the line and column.
                if (p == 13) {
                    in.k0 = 9;
                } else if (p == 12) {
                    in.k0 = 8;
                } else if (p == 14) {
                    in.k0 = 10;
                } else {
                    throw new IllegalStateException("Expected a name but was " + in.T() + "  at line " + (in.i0 + 1) + " column " + in.F());
                }
                // After the promotion the key adapter reads the name like any value, so non-string
                // key types such as numbers can be parsed from names.
                Object key = keyTypeAdapter.typeAdapter.a(in);
                if (map.put(key, valueTypeAdapter.typeAdapter.a(in)) != null) {
                    throw new com.google.jtm.r(android.support.v4.media.c_2.c(key, "duplicate key: "));
                }
            }
            in.D();
            return map;
        }

        @Override
        public final void b(cn.c_2 out, Object object) throws IOException {
            Map<K, V> map = (Map<K, V>) object;
            if (map == null) {
                out.E();
            } else {
                out.k();
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    // Keys are written with String.valueOf, so they always go out as member names,
                    // even if read from the pair-array form; a null key becomes the text "null".
                    out.C(String.valueOf(entry.getKey()));
                    V value = entry.getValue();
                    valueTypeAdapter.b(out, value);
                }
                out.B();
            }
        }
    }
}
