/*
 * Routes both snapshot deliveries to one SnapshotReadyCallback: Z hands over its Bitmap as is, and
 * a0 casts U1.d_2.x of its wrapper to Bitmap.
 */
package maps.wrapper;

import android.graphics.Bitmap;
import android.os.RemoteException;

final class SnapshotReadyAdapter extends i2.o {

  final GoogleMap.SnapshotReadyCallback callback;

  SnapshotReadyAdapter(GoogleMap.SnapshotReadyCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void Z(Bitmap bitmap) throws RemoteException {
    callback.onSnapshotReady(bitmap);
  }

  @Override
  public final void a0(U1.b_2 objectWrapper) throws RemoteException {
    callback.onSnapshotReady((Bitmap) U1.d_2.x(objectWrapper));
  }
}
