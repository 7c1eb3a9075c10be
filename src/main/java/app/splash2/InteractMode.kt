package app.splash2

/**
 * Layout of the splash notification card: one card, or the stacked layout (notifyStyle 2).
 */
enum class InteractMode {
    SINGLE,
    MULTI,
}
