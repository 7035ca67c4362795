/*
 * Bridges the map delegate's b callback to HotelMapSearchFragment.handleMapLoaded, passing the
 * fragment held by the stored HotelDetailFunction; GoogleMap.setOnMapLoadedCallback registers it.
 */
package maps.wrapper;

import com.cyrara.app.view.hotel.detail.HotelDetailFunction;
import com.cyrara.app.view.hotel.search.fragments.HotelMapSearchFragment;

import i2.z;

final class FinishCallbackAdapter extends z {

  final GoogleMap.FinishCallback callback;

  FinishCallbackAdapter(HotelDetailFunction callback) {
    this.callback = callback;
  }

  @Override
  public final void b() {
    HotelMapSearchFragment.handleMapLoaded((HotelMapSearchFragment) ((HotelDetailFunction) callback).fragment);
  }
}
