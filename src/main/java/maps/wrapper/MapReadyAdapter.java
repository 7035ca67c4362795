/*
 * Receives the map delegate through U, puts it into a new GoogleMap and passes it to the stored
 * callback's onMapReady.
 */
package maps.wrapper;

import android.os.RemoteException;

final class MapReadyAdapter extends i2.i_2 {

  final TravelerAccountDetailsFragmentArgs callback;

  MapReadyAdapter(TravelerAccountDetailsFragmentArgs callback) {
    this.callback = callback;
  }

  @Override
  public final void U(i2.b_2 mapDelegate) throws RemoteException {
    callback.onMapReady(new GoogleMap(mapDelegate));
  }
}
