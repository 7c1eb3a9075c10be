/*
 * Recursively walks ad material of any shape (JSON objects, arrays, maps, iterables, or strings
 * that hold JSON) and sorts the strings it finds into ad fields by matching normalized keys
 * against synonym sets. toAdJson and extractFields each start walkJson at depth 0 with a fresh
 * AdFields. For every object entry, walkJson first calls processField, which gathers the entry's
 * strings through collectStrings and files them under the first matching category, and then
 * descends into the value. The filled AdFields is either rendered by toJsonEntity as a compact ad
 * JSON or returned as its grouped value lists. logFieldKeys is a separate debug helper that logs
 * only the top-level keys of a JSON string.
 */
package com.homework.alrato.common.tool

import com.homework.alrato.util.AlraToLog
import debug.DebugConfig
import java.util.Locale
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 广告素材字段/JSON 解析工具。
 *
 * 解析策略：
 * 1. 不要求素材一定是“标准素材结构”，而是递归遍历任意 JSON 节点。
 * 2. 对常见同义字段做 key 归一化匹配（例如 title/tit、desc/description、imgUrlList/imageUrlArray）。
 * 3. 对高级字段做“带语义的嵌套字段识别”，例如 apo.fallback、apo.page、deeplink.url。
 * 4. 尝试从每个字段中提取可用 URL/文本，并输出标准广告 JSON。
 */
object AdMaterialParser {

    /** 标题同义字段，归一化后 key（小写、仅字母数字）与此集合匹配时按“标题”处理 */
    private val titleKeys = setOf(
        "title", "tit", "txt", "adtitle", "headline", "headlinetext", "materialtitle",
        "creativetitle", "producttitle"
    )
    /** 描述同义字段 */
    private val descKeys = setOf(
        "desc", "description", "addescription", "subtitle", "brief", "summary",
        "materialdesc", "materialdescription", "creativedesc", "creativedescription",
        "bodytext"
    )
    /** 图片同义字段（含列表、logo、封面等） */
    private val imageKeys = setOf(
        "image", "images", "imageurl", "imageurls", "imageurlarray", "imgurl", "imgurls", "img", "imgs", "img2", "wpicurl",
        "picurl", "picurls", "pictureurl", "pictureurls", "pictureurllist", "icon", "iconurl", "coverurl",
        "posterurl", "thumbnailurl", "imageurllist", "imgurllist", "imagelist", "imglist", "mediaurllist",
        "morepics", "mainimageurl", "mainpicurl", "smallimageurl", "bigimageurl", "creativeimageurl",
        "iconimageurlstring", "mainimageurlstring", "adlogourl", "adlogourlstring", "baidulogourlstring",
        "appiconurl", "coverimageurl", "videocoverimage", "videocoverurl", "firstframe", "previewimageurl",
        "screenshoturl"
    )
    /** 视频同义字段 */
    private val videoKeys = setOf(
        "video", "videos", "videoinfo", "videourl", "videourls", "videourlarray", "vurl",
        "playurl", "videopath", "videosourceurl", "videourllist", "videolist", "videourlstring"
    )
    /** 落地页/点击跳转 URL 同义字段 */
    private val targetUrlKeys = setOf(
        "targeturl", "targeturllist", "landingpage", "landingpageurl", "h5url", "fallbackurl",
        "kwailandingpageurl", "weburl", "clickurl", "clickthroughurl", "destinationurl",
        "destinationurllist", "actionurl", "redirecturl", "landurl"
    )
    /** DeepLink 同义字段 */
    private val deeplinkKeys = setOf(
        "deeplink", "deeplinks", "deeplinkurl", "deeplinkuri", "deeplinkuris", "deeplinklist",
        "marketurl", "scheme", "schemeurl", "openurl", "applink", "applinkurl", "universallink",
        "intenturl", "customizedinvokeurl", "invokeurl"
    )
    /** 下载 URL 同义字段 */
    private val downloadUrlKeys = setOf(
        "downloadurl", "appdownloadurl", "pkgurl", "apkurl", "apkdownloadurl", "packageurl",
        "installurl", "downloadlink", "downloaduri", "directdownloadurl"
    )
    /** 广告主/来源等同义字段 */
    private val adOwnerKeys = setOf(
        "adowner", "publisher", "corporationname", "advertiser", "advertisername", "developername",
        "authorname", "companyname", "corpname", "sponsorname", "clientname", "advertisercompany",
        "brandowner", "source"
    )
    /** 应用名同义字段 */
    private val appNameKeys = setOf(
        "appname", "realappname", "productname", "applicationname", "advertisedappname",
        "downloadappname", "applabel"
    )
    /** 包名同义字段 */
    private val packageNameKeys = setOf(
        "packagename", "pkgname", "adpackagename", "apppackagename",
        "apppackage", "applicationpackage", "bundleid", "bundlename", "apkpackagename",
        "downloadpackagename", "pk"
    )
    /** 媒体 URL 泛用字段（需根据 URL 后缀区分图/视频） */
    private val mediaUrlKeys = setOf("materialurl", "mediaurl", "resourceurl", "fileurl")

    /** 累积解析出的文本、媒体与跳转 URL，同时按标准字段名分组保留全部取值。 */
    class AdFields {
        // The single-value text fields keep the first non-blank value found, because processField
        // sets them only while they are blank; later matches still land in groupedFields.
        var title: String = ""
        var desc: String = ""
        var adOwner: String = ""
        var appName: String = ""
        var packageName: String = ""
        var downloadUrl: String = ""
        // Insertion-ordered sets drop duplicate URLs but keep discovery order, and toJsonEntity
        // copies that order into its arrays.
        val imgUrls = linkedSetOf<String>()
        val videoUrls = linkedSetOf<String>()
        val targetUrls = linkedSetOf<String>()
        val deeplinkUrls = linkedSetOf<String>()
        // Maps output names such as "title", "imgUrlList" or "downLoadUrl" to every value seen
        // under them, whereas the text fields hold just one value.
        val groupedFields = linkedMapOf<String, LinkedHashSet<String>>()

        // Creates the bucket on first use and then appends to it. Duplicates collapse, so putting
        // ["a","b"] and then ["b","c"] leaves a, b, c.
        fun putValues(key: String, values: List<String>) {
            val bucket = groupedFields.getOrPut(key) { linkedSetOf() }
            bucket.addAll(values)
        }
    }

    /** 调试模式下打印 content（JSON 字符串）中的字段名与字段值，并原样返回 content。 */
    @JvmStatic
    fun logFieldKeys(
        node: Any?,
        logTag: String,
        content: String?
    ): String? {
        // With debugging off, content is returned unchanged and is never parsed.
        if (!DebugConfig.debugEnabled) {
            return content
        }

        // With tag "feed" and a HashMap node the prefix reads 素材审核扩展[feed][HashMap]; a null node
        // prints "null".
        val prefix = "素材审核扩展[$logTag][${node?.javaClass?.simpleName ?: "null"}]"
        if (content.isNullOrEmpty() || content.isBlank()) {
            AlraToLog.logDebug("$prefix 未获取到字段")
            return content
        }

        // Content that is not a JSON object, such as a JSON array string, throws inside
        // runCatching and becomes an error log instead of an exception.
        runCatching {
            val json2 = JSONObject(content)
            val fieldList = mutableListOf<String>()
            // Only top-level keys are listed; nested objects are logged through opt in their
            // string form.
            val iterator: Iterator<String> = json2.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                fieldList.add(key)
            }

            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug("$prefix 获取字段=${fieldList.joinToString()}")
            }
            fieldList.forEach { field ->
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logDebug("$prefix ${field}=${json2.opt(field)}")
                }
            }
        }.onFailure {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logError("$prefix 解析失败，content2=$content")
            }
        }

        return content
    }

    @Throws(JSONException::class)
    @JvmStatic
    fun toAdJson(node: Any?): String? {
        // A null node yields null rather than an empty JSON.
        if (node == null) return null

        // 1.获取列表
        val nodes = listOf(node)
        // 2.循环遍历拼接映射json
        val fields = AdFields()
        for (item in nodes) {
            // The walk starts with an empty path, so top-level keys become paths without a leading
            // dot.
            walkJson(item, "", fields, 0)
        }
        // 3.获取标准的广告对象
        val adJson = fields.toJsonEntity()
        // 4.转为json字符串
        return adJson?.toString()
    }

    /** 将一段 JSON 字符串解析为 字段名 -> 值列表（去重）的映射，供日志或工具方法使用。  */
    fun extractFields(json: String?): Map<String, Any> {
        if (json == null) return emptyMap()
        val fields = AdFields()
        // A string is walked only if its trimmed text is bracketed JSON; otherwise the result is
        // an empty map.
        walkJson(json, "", fields, 0)
        // Each set becomes a list in first-seen order, keyed by the output names used in
        // processField.
        return fields.groupedFields.mapValues { (_, values) -> values.toList() }
    }

    // ---------------------------------------------------------------------------
    // 核心递归解析逻辑
    // ---------------------------------------------------------------------------

    /**
     * 递归遍历 JSONObject / JSONArray / Map / Iterable / 可解析为 JSON 的字符串，根据 key 归一化
     * 与上述 *Keys 集合匹配，将值归类到 AdFields 对应字段。
     * 深度上限 12 层，数组与列表每层最多取前 24 个元素。
     */
    fun walkJson(node: Any?, path: String, fields: AdFields, depth: Int) {
        // Recursion stops once depth exceeds 12, and JSON nulls are skipped like Kotlin nulls.
        if (node == null || node == JSONObject.NULL || depth > 12) return

        when (node) {
            is JSONObject -> {
                val keys = node.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = node.opt(key)
                    // Key "url" inside "apo" inside "data" gives the path "data.apo.url". Array
                    // elements reuse the parent path, so indices never appear in it.
                    val currentPath = if (path.isEmpty()) key else "$path.$key"
                    // The entry is classified before the walk descends into it, so the keys of a
                    // nested object are classified too.
                    processField(key, currentPath, value, fields)
                    walkJson(value, currentPath, fields, depth + 1)
                }
            }

            is JSONArray -> {
                // Only the first 24 elements are visited.
                for (index in 0 until min(node.length(), 24)) {
                    walkJson(node.opt(index), path, fields, depth + 1)
                }
            }

            is Map<*, *> -> {
                // A map that JSONObject cannot convert is dropped silently. A converted map uses
                // two depth levels, one for the map and one for the object.
                runCatching { JSONObject(node) }.getOrNull()?.let { walkJson(it, path, fields, depth + 1) }
            }

            is Iterable<*> -> node.take(24).forEach { value ->
                walkJson(value, path, fields, depth + 1)
            }

            is CharSequence -> {
                // String values may hold embedded JSON: a value such as "{\"title\":\"x\"}" is
                // parsed and walked like a real object.
                val raw = node.toString()
                val parsed = raw.trim()
                // Text shorter than two characters cannot hold both brackets.
                if (parsed.length < 2) return
                // Malformed bracketed text fails to parse, becomes null, and the string is
                // ignored.
                val nested = runCatching {
                    when {
                        parsed.startsWith("{") && parsed.endsWith("}") -> JSONObject(parsed)
                        parsed.startsWith("[") && parsed.endsWith("]") -> JSONArray(parsed)
                        else -> null
                    }
                }.getOrNull()
                if (nested != null) {
                    walkJson(nested, path, fields, depth + 1)
                }
            }
        }
    }

    /**
     * 处理单条 key-value：依次匹配主字段（title/desc）、跳转/深链接字段（含 apo.fallback 等进阶字段）、
     * 应用信息字段与图片/视频字段，把提取到的字符串归入 fields 对应位置。
     * 文本字段仅在当前为空时取首个值。
     */
    private fun processField(
        key: String,
        path: String,
        value: Any?,
        fields: AdFields
    ) {
        // 1. 标准化key
        val normalizedKey = key.normalizeKey()
        // Normalizing removes the dots, so "apo.fallback" becomes "apofallback". The later
        // contains checks therefore match the letters anywhere in the joined path.
        val normalizedPath = path.normalizeKey()

        // 2. 统一抽取当前字段下的所有字符串
        val candidates = value.collectStrings()
        // Values without strings, such as numbers, booleans or nested objects, stop here, but
        // walkJson still descends into them afterwards.
        if (candidates.isEmpty()) return

        // 3. 主字段识别
        when {
            // The branches are tested in order and only the first match stores the values, so a
            // key found in more than one set goes to the earliest category.
            normalizedKey in titleKeys -> {
                fields.putValues("title", candidates)
                if (fields.title.isBlank()) fields.title = candidates.first()
            }

            normalizedKey in descKeys -> {
                fields.putValues("desc", candidates)
                if (fields.desc.isBlank()) fields.desc = candidates.first()
            }
            // 4. 进阶字段识别，例如 apo.fallback / apo.page
            normalizedKey == "fallback" && normalizedPath.contains("apo") -> {
                fields.putValues("targetUrlList", candidates)
                fields.targetUrls += candidates
            }

            normalizedKey in targetUrlKeys -> {
                fields.putValues("targetUrlList", candidates)
                fields.targetUrls += candidates
            }

            // "page" counts as a deeplink only when the path contains "apo"; anywhere else it
            // matches no branch.
            normalizedKey == "page" && normalizedPath.contains("apo") -> {
                fields.putValues("deeplinkList", candidates)
                fields.deeplinkUrls += candidates
            }

            // 5. 深链接字段识别
            normalizedKey in deeplinkKeys -> {
                fields.putValues("deeplinkList", candidates)
                fields.deeplinkUrls += candidates
            }

            // For {"deeplink":{"url":"x"}} the outer key yields no strings from its object value,
            // so this inner "url" entry is what captures x.
            normalizedKey == "url" && normalizedPath.contains("deeplink") -> {
                fields.putValues("deeplinkList", candidates)
                fields.deeplinkUrls += candidates
            }

            normalizedKey in downloadUrlKeys -> {
                fields.putValues("downLoadUrl", candidates)
                if (fields.downloadUrl.isBlank()) fields.downloadUrl = candidates.first()
            }

            normalizedKey in adOwnerKeys -> {
                fields.putValues("adOwner", candidates)
                if (fields.adOwner.isBlank()) fields.adOwner = candidates.first()
            }
            // 6. 应用名、包名识别
            normalizedKey in appNameKeys -> {
                fields.putValues("appName", candidates)
                if (fields.appName.isBlank()) fields.appName = candidates.first()
            }

            normalizedKey in packageNameKeys -> {
                fields.putValues("packageName", candidates)
                if (fields.packageName.isBlank()) fields.packageName = candidates.first()
            }
            // 7. 图片、视频分类
            normalizedKey in mediaUrlKeys -> {
                // Both lists are split by file suffix after the query and fragment are removed.
                val videoUrls = candidates.filter { it.isVideoUrl() }
                val imageUrls = candidates.filter { it.isImageUrl() }
                when {
                    // If any candidate has a video suffix, only those are stored:
                    // ["a.mp4","b.jpg"] keeps only a.mp4.
                    videoUrls.isNotEmpty() -> {
                        val list = videoUrls.ifEmpty { candidates }
                        fields.putValues("videoUrlList", list)
                        fields.videoUrls += list
                    }

                    normalizedPath.isVideoLikeKey() -> {
                        val list = videoUrls.ifEmpty { candidates }
                        fields.putValues("videoUrlList", list)
                        fields.videoUrls += list
                    }

                    else -> {
                        // Otherwise the candidates with image suffixes are kept, or all candidates
                        // if none has one.
                        val list = imageUrls.ifEmpty { candidates }
                        fields.putValues("imgUrlList", list)
                        fields.imgUrls += list
                    }
                }
            }

            // Any "url" whose path contains "video" is classed here, before the image check below,
            // so "videoCover.url" counts as video.
            normalizedKey in videoKeys || (normalizedKey == "url" && normalizedPath.contains("video")) -> {
                fields.putValues("videoUrlList", candidates)
                fields.videoUrls += candidates
            }

            // For a bare "url", the image check looks at the whole normalized path, e.g.
            // "appicon.url" matches through "icon".
            normalizedKey in imageKeys || (normalizedKey == "url" && isImageLikeKey(normalizedPath)) -> {
                fields.putValues("imgUrlList", candidates)
                fields.imgUrls += candidates
            }

        }
    }

    /**
     * Plain substring tests on an already normalized string; "iconurl" matches through "icon".
     */
    fun isImageLikeKey(value: String): Boolean {
        return value.contains("image") || value.contains("img") ||
                value.contains("pic") || value.contains("icon") ||
                value.contains("logo") || value.contains("cover") ||
                value.contains("poster") || value.contains("thumbnail")
    }

    /** 把 "imgUrlList"/"Title" 这类 key 归一化为小写且仅含字母数字，方便和同义字段集合比对。 */
    fun String.normalizeKey(): String {
        // Drops every character that is not a letter or digit and lowercases the rest, so
        // "imgUrl_List" becomes "imgurllist". Non-ASCII letters count as letters and are kept.
        val builder = StringBuilder(length)
        for (ch in this) {
            if (ch.isLetterOrDigit()) {
                builder.append(ch.lowercaseChar())
            }
        }
        return builder.toString()
    }

    /**
     * 递归抓取任意节点下的所有非空字符串（已 trim）：
     * - 支持 CharSequence / JSONArray / Iterable 等多种结构，深度上限 3 层；
     * - 每层最多取前 24 个元素。
     */
    @JvmStatic
    fun collectStrings(out: ArrayList<String>, value: Any?, depth: Int) {
        // Depths 0 to 3 are read, so strings at most three levels below the start are gathered.
        // JSONObject and all other types add nothing.
        if (value == null || value == JSONObject.NULL || depth > 3) return
        when (value) {
            is CharSequence -> {
                val trimmed = value.toString().trim()
                // Blank strings are skipped after trimming.
                if (trimmed.isNotEmpty()) {
                    out += trimmed
                }
            }

            is JSONArray -> {
                // At most 24 elements are read at each level.
                for (index in 0 until min(value.length(), 24)) {
                    collectStrings(out, value.opt(index), depth + 1)
                }
            }

            is Iterable<*> -> value.take(24).forEach { item ->
                collectStrings(out, item, depth + 1)
            }
        }
    }

    /** 将收集到的字段转为标准广告 JSON，没有任何字段时返回 null。 */
    private fun AdFields.toJsonEntity(): JSONObject? {
        // Only non-blank text and non-empty sets are written. Apart from title and desc, the
        // output keys use the same names as the groupedFields buckets.
        return JSONObject().apply {
            // 1. 文本字段
            if (!title.isBlank()) put("title", title)
            if (!desc.isBlank()) put("desc", desc)

            // 2. 多值字段
            if (imgUrls.isNotEmpty()) put("imgUrlList", JSONArray(imgUrls.toList()))
            if (videoUrls.isNotEmpty()) put("videoUrlList", JSONArray(videoUrls.toList()))
            if (targetUrls.isNotEmpty()) put("targetUrlList", JSONArray(targetUrls.toList()))
            if (deeplinkUrls.isNotEmpty()) put("deeplinkList", JSONArray(deeplinkUrls.toList()))

            // 3. 广告主与应用信息字段
            if (adOwner.isNotBlank()) put("adOwner", adOwner)
            if (appName.isNotBlank()) put("appName", appName)
            if (packageName.isNotBlank()) put("packageName", packageName)

            // The key is spelled "downLoadUrl", the same as its groupedFields bucket.
            if (downloadUrl.isNotBlank()) put("downLoadUrl", downloadUrl)
        }.takeIf { it.length() > 0 }

    }


    /** 收集字段对象内所有片段里的 字符串列表。 */
    private fun Any?.collectStrings(): List<String> {
        val out = ArrayList<String>()
        // Starts at depth 0 on the field's value, so a plain string yields a one-element list.
        collectStrings(out, this, 0)
        return out
    }

    /** 判断字段路径是否像视频字段，辅助区分图片/视频 URL。 */
    private fun String.isVideoLikeKey(): Boolean {
        // Called on the normalized path, so "playinfo" matches through "play".
        return contains("video") || contains("play") || contains("movie")
    }

    private fun String.isImageUrl(): Boolean {
        // 依据常见后缀判断是否为图片
        val path = this.clean()
        return path.endsWith(".jpg") || path.endsWith(".jpeg") ||
                path.endsWith(".png") || path.endsWith(".webp") || path.endsWith(".gif") ||
                path.endsWith(".bmp") || path.endsWith(".heic") || path.endsWith(".avif") ||
                path.endsWith(".svg")
    }

    private fun String.isVideoUrl(): Boolean {
        // 依据常见后缀判断是否为视频
        val path = this.clean()
        // Suffix-only test: a stream URL with no extension is not recognized as video here.
        return path.endsWith(".mp4") || path.endsWith(".m3u8") ||
                path.endsWith(".mov") || path.endsWith(".webm") || path.endsWith(".flv") ||
                path.endsWith(".avi") || path.endsWith(".3gp") || path.endsWith(".mkv")
    }

    /** 去除 URL 的查询参数 / fragment 并转小写，便于统一后缀判断。 */
    private fun String.clean(): String {
        // The query is cut first, then the fragment, so "a.mp4#t=1" becomes "a.mp4". Locale.ROOT
        // keeps lowercasing independent of the device locale.
        return this
            .substringBefore('?')
            .substringBefore('#')
            .lowercase(Locale.ROOT)
    }
}
