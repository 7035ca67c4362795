/*
 * Binds to the Play services phenotype service through GmsClient, supplying the minimum APK
 * version, interface descriptor and start action that the base class uses when connecting. Once
 * bound, createServiceInterface turns the returned binder into a PhenotypeService. It prefers an
 * implementation living in this process and otherwise wraps the binder in PhenotypeServiceProxy.
 */
package app.gms.phenotype;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;


public final class PhenotypeClient extends GmsClient<PhenotypeService> {
    public PhenotypeClient(Context context, Looper looper, ClientSettings connectionSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 51, connectionSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public int getMinApkVersion() {
        // Reported to the base class as the lowest Play services APK version this client accepts.
        return 11925000;
    }

    @Override
    protected String getServiceDescriptor() {
        // Must equal the descriptor queried in createServiceInterface(), or the local lookup never matches.
        return "com.google.android.gms.phenotype.internal.IPhenotypeService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.phenotype.service.START";
    }

    @Override
    protected PhenotypeService createServiceInterface(IBinder iBinder) {
        // A null binder yields a null service rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
        // A binder from this process returns its own PhenotypeService object, so calls skip IPC; a
        // remote binder gets a proxy.
        if (queryLocalInterface instanceof PhenotypeService) {
            return (PhenotypeService) queryLocalInterface;
        }
        return new PhenotypeServiceProxy(iBinder);
    }
}
