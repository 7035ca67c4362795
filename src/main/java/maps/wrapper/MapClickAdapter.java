/*
 * Bridges the map delegate's Q0 click callback to HotelMapSearchFragment.handleMapClick, passing
 * the clicked LatLng and the fragment held by the stored PaymentRatingMapper;
 * GoogleMap.setOnMapClickListener registers it.
 */
package maps.wrapper;

import com.google.android.gms.maps.model.LatLng;
import com.cyrara.app.view.hotel.search.fragments.HotelMapSearchFragment;
import com.cyrara.app.view.hotel.search.fragments.PaymentRatingMapper;

final class MapClickAdapter extends i2.g_2 {

  final GoogleMap.MapClickCallback callback;

  MapClickAdapter(PaymentRatingMapper callback) {
    this.callback = callback;
  }

  @Override
  public final void Q0(LatLng latLng) {
    HotelMapSearchFragment.handleMapClick((HotelMapSearchFragment) ((PaymentRatingMapper) callback).fragment,
            latLng);
  }
}
