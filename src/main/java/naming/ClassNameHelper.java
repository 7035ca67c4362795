package naming;

/** Joins two texts, as the request builders call it. */
public final class ClassNameHelper {
    private ClassNameHelper() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
