// Stand-in for the second type token name of com.google.jtm, a repackaged copy of Gson that no
// registry serves: a subclass captures its type argument as the served Gson's TypeToken does.
package com.google.jtm.reflect;

public class TypeToken2<T> extends com.google.gson.reflect.TypeToken<T> {
    protected TypeToken2() {
    }
}
