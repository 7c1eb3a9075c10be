package com.syronix.camel.cameraview

/**
 * One preview frame as a provider hands it on: camera1Data holds the NV21 bytes of the old API,
 * camera2Data the planes of the new one (Camera2Data); apiVersion says which (1 or 2).
 */
class PreviewData(
    @JvmField var camera1Data: ByteArray?,
    @JvmField var camera2Data: Camera2Data?,
    @JvmField var format: Int,
    @JvmField var width: Int,
    @JvmField var height: Int,
    @JvmField var jpegOrientation: Int,
    @JvmField var apiVersion: Int
)
