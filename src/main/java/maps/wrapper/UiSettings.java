package maps.wrapper;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

/** Settings for the user interface of a GoogleMap. */
public final class UiSettings {

  private final i2.f_2 delegate;

  /**
   * Enables the compass.
   */
  public final void setCompassEnabled() {
    try {
      delegate.M0();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  /**
   * Enables the my-location button.
   */
  public final void setMyLocationButtonEnabled() {
    try {
      delegate.G();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  /**
   * Enables zoom gestures.
   */
  public final void setZoomGesturesEnabled() {
    try {
      delegate.l0();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  /**
   * Enables rotate gestures.
   */
  public final void setRotateGesturesEnabled() {
    try {
      delegate.n1();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  /**
   * Package-private; GoogleMap creates one per map instance and caches it.
   */
  UiSettings(i2.f_2 settings) {
    delegate = settings;
  }
}
