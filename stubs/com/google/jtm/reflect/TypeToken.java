// Stand-in for the type token of com.google.jtm, a repackaged copy of Gson that no registry
// serves: hands on to the served Gson's TypeToken, so `new TypeToken<X>() {}.getType()` captures
// X as there.
package com.google.jtm.reflect;

public class TypeToken<T> extends com.google.gson.reflect.TypeToken<T> {
    protected TypeToken() {
    }
}
