/*
 * Builds the MapFragmentDelegate lazily. Creation needs both an Activity, set by attachActivity,
 * and a creation callback, set by a, and they may arrive in either order. Each arrival retries
 * tryCreateDelegate. Callbacks queued while b() returns null wait in pendingCallbacks and are
 * replayed through getMapAsync once the delegate has been handed over.
 */
package maps.wrapper;

import android.app.Activity;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import i2.s;

import java.util.ArrayList;

/**
 * Creates the map fragment delegate and queues map callbacks until the delegate exists.
 */
@VisibleForTesting
final class MapDelegateCreator extends U1.a_2<MapFragmentDelegate> {

  protected U1.e_2<MapFragmentDelegate> creationCallback;
  Activity activity;
  private final Fragment fragment;
  private final ArrayList pendingCallbacks = new ArrayList();

  @VisibleForTesting
  MapDelegateCreator(Fragment fragment) {
    this.fragment = fragment;
  }


  /**
   * Until b() is non-null the callback is only stored, and nothing reaches the map before
   * tryCreateDelegate succeeds.
   */
  public final void queueMapCallback(com.uxcam.internals.a_2 callback) {
    if (b() != null) {
      b().getMapAsync(callback);
    } else {
      this.pendingCallbacks.add(callback);
    }
  }

  /**
   * Creates the delegate once both the activity and the creation callback are set, then
   * delivers the queued callbacks to it.
   */
  public final void tryCreateDelegate() {
    // All three conditions must hold. If the activity or the callback is still missing, the call
    // does nothing and the later setter retries.
    if (activity != null && creationCallback != null && b() == null) {
      try {
        Activity activity = this.activity;
        int initializerState = MapsInitializer.c;
        synchronized (MapsInitializer.class) {
          MapsInitializer.a(activity);
        }
        i2.c mapsDelegate = s.a(this.activity).k1(U1.d_2.p1(this.activity));
        // A null result leaves creationCallback unused and the queue untouched, so the next
        // attachActivity or a call tries again.
        if (mapsDelegate == null) {
          return;
        }
        creationCallback.a(new MapFragmentDelegate(fragment, mapsDelegate));

        for (TravelerAccountDetailsFragmentArgs callback
                : (ArrayList<TravelerAccountDetailsFragmentArgs>) this.pendingCallbacks) {
          b().getMapAsync(callback);
        }
        // The list is cleared only after every queued callback was delivered; a
        // RuntimeRemoteException from getMapAsync leaves it filled.
        this.pendingCallbacks.clear();
      } catch (RemoteException e2) {
        throw new RuntimeRemoteException(e2);
      }
      catch (GooglePlayServicesNotAvailableException googlePlayEx) {
        // Without Play services, creation is abandoned quietly and queued callbacks stay pending.
        return;
      }
    }
  }

  /**
   * Storing the activity first lets tryCreateDelegate see it on this same call.
   */
  static void attachActivity(MapDelegateCreator creator, Activity activity) {
    creator.activity = activity;
    creator.tryCreateDelegate();
  }

  @Override
  protected final void a(U1.e_2<MapFragmentDelegate> creationCallback) {
    this.creationCallback = creationCallback;
    tryCreateDelegate();
  }
}
