package com.dradenor.camera.strategy.cameramode

/**
 * Base of the search modes (whole page, multiple, correction, wrong book...): the host app tells
 * them apart from the other modes by this type.
 */
open class SearchBaseCameraStrategy : BaseCameraStrategy()
