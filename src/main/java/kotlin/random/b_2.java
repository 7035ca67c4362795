package kotlin.random;

import java.util.concurrent.ThreadLocalRandom;

/** The code's name for a kotlin.random.Random over the calling thread's ThreadLocalRandom. */
public final class b_2 extends a_2 {
    @Override
    public java.util.Random f() {
        return ThreadLocalRandom.current();
    }
}
