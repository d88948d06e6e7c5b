/*
 * Implements each AbstractPlatformRandom member by delegating to the calling thread's
 * ThreadLocalRandom, so threads share no generator state; impl also returns the current thread's
 * instance. Upper bounds are exclusive, and invalid ranges are rejected by ThreadLocalRandom.
 */
package app.platform.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {
    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

    override val impl: Random
        get() = ThreadLocalRandom.current()
}
