/*
 * Serves locally stored .ttf fonts to web content and downloads missing ones into a "fonts"
 * directory registered with DirectoryManager. Request paths that contain "native_local_font" and
 * end in ".ttf" are reduced to a font name, which is resolved to a file under that directory. The
 * file is returned as a WebResourceResponse only if it exists. downloadNewLinkFonts uses the same
 * name-to-file resolution, so the existence check and the download target always agree.
 * resolveFontFile rejects any file whose canonical path falls outside the font directory.
 */
package com.dradenor.parent.activity.web.font

import android.content.Context
import androidx.appcompat.app.ThreePartText
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.AppConfigDelay
import com.baidu.homework.common.utils.DirectoryManager
import com.syronix.common.web.WebResourceResponse
import com.dradenor.parent.common.net.model.v1.ParentarithAppConfig
import java.io.File
import java.io.FileInputStream

object FontManager {
    fun checkFontsAndDownload(context: Context) {
        try {
            NetRequest.request(
                context,
                ParentarithAppConfig.Input.buildInput(),
                object : NetRequest.ResponseListener<ParentarithAppConfig?>() {
                    override fun onResponse(response: ParentarithAppConfig?) {
                    }
                },
                null,
            )
        } catch (exp: Throwable) {
            // ignore
        }
    }

    private fun isLocalFontUrl(path: String?): Boolean {
        if (path == null) return false
        // The marker match is case-sensitive, but it can appear anywhere in the path.
        return path.contains(FONT_LOCAL_PATH, false) && path.endsWith(FONT_EXTENSION)
    }

    private fun getFontName(path: String?): String? {
        if (path == null || !isLocalFontUrl(path)) return null
        // The search starts at index 6, and everything after the first "/" found becomes the name;
        // for "native_local_font/a.ttf" the slash is at index 17, so the name is "a.ttf".
        val index = path.indexOf("/", 6)
        if (index != -1) {
            return path.substring(index + 1)
        }
        return null
    }

    /**
     * 返回本地字体文件，不存在时返回 null
     */
    fun getFileByPath(path: String?): File? {
        val fontName = getFontName(path)
        // A null or empty name means the path was not a local font URL, so no file lookup is made.
        if (fontName.isNullOrEmpty()) return null
        val file = resolveFontFile(fontName) ?: return null
        if (file.exists()) {
            return file
        }
        return null
    }

    /**
     * 下载配置中本地尚不存在的字体
     */
    fun downloadNewLinkFonts(letterConfig: List<AppConfigDelay.LetterConfigItem>) {
        try {
            if (letterConfig.isEmpty()) {
                return
            }

            for (letterConfigItem in letterConfig) {
                if (letterConfigItem.name == null || letterConfigItem.name.isEmpty()) {
                    continue
                }
                if (letterConfigItem.url == null || letterConfigItem.url.isEmpty()) {
                    continue
                }
                // Only the file name is checked, so an existing font is never downloaded again,
                // even if its url changes.
                if (!existsFontByName(letterConfigItem.name)) {
                    downloadFont(letterConfigItem.name, letterConfigItem.url)
                }
            }
        } catch (exp: Throwable) {
            // Because the loop sits inside the try, one failing entry stops the remaining entries
            // from being processed.
            exp.printStackTrace()
        }
    }

    private fun downloadFont(fontName: String, url: String) {
        // If the name cannot be resolved inside the font directory, nothing is downloaded.
        val savePath: String = resolveFontFile(fontName)?.absolutePath ?: return
        NetRequest.getInstance().download(savePath, url, null)
    }

    private fun resolveFontFile(fontName: String): File? {
        return try {
            val baseDir = DirectoryManager.getDirectory(fontDir)
            val file = File(ThreePartText.e(baseDir.absolutePath, File.separator, fontName))
            // The trailing separator stops a sibling directory whose name merely starts with the
            // base name from passing the prefix test.
            val basePath = baseDir.canonicalPath + File.separator
            if (file.canonicalPath.startsWith(basePath)) file else null
        } catch (e: Exception) {
            null
        }
    }

    fun existsFontByName(fontName: String?): Boolean {
        if (fontName != null) {
            // An unresolvable name counts as absent.
            return resolveFontFile(fontName)?.exists() ?: false
        }
        return false
    }

    // 返回本地字体文件流
    fun getFontFileWebResourceResponse(url: String): WebResourceResponse? {
        val file = getFileByPath(url)
        if (file != null) {
            return try {
                // The open stream is handed to the response; if the file vanished after the
                // existence check, opening it throws and null is returned.
                WebResourceResponse("application/x-font-ttf", "UTF-8", FileInputStream(file))
            } catch (e: Exception) {
                null
            }
        }
        return null
    }


    private const val FONT_LOCAL_PATH = "native_local_font"
    private const val FONT_EXTENSION = ".ttf"

    private val fontDir = DirectoryManager.DirectoryType("fonts", -1)

    /**
     * This runs on first access to the object, after fontDir is initialized, so the directory is
     * registered before any method can call getDirectory.
     */
    init {
        DirectoryManager.register(fontDir)
    }

}
