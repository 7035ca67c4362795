/*
 * Each method writes value through StringBuilder.append(Object), so null prints as "null", then
 * adds the end character and returns the builder's text. The other three names only forward to
 * appendAndBuild. For example, a builder holding "Seat(id=" with 5 and ')' gives "Seat(id=5)".
 */
package format;

/** Ends the generated toString() texts: the last value, then the closing character. */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String appendLast(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }

    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }

    public static String buildString(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }
}
