/*
 * Subclasses TypeToken to capture the generic type ArrayList<JsonObject>, which Gson needs to
 * deserialise a JSON array into a list of JsonObject.
 */
package app.net.json;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class JsonListTypeToken extends TypeToken<ArrayList<JsonObject>> {}
