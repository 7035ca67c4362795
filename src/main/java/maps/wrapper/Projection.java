package maps.wrapper;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.VisibleRegion;

/** Projects between latitude/longitude values and the corresponding point values on the map. */
public final class Projection {

  private final i2.e_2 delegate;

  /**
   * Returns a VisibleRegion that represents the coordinates of the visible region on a map.
   */
  public final VisibleRegion getVisibleRegion() {
    try {
      // Nothing is cached here; each call goes to the delegate.
      return delegate.h0();
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * Package-private; instances come only from GoogleMap.getProjection, which wraps the delegate's
   * W0 result.
   */
  Projection(i2.e_2 projection) {
    delegate = projection;
  }
}
