package androidx.core.graphics;

/** The code ends its data classes' toString through this obfuscated name: append the value and a closing char. */
public final class b_2 {
    private b_2() {
    }

    public static String a(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
