package app.platform.random

import kotlin.random.Random

/**
 * A [Random] that draws every value from the java.util.Random given by [impl].
 */
abstract class AbstractPlatformRandom : Random() {
    abstract val impl: java.util.Random

    // The upper bitCount bits of a random int; zero when bitCount is 0.
    override fun nextBits(bitCount: Int): Int =
        (impl.nextInt() ushr (32 - bitCount)) and (-bitCount).shr(31)

    override fun nextInt(): Int = impl.nextInt()

    override fun nextInt(until: Int): Int = impl.nextInt(until)

    override fun nextLong(): Long = impl.nextLong()

    override fun nextBoolean(): Boolean = impl.nextBoolean()

    override fun nextDouble(): Double = impl.nextDouble()

    override fun nextFloat(): Float = impl.nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { impl.nextBytes(it) }
}
