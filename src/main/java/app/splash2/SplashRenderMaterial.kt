/*
 * Immutable holder for a nullable file material, a file type, a template id, a nullable main URL
 * and an icon flag.
 */
package app.splash2

import com.homework.fastad.common.model.AdMaterials

data class SplashRenderMaterial(
    val fileMaterial: AdMaterials.FileMaterials?,
    val fileType: Int,
    val templateId: String,
    val mainUrl: String?,
    val useIcon: Boolean
)
