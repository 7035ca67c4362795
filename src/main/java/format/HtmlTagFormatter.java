package format;

/** Joins the parts of a URL or text in order. */
public final class HtmlTagFormatter {
    private HtmlTagFormatter() {
    }

    public static String join(String first, String middle, String last) {
        return first + middle + last;
    }
}
