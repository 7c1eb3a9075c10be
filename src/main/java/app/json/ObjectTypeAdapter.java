/*
 * Gives Gson a catch-all adapter for the declared type Object. Reading builds plain Java values
 * from the JSON structure, recursing into nested arrays and objects. Writing looks up the adapter
 * for the value's runtime class and delegates to it. It writes an empty object when that lookup
 * comes back to this same adapter.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.util.ArrayList;

public final class ObjectTypeAdapter extends TypeAdapter<Object> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(com.google.gson.Gson context, com.google.gson.reflect.TypeToken<T> type) {
            // Only the exact type Object matches, so declared types such as Number or Map get
            // other adapters.
            if (type.getRawType() == Object.class) {
                return (TypeAdapter<T>) new ObjectTypeAdapter(context);
            }
            return null;
        }
    };
    public final com.google.gson.Gson gson;

    public ObjectTypeAdapter(com.google.gson.Gson context) {
        gson = context;
    }

    @Override
    public final Object read(com.google.gson.stream.JsonReader reader) throws IOException {
        com.google.gson.stream.JsonToken token = reader.peek();
        switch (token) {
            case BEGIN_ARRAY:
                ArrayList<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    // Each element is read by a recursive call, so nested arrays and objects
                    // become nested lists and maps.
                    list.add(read(reader));
                }
                reader.endArray();
                return list;
            case BEGIN_OBJECT:
                // LinkedTreeMap keeps insertion order, so keys appear in the order they were read
                // from the document.
                com.google.gson.internal.LinkedTreeMap map = new com.google.gson.internal.LinkedTreeMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return map;
            case STRING:
                return reader.nextString();
            case NUMBER:
                // Every number becomes a Double; for example, 3 reads as 3.0, and a large long can
                // lose precision.
                return reader.nextDouble();
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // The lookup uses the value's runtime class, so a String held in an Object field is
        // written with the String adapter.
        TypeAdapter typeAdapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(value.getClass()));
        // A plain new Object() resolves back to this adapter, and delegating would call write on
        // itself without end, so it writes {} instead.
        if (typeAdapter instanceof ObjectTypeAdapter) {
            writer.beginObject();
            writer.endObject();
            return;
        }
        // Any other runtime class is serialized by its own adapter, for example a List as a JSON
        // array.
        typeAdapter.write(writer, value);
    }
}
