/*
 * Forwards fragment lifecycle calls to a remote i2.c delegate and turns each RemoteException into
 * a RuntimeRemoteException. Calls that carry a Bundle build a fresh Bundle and run r_2.b from the
 * caller's Bundle into it. They then pass only that new Bundle across and run r_2.b back into the
 * caller's Bundle afterward.
 */
package maps.wrapper;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import i2.r_2;

/**
 * Forwards the fragment lifecycle calls to the remote map fragment delegate.
 */
@VisibleForTesting
final class MapFragmentDelegate implements U1.c {

  private final Fragment fragment;
  private final i2.c delegate;

  public MapFragmentDelegate(Fragment fragment, i2.c delegate) {
    this.delegate = delegate;
    // Only the fragment goes through K1.g_2.h; the delegate is stored as given.
    K1.g_2.h(fragment);
    this.fragment = fragment;
  }

  /**
   * Passes inflater and container through U1.d_2.p1 to b1, then casts U1.d_2.x of the returned
   * wrapper to View.
   */
  @Override
  public final View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    try {
      Bundle bundle = new Bundle();
      r_2.b(savedInstanceState, bundle);
      // Relax StrictMode for the duration of the remote call
      StrictMode.ThreadPolicy originalPolicy = StrictMode.getThreadPolicy();
      // permitAll lifts every StrictMode thread check, so disk or network work inside the remote
      // call raises no violations.
      StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(originalPolicy).permitAll().build());
      U1.b_2 wrappedView;
      // The finally block restores the policy even when b1 throws, so the relaxed policy never
      // stays on this thread.
      try {
        wrappedView =
                this.delegate.b1(U1.d_2.p1(inflater),
                        U1.d_2.p1(container), bundle);
      } finally {
        // restore original StrictMode policy
        StrictMode.setThreadPolicy(originalPolicy);
      }
      // This step runs only after b1 returns; an exception skips it.
      r_2.b(bundle, savedInstanceState);
      return (View) U1.d_2.x(wrappedView);
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * MapDelegateCreator calls this for each queued or direct request; the callback receives a
   * GoogleMap when the delegate invokes MapReadyAdapter.U.
   */
  public final void getMapAsync(TravelerAccountDetailsFragmentArgs callback) {
    try {
      this.delegate.s(new MapReadyAdapter(callback));
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  @Override
  public final void f() {
    try {
      this.delegate.f();
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  @Override
  public final void i() {
    try {
      this.delegate.i();
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  @Override
  public final void j() {
    try {
      this.delegate.j();
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  /**
   * The same Bundle round trip as o, without the MapOptions step.
   */
  @Override
  public final void k(Bundle outState) {
    try {
      Bundle bundle = new Bundle();
      r_2.b(outState, bundle);
      this.delegate.k(bundle);
      r_2.b(bundle, outState);
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  @Override
  public final void o(Bundle outState) {
    try {
      Bundle bundle = new Bundle();
      r_2.b(outState, bundle);
      // Despite its name, this holds the fragment's arguments, not saved state.
      Bundle savedInstanceState = this.fragment.getArguments();
      // Without arguments or a MapOptions entry, the new Bundle reaches o without that value; with
      // one, r_2.c puts it under the same key first.
      if (savedInstanceState != null && savedInstanceState.containsKey("MapOptions")) {
        r_2.c(
                bundle,
                "MapOptions",
                savedInstanceState.getParcelable("MapOptions"));
      }
      this.delegate.o(bundle);
      r_2.b(bundle, outState);
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  @Override
  public final void onLowMemory() {
    try {
      this.delegate.onLowMemory();
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  @Override
  public final void onPause() {
    try {
      this.delegate.onPause();
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  @Override
  public final void onResume() {
    try {
      this.delegate.onResume();
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  @Override
  public final void y() {
    try {
      this.delegate.y();
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }

  @Override
  public final void z(Activity activity,Bundle attributeSet, Bundle savedInstanceState) {
    // attributeSet must not be null here. If it lacks MapOptions, getParcelable returns null, and
    // that null is what J receives as options.
    GoogleMapOptions options = attributeSet.getParcelable("MapOptions");
    try {
      Bundle bundle = new Bundle();
      r_2.b(savedInstanceState, bundle);
      this.delegate.J(U1.d_2.p1(activity),
              options, bundle);
      r_2.b(bundle, savedInstanceState);
    } catch (RemoteException e2) {
      throw new RuntimeRemoteException(e2);
    }
  }
}
