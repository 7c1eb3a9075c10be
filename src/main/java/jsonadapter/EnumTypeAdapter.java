/*
 * Gson adapter that stores an enum as its position in a constants array instead of by name. write
 * looks for the constant whose toString equals the value's toString and writes that index as a
 * number. read takes an integer and returns the constant at that index. JSON null maps to null
 * both ways.
 */
package jsonadapter;

import com.google.gson.TypeAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

/**
 * 按常量序号读写枚举
 */
public final class EnumTypeAdapter extends TypeAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Positions are the contract, so reordering the constants changes both the numbers written and
     * the values read back.
     */
    public final Object[] constants;

    public EnumTypeAdapter(Object[] constants) {
        super();

        this.constants = constants;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter out, Object value) throws IOException {
        if (!PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 17370, new Class[]{com.google.gson.stream.JsonWriter.class, Object.class}, Void.TYPE).isSupported) {
            if (value == null) {
                out.nullValue();
            } else {
                // Starts at 0, so a value that matches no constant is written the same as the
                // first constant.
                int pos = 0;

                for (int i = 0; i < this.constants.length; i++) {
                    // Compares toString output, so when two constants print the same, both are
                    // written with the first one's index.
                    if (this.constants[i].toString().equals(value.toString())) {
                        pos = i;
                        break;
                    }
                }

                out.value(pos);
            }
        }
    }

    @Override
    public final Object read(com.google.gson.stream.JsonReader in) throws IOException {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 17371, new Class[]{com.google.gson.stream.JsonReader.class}, Object.class);
        if (!result.isSupported) {
            if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                in.nextNull();
                return null;
            } else {
                try {
                    return this.constants[in.nextInt()];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // An index out of range, such as 7 for three constants or -1, falls back to
                    // the first constant. With an empty array this line throws too.
                    return this.constants[0];
                }
            }
        } else {
            return result.result;
        }

    }
}
