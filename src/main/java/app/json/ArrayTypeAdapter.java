/*
 * Converts Java arrays to and from JSON arrays with Gson. The static factory answers only for
 * array types, resolving the component type and its Gson adapter. The adapter reads elements into
 * a temporary list, then copies them into a new array of the raw component class. Writing walks
 * the array reflectively and emits each element through the element wrapper.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ArrayTypeAdapter<E> extends TypeAdapter<Object> {
    public static final TypeAdapterFactory arrayFactory = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
            Type type2 = type.getType();
            // For a non-array type the factory returns null, so Gson tries its next factory. Both
            // generic arrays such as List<String>[] and plain array classes such as int[] are
            // accepted.
            if (!(type2 instanceof GenericArrayType) && (!(type2 instanceof Class) || !((Class) type2).isArray())) {
                return null;
            }
            Type componentType = type2 instanceof GenericArrayType ? ((GenericArrayType) type2).getGenericComponentType() : ((Class) type2).getComponentType();
            // The raw class of the component, for example List from List<String>, is what the read
            // method later uses to allocate the result array.
            return new ArrayTypeAdapter(gson, gson.getAdapter(com.google.gson.reflect.TypeToken.get(componentType)), com.google.gson.internal.$Gson$Types.getRawType(componentType));
        }
    };
    public final Class<E> componentType;
    public final ElementTypeWrapper elementTypeAdapter;

    public ArrayTypeAdapter(com.google.gson.Gson context, TypeAdapter<E> componentTypeAdapter, Class<E> componentType) {
        this.elementTypeAdapter = new ElementTypeWrapper<>(context, componentTypeAdapter, componentType);
        this.componentType = componentType;
    }

    @Override
    public final Object read(com.google.gson.stream.JsonReader in) throws IOException {
        // A JSON null yields a null array rather than an empty one.
        if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        ArrayList<Object> list = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            // Elements are read through the wrapper's typeAdapter field directly, while write goes
            // through the wrapper's own write method.
            list.add(elementTypeAdapter.typeAdapter.read(in));
        }
        in.endArray();
        // The length is known only after reading. For example, reading [1,2,3] into int[] gives a
        // list of three Integer objects, and Array.set unboxes each into the new int array.
        Object array = Array.newInstance(componentType, list.size());
        for (int i = 0; i < list.size(); i++) {
            Array.set(array, i, list.get(i));
        }
        return array;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter out, Object array) throws IOException {
        if (array == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        int length = Array.getLength(array);
        for (int i = 0; i < length; i++) {
            Object element = Array.get(array, i);
            elementTypeAdapter.write(out, element);
        }
        out.endArray();
    }
}
