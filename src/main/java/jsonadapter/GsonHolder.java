/*
 * Builds one shared Gson on first use and reuses it after that. The Gson reads booleans and
 * primitive doubles leniently, and it maps every enum type through EnumTypeAdapter. getGson uses
 * double-checked locking on the volatile field, so concurrent first calls build the instance once
 * and later calls skip the lock. The two adapters are static fields declared below getGson. Class
 * initialization sets them before any call can reach getGson, so they are non-null when
 * registered.
 */
package jsonadapter;

import app.json.GsonConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

@SuppressWarnings("deprecation")
@java.lang.Deprecated
public final class GsonHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile, so a thread that reads a non-null gson also sees it fully built.
     */
    public static volatile Gson gson;

    public static Gson getGson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17367, new Class[0], Gson.class);
        if (result.isSupported) {
            return (Gson) result.result;
        }
        // Checked without the lock so that calls after the first do not pay for synchronization.
        if (gson == null) {
            synchronized (GsonHolder.class) {
                // Checked again inside the lock, because another thread may have built the
                // instance while this one waited.
                if (gson == null) {
                    GsonBuilder builder = new GsonBuilder();

                    GsonConfig.callback = new Object() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    };

                    // Gson matches these registrations by exact type, so boolean is registered
                    // both boxed and primitive. double is registered only as a primitive, which
                    // leaves boxed Double fields on Gson's default reader.
                    builder.registerTypeAdapter(Boolean.class, booleanAdapter);
                    builder.registerTypeAdapter(boolean.class, booleanAdapter);
                    builder.registerTypeAdapter(double.class, doubleAdapter);
                    builder.registerTypeAdapterFactory(new TypeAdapterFactory() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @SuppressWarnings("unchecked")
                        @Override
                        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{gson, type}, this, changeQuickRedirect, false, 17369, new Class[]{Gson.class, TypeToken.class}, TypeAdapter.class);
                            if (result.isSupported) {
                                return (TypeAdapter) result.result;
                            } else {
                                // getEnumConstants returns null for a non-enum class. That array
                                // is used only when isEnum is true.
                                Class<? super T> rawType = type.getRawType();
                                Object[] constants = rawType.getEnumConstants();

                                // Returning null tells Gson this factory does not handle the type,
                                // so Gson goes on to its other adapters.
                                return rawType.isEnum() ? new EnumTypeAdapter(constants) : null;
                            }
                        }
                    });
                    gson = builder.create();
                }
            }
        }

        return gson;
    }

    /**
     * Lenient reader for primitive double fields. Its writer passes values straight through.
     */
    public static final TypeAdapter doubleAdapter = new TypeAdapter() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object read(com.google.gson.stream.JsonReader in) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 17374, new Class[]{com.google.gson.stream.JsonReader.class}, Object.class);
            if (!result.isSupported) {
                // A second patch check under its own id wraps the typed read. The default parsing
                // runs only when neither check is supported.
                PatchProxyResult doubleResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 17373, new Class[]{com.google.gson.stream.JsonReader.class}, Double.class);
                if (doubleResult.isSupported) {
                    return (Double) doubleResult.result;
                } else {
                    // A NUMBER token is returned as read. A STRING token is parsed, so "2.5" gives
                    // 2.5 and "abc" gives 0.0. JSON null gives null, and any other token throws.
                    com.google.gson.stream.JsonToken token = in.peek();
                    switch (token) {
                        case NULL:
                            in.nextNull();
                            return null;
                        case NUMBER:
                            return in.nextDouble();
                        case STRING:
                            try {
                                // Double.parseDouble also accepts exponent forms such as "1e3",
                                // and ignores surrounding whitespace.
                                return Double.parseDouble(in.nextString());
                            } catch (NumberFormatException e) {
                                return 0d;
                            }
                        default:
                            // A boolean literal, an object or an array lands here, and the
                            // exception stops the whole parse.
                            throw new IllegalStateException("Expected DOUBLE or STRING but was " + token);
                    }
                }
            } else {
                return result.result;
            }
        }

        @Override
        public final void write(com.google.gson.stream.JsonWriter out, Object value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 17375, new Class[]{com.google.gson.stream.JsonWriter.class, Object.class}, Void.TYPE).isSupported) {
                if (!PatchProxy.proxy(new Object[]{out, (Double) value}, this, changeQuickRedirect, false, 17372, new Class[]{com.google.gson.stream.JsonWriter.class, Double.class}, Void.TYPE).isSupported) {
                    // Passing a Double reference selects JsonWriter's Number overload, which
                    // writes JSON null for a null value.
                    out.value((Double) value);
                }
            }
        }
    };


    /**
     * Lenient reader for both boolean and Boolean fields, accepting boolean, string and number
     * tokens.
     */
    public static final TypeAdapter booleanAdapter = new TypeAdapter() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object read(com.google.gson.stream.JsonReader in) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 17378, new Class[]{com.google.gson.stream.JsonReader.class}, Object.class);
            if (!result.isSupported) {
                PatchProxyResult booleanResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 17377, new Class[]{com.google.gson.stream.JsonReader.class}, Boolean.class);
                if (booleanResult.isSupported) {
                    return (Boolean) booleanResult.result;
                } else {
                    com.google.gson.stream.JsonToken token = in.peek();
                    switch (token) {
                        case NULL:
                            in.nextNull();
                            return null;
                        case BOOLEAN:
                            return in.nextBoolean();
                        case STRING:
                            // True only for "true" in any letter case, so "yes" or "1" as a string
                            // read as false.
                            return Boolean.parseBoolean(in.nextString());
                        case NUMBER:
                            // Any nonzero integer is true, so 2 gives true and 0 gives false.
                            // nextInt throws on a fraction such as 1.5 or on a number outside int
                            // range.
                            return in.nextInt() != 0;
                        default:
                            throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + token);
                    }
                }
            } else {
                return result.result;
            }
        }

        @Override
        public final void write(com.google.gson.stream.JsonWriter out, Object value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 17379, new Class[]{com.google.gson.stream.JsonWriter.class, Object.class}, Void.TYPE).isSupported) {
                if (!PatchProxy.proxy(new Object[]{out, (Boolean) value}, this, changeQuickRedirect, false, 17376, new Class[]{com.google.gson.stream.JsonWriter.class, Boolean.class}, Void.TYPE).isSupported) {
                    // A null value is written as JSON null.
                    if (value == null) {
                        out.nullValue();
                    } else {
                        out.value((Boolean) value);
                    }
                }
            }
        }
    };
}
