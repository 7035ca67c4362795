/*
 * Declares an empty framework Fragment subclass, marked for API level 11.
 */
package maps.wrapper;

import android.annotation.TargetApi;
import android.app.Fragment;

@TargetApi(11)
public final class MapFragment extends Fragment {

}
