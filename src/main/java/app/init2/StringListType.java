package app.init2;

import com.google.jtm.reflect.a_2;

import java.util.ArrayList;

/**
 * Adds no members; it only binds the type argument ArrayList<String>.
 */
public final class StringListType extends a_2<ArrayList<String>> {
}
