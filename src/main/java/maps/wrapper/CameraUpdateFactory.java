package maps.wrapper;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Defines a class containing static methods for creating {@link CameraUpdate} objects,
 * which are used to modify the camera.
 */
public final class CameraUpdateFactory {

  /**
   * Static and shared by all callers; it stays null until initialize runs, and every factory
   * method passes it to K1.g_2.i first.
   */
  private static i2.a_2 factory = null;

  /**
   * Returns a CameraUpdate for the given bounds.
   */
  public static CameraUpdate newLatLngBounds(LatLngBounds bounds) {
    try {
      K1.g_2.i(factory, "CameraUpdateFactory is not initialized");
      U1.b_2 update = factory.z0(bounds);
      return new CameraUpdate(update);
    } catch (RemoteException e2) {
      // Remote failures surface as the unchecked RuntimeRemoteException, so callers need no throws
      // clause.
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * Sets the delegate used to create camera updates.
   */
  public static void initialize(i2.a_2 delegate) {
    K1.g_2.h(delegate);
    CameraUpdateFactory.factory = delegate;
  }

  /**
   * Returns a CameraUpdate for the given latitude and longitude and zoom level.
   */
  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    // This check comes before the factory check, so a null position fails with this message even
    // when the factory is uninitialized.
    if (latLng == null) {
      throw new NullPointerException("latLng must not be null");
    }
    try {
      K1.g_2.i(factory, "CameraUpdateFactory is not initialized");
      U1.b_2 update = factory.i1(latLng, zoom);
      return new CameraUpdate(update);
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * Returns a zoom in CameraUpdate.
   */
  public static CameraUpdate zoomIn() {
    try {
      K1.g_2.i(factory, "CameraUpdateFactory is not initialized");
      U1.b_2 update = factory.x0();
      return new CameraUpdate(update);
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }
}
