/*
 * Lists the four visibility levels, from PUBLIC to PRIVATE.
 */
package app.model4

@SinceKotlin("1.1")
enum class Visibility {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE
}
