package classutil;

/** Message naming a class, for the argument-type checks of the navigation actions. */
public final class ClassNameHelper {
    private ClassNameHelper() {
    }

    public static String buildMessage(Class<?> type, StringBuilder builder, String rest) {
        builder.append(type.getName());
        builder.append(rest);
        return builder.toString();
    }
}
