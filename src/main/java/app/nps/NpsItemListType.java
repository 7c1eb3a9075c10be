/*
 * Gson type token that captures List<SceneInfo>, so generic deserialization keeps its element
 * type.
 */
package app.nps;

import com.baidu.homework.common.utils.nps.SceneInfo;

import java.util.List;

public final class NpsItemListType extends com.google.gson.reflect.TypeToken<List<SceneInfo>> {
}
