/*
 * Captures the generic type ArrayList<PhotoErrorRect> as a Gson TypeToken for typed list
 * deserialization.
 */
package com.homework.take.paper.tool;

import com.google.gson.reflect.TypeToken;
import com.homework.take.paper.model.PhotoErrorRect;

import java.util.ArrayList;

public class PaperDataTool$1 extends TypeToken<ArrayList<PhotoErrorRect>> {
}
