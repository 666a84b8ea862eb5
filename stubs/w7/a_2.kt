package w7

/**
 * Stand-in for the stdlib's internal AbstractPlatformRandom: a kotlin Random whose bits come from
 * the java.util.Random that b() returns.
 */
abstract class a_2 : kotlin.random.Random() {
    abstract fun b(): java.util.Random

    override fun nextBits(bitCount: Int): Int = b().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)
}
