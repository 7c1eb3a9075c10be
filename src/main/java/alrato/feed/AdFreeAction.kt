/*
 * Passes each call on to the loader's onAdFree as a no-argument function.
 */
package alrato.feed

internal class AdFreeAction(private val receiver: ExpressAdLoader) : () -> Unit {
    override fun invoke() {
        receiver.onAdFree()
    }
}
