/*
 * Accepts only files whose name ends in .diff; a null file or name is rejected.
 */
package com.syronix.router

import java.io.File
import java.io.FileFilter

/**
 * diff文件过滤
 */
class DiffFileFilter : FileFilter {
    override fun accept(file: File?): Boolean {
        return file?.name?.endsWith(".diff") == true
    }
}
