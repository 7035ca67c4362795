// Stand-in for androidx.viewbinding:viewbinding (no registry serves it): the interface every binding class offers.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
