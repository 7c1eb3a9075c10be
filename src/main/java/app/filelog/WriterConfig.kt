package app.filelog

/** How LogBuffer hands on its batches: with [enabled], batches are cached before they are written. */
class WriterConfig {
    @JvmField
    var enabled = false
}
