package kotlin.collections;

import java.util.ArrayList;
import java.util.List;

/** The code reaches CollectionsKt under this obfuscated name: z = listOf, e = arrayListOf, o = firstOrNull, x = lastOrNull. */
public final class o {
    private o() {
    }

    @SafeVarargs
    public static <T> List<T> z(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    @SafeVarargs
    public static <T> ArrayList<T> e(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static <T> T o(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> T x(List<? extends T> list) {
        return CollectionsKt.lastOrNull(list);
    }
}
