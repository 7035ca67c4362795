/*
 * Null-tolerant three-way comparison of Comparable values; compare and compareFrom both return
 * compareValues' result unchanged.
 */
package comparison;

/** Orders two values by their natural order; null sorts before any value. */
public final class ComparisonUtils {
    private ComparisonUtils() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int compareValues(Comparable a, Comparable b) {
        // The same reference, including two nulls, is equal without calling compareTo;
        // compareValues(null, "a") is -1 and compareValues("a", null) is 1.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    @SuppressWarnings("rawtypes")
    public static int compare(Comparable a, Comparable b) {
        return compareValues(a, b);
    }

    @SuppressWarnings("rawtypes")
    public static int compareFrom(Comparable a, Comparable b) {
        return compareValues(a, b);
    }
}
