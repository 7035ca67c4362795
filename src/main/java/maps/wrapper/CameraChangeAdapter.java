/*
 * Adapts the map delegate's g0 callback to the hotel map search screen. It puts the incoming d2.m
 * into a new j2.c, hands that with the stored callback's fragment and value to
 * HotelMapSearchFragment.handleMarkerClick, and returns that method's boolean.
 */
package maps.wrapper;

import com.cyrara.app.view.hotel.search.fragments.HotelMapSearchCallback;
import com.cyrara.app.view.hotel.search.fragments.HotelMapSearchFragment;

final class CameraChangeAdapter extends i2.k{

  final GoogleMap.CameraChangeCallback callback;

  CameraChangeAdapter(HotelMapSearchCallback callback) {
    this.callback = callback;
  }

  @Override
  public final boolean g0(d2.m markerDelegate) {
    GoogleMap.CameraChangeCallback changeCallback = this.callback;
    j2.c marker = new j2.c(markerDelegate);
    // The cast cannot fail, because the only constructor takes a HotelMapSearchCallback.
    HotelMapSearchCallback searchCallback = (HotelMapSearchCallback) changeCallback;
    return HotelMapSearchFragment.handleMarkerClick(searchCallback.fragment, searchCallback.value, marker);
  }
}
