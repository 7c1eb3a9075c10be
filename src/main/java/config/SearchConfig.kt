package config

/**
 * Search page switches, off unless the app turns them on: with logDisabled the result pages'
 * back button sends no search log.
 */
object SearchConfig {
    @JvmField
    var logDisabled: Boolean = false
}
