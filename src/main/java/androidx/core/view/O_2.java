package androidx.core.view;

/** The code's name for WindowInsetsControllerCompat; a() hides the soft keyboard. */
public final class O_2 {
    private final WindowInsetsControllerCompat controller;

    O_2(WindowInsetsControllerCompat controller) {
        this.controller = controller;
    }

    public void a() {
        controller.hide(WindowInsetsCompat.Type.ime());
    }
}
