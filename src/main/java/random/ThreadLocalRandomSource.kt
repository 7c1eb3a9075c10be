/*
 * Random source that reads ThreadLocalRandom.current() on every access, so each calling thread
 * draws from its own generator.
 */
package random

import platformrandom.PlatformRandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random source backed by [java.util.concurrent.ThreadLocalRandom].
 */
class ThreadLocalRandomSource : PlatformRandomBase() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    /**
     * from is inclusive and until is exclusive, and from >= until throws.
     */
    override fun nextIntInRange(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)
}
