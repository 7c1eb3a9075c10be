/*
 * Four scopes: current activity, foreground, background, all time.
 */
package anchor

enum class ActivityScope {
    CURRENT_ACTIVITY,

    FOREGROUND,

    BACKGROUND,

    ALL_TIME
}
