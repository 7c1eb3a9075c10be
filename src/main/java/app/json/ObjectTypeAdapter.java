package app.json;

import com.google.jtm.u_2;
import com.google.jtm.v_2;

import java.io.IOException;
import java.util.ArrayList;

public final class ObjectTypeAdapter extends u_2<Object> {
    public static final v_2 FACTORY = new v_2() {
        @Override
        public final <T> u_2<T> a(com.google.jtm.e context, com.google.jtm.reflect.a_2<T> type) {
            if (type.getRawType() == Object.class) {
                return (u_2<T>) new ObjectTypeAdapter(context);
            }
            return null;
        }
    };
    public final com.google.jtm.e gson;

    public ObjectTypeAdapter(com.google.jtm.e context) {
        gson = context;
    }

    /**
     * Builds plain containers from whatever JSON appears, recursing for nested arrays and objects;
     * scalar tokens are returned as read.
     */
    @Override
    public final Object a(cn.a_2 reader) throws IOException {
        cn.b_2 token = reader.T();
        switch (token) {
            case BEGIN_ARRAY:
                ArrayList<Object> list = new ArrayList<>();
                reader.b();
                while (reader.G()) {
                    // Recursion follows nesting depth, so very deeply nested input grows the call
                    // stack accordingly.
                    list.add(a(reader));
                }
                reader.C();
                return list;
            case BEGIN_OBJECT:
                com.google.jtm.internal.n_2 map = new com.google.jtm.internal.n_2<>();
                reader.k();
                while (reader.G()) {
                    // The member name is read first, then its value recursively, so the two reads
                    // must stay in this order.
                    map.put(reader.N(), a(reader));
                }
                reader.D();
                return map;
            case STRING:
                return reader.R();
            case NUMBER:
                return reader.J();
            case BOOLEAN:
                return reader.I();
            case NULL:
                reader.P();
                return null;
            default:
                // Any other token, such as an end token, cannot start a value here.
                throw new IllegalStateException();
        }
    }

    @Override
    public final void b(cn.c_2 writer, Object value) throws IOException {
        if (value == null) {
            writer.E();
            return;
        }
        // Writing dispatches on the runtime class, not the declared Object type.
        u_2 typeAdapter = gson.d(com.google.jtm.reflect.a_2.get(value.getClass()));
        // If the lookup yields this adapter again, delegating would recurse forever, so an opening
        // and a closing call are written with nothing between.
        if (typeAdapter instanceof ObjectTypeAdapter) {
            writer.k();
            writer.B();
            return;
        }
        typeAdapter.b(writer, value);
    }
}
