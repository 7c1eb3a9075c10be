/*
 * Gson TypeToken subclass that captures ArrayList<String> as a generic type for deserialization.
 */
package app.init2;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListType extends TypeToken<ArrayList<String>> {
}
