package maps.wrapper;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.cyrara.app.view.hotel.detail.HotelDetailFunction;
import com.cyrara.app.view.hotel.search.fragments.HotelMapSearchCallback;
import com.cyrara.app.view.hotel.search.fragments.PaymentRatingMapper;

/**
 * Wrapper around the remote map delegate.
 */
public final class GoogleMap {

  /**
   * Every map operation forwards to this delegate, and any RemoteException it throws is rethrown
   * as the unchecked RuntimeRemoteException.
   */
  private final i2.b_2 delegate;

  private UiSettings uiSettings;

  /**
   * Adds a marker to the map. Returns null if the delegate returned no marker.
   * <p>
   * @throws NullPointerException if markerOptions is null
   */
  public final j2.c addMarker(MarkerOptions markerOptions) {
    try {
      // This NullPointerException is thrown inside the try, but the RemoteException catch does not
      // intercept it.
      if (markerOptions == null) {
        throw new NullPointerException("MarkerOptions must not be null.");
      }
      d2.m markerDelegate = delegate.m1(markerOptions);
      // A null marker delegate is returned as null rather than wrapped in j2.c.
      if (markerDelegate != null) {
        return new j2.c(markerDelegate);
      }
      return null;
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * Adds a polygon to the map.
   * <p>
   * @throws NullPointerException if {@code polygonOptions} is null
   */
  public final j2.d_2 addPolygon(PolygonOptions polygonOptions) {
    try {
      if (polygonOptions == null) {
        throw new NullPointerException("PolygonOptions must not be null");
      }
      return new j2.d_2(delegate.J0(polygonOptions));
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * Repositions the camera according to the instructions defined in the update. See
   * {@link CameraUpdateFactory} for a set of updates.
   */
  public final void moveCamera(CameraUpdate update) {
    try {
      delegate.C0(update.getRemote(), null);
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /** Removes all markers, polylines, polygons, overlays, etc from the map. */
  public final void clear() {
    try {
      delegate.clear();
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /** Returns the configuration of the camera at the current point in time. */
  public final CameraPosition getCameraPosition() {
    try {
      return delegate.Y();
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /** Gets a Projection object for the current map visible region. */
  public final Projection getProjection() {
    try {
      return new Projection(delegate.W0());
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /** Returns the UI settings of the map, created on first use. */
  public final UiSettings getUiSettings() {
    try {
      // Created on first use and cached, so later calls return the same instance and skip the N0
      // call.
      if (uiSettings == null) {
        uiSettings = new UiSettings(delegate.N0());
      }
      return uiSettings;
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * Animates the movement of the camera from the current position to the position defined in the
   * update.
   */
  public final void animateCamera(CameraUpdate update) {
    try {
      delegate.S0(update.getRemote());
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /** Stops the camera animation if there is one in progress. */
  public final void stopAnimation() {
    try {
      delegate.B0();
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /** Removes any previously set preferred minimum and maximum zoom levels. */
  public final void resetMinMaxZoomPreference() {
    try {
      delegate.R();
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * Sets the preferred minimum zoom level.
   * @param minZoomPreference The lowest preferred zoom level to which the camera may zoom out
   */
  public final void setMinZoomPreference(float minZoomPreference) {
    try {
      delegate.u0(minZoomPreference);
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * Disables the my-location blue dot.
   */
  public final void disableLocation() {
    try {
      delegate.I();
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * Clears displayed location.
   */
  public final void clearLocation() {
    try {
      delegate.R0();
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * Sets a callback that's invoked when the map has loaded.
   */
  public final void setOnMapLoadedCallback(HotelDetailFunction finishCallback) {
    try {
      // Each listener setter wraps the app callback in an adapter that the delegate calls back.
      // The adapters cast the callback back to its concrete app type.
      delegate.o0(new FinishCallbackAdapter(finishCallback));
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * Sets a callback that's invoked when the map is clicked.
   */
  public final void setOnMapClickListener(PaymentRatingMapper mapClickCallback) {
    try {
      delegate.P0(new MapClickAdapter(mapClickCallback));
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * Sets a callback that's invoked when a marker is clicked or tapped.
   */
  public final void setOnMarkerClickListener(HotelMapSearchCallback cameraChangeCallback) {
    try {
      // This adapter is called with clicked markers through g0, and its boolean comes from the
      // marker click handler.
      delegate.j0(new CameraChangeAdapter(cameraChangeCallback));
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * Resets the camera.
   */
  public final void resetCamera() {
    try {
      delegate.l1();
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * Takes a snapshot (image) of the currently rendered map and invokes the provided callback when
   * it is ready.
   */
  public final void snapshot(SnapshotReadyCallback callback) {
    try {
      // The adapter accepts the bitmap either directly or wrapped, and both paths reach the same
      // callback.
      delegate.w0(new SnapshotReadyAdapter(callback), null);
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * Marker for callbacks invoked when the map has loaded.
   */
  public interface FinishCallback {

  }

  /**
   * Marker for callbacks invoked when the map is clicked.
   */
  public interface MapClickCallback {

  }

  /**
   * Marker for callbacks invoked when a marker is clicked.
   */
  public interface CameraChangeCallback {

  }

  /**
   * Interface definition for a callback to be invoked when a snapshot of the {@code GoogleMap} is
   * ready.
   */
  public interface SnapshotReadyCallback {

    /** Callback used to notify that a snapshot of the {@code GoogleMap} is ready. */
    void onSnapshotReady(Bitmap bitmap);
  }

  /**
   * Creates an instance of {@link GoogleMap}.
   */
  public GoogleMap(i2.b_2 map) {
    // MapReadyAdapter builds a new instance with the map delegate on each ready notification.
    K1.g_2.h(map);
    delegate = map;
  }
}
