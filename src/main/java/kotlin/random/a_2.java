package kotlin.random;

/** The code's name for a kotlin.random.Random backed by a java.util.Random: f = the backing generator, e = nextInt(until). */
public abstract class a_2 extends Random {
    public abstract java.util.Random f();

    public int e(int until) {
        return f().nextInt(until);
    }

    @Override
    public int nextBits(int bitCount) {
        return (f().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public int nextInt() {
        return f().nextInt();
    }

    @Override
    public int nextInt(int until) {
        return e(until);
    }
}
