package app.util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.a_2

// Random source backed by the calling thread's generator
class ThreadLocalRandomSource: a_2() {
    override fun f(): Random {
        return ThreadLocalRandom.current()
    }

    /**
     * Returns 0 to until - 1; until must be positive.
     */
    override fun e(until: Int): Int {
        return ThreadLocalRandom.current().nextInt(0, until)
    }
}
