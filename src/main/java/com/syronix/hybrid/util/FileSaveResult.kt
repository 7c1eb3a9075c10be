package com.syronix.hybrid.util

/**
 * Whether a file was saved, with the reason when it was not.
 */
data class FileSaveResult(val isSuccess: Boolean, val errorInfo: String)
