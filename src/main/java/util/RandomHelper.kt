package util

import kotlin.random.Random

/** Random numbers for the players' watermark placement. */
object RandomHelper {
    val instance: RandomHelper get() = this

    /** A random Int from [from] up to, but not including, [until]. */
    fun nextInt(from: Int, until: Int): Int = Random.nextInt(from, until)
}
