package random

/**
 * Stand-in for the stdlib's internal AbstractPlatformRandom: a kotlin Random whose bits come from
 * the java.util.Random that getImpl() returns.
 */
abstract class AbstractPlatformRandom : kotlin.random.Random() {
    abstract fun getImpl(): java.util.Random

    override fun nextBits(bitCount: Int): Int = getImpl().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)
}
