/*
 * Holds a fragment class together with a flag for whether its instance is preserved.
 */
package app.index.intent

data class AppTabRegistration(
    val fragmentClass: Class<*>,
    val preserveInstance: Boolean,
)
