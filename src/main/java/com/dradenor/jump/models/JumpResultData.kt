/*
 * Mutable holder for a local id and three file paths, each nullable and defaulting to an empty
 * string.
 */
package com.dradenor.jump.models

data class JumpResultData(var localId: String? = "",
                          var jpgFilePath: String? = "",
                          var mp4FilePath: String? = "",
                          var recFilePath: String? = "")
