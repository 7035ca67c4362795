package androidx.activity;

import android.text.Editable;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

/** Static helpers that the code reaches under this obfuscated name; each hands on to the library. */
public final class p_2 {
    private p_2() {
    }

    public static <T extends View> T h(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static NavController i(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static Editable l(String text) {
        return Editable.Factory.getInstance().newEditable(text == null ? "" : text);
    }
}
