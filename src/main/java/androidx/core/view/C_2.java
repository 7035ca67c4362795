package androidx.core.view;

import android.view.View;

/** The code reaches ViewCompat.getWindowInsetsController under this obfuscated name. */
public final class C_2 {
    private C_2() {
    }

    @SuppressWarnings("deprecation")
    public static O_2 D(View view) {
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
        return controller == null ? null : new O_2(controller);
    }
}
