/*
 * Accepts every .diff file plus each .tar whose exact name is absent from excludedNames; null
 * files are rejected.
 */
package com.syronix.router

import java.io.File
import java.io.FileFilter

/**
 * 过滤diff文件及未被排除的tar文件
 *
 * @param excludedNames 要排除的tar包的文件名
 */
class TarExclusionFilter(private val excludedNames: Array<out String>) : FileFilter {
    override fun accept(file: File?): Boolean {
        return file?.name?.endsWith(".diff") == true || (file?.name?.endsWith(".tar") == true && !excludedNames.contains(file.name))
    }
}
