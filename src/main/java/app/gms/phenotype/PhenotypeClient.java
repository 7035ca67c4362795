package app.gms.phenotype;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.c;
import com.google.android.gms.common.internal.d_2;

import settings.ConnectionSettings;

public final class PhenotypeClient extends d_2 {
    public PhenotypeClient(Context context, Looper looper, ConnectionSettings connectionSettings, c.a_2 connectionCallbacks, c.b_2 connectionFailedListener) {
        super(context, looper, 51, connectionSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public int k() {
        return 11925000;
    }

    @Override
    protected String A() {
        // Must equal the descriptor queried in q(), or the local lookup never matches.
        return "com.google.android.gms.phenotype.internal.IPhenotypeService";
    }

    @Override
    protected String B() {
        return "com.google.android.gms.phenotype.service.START";
    }

    @Override
    protected IInterface q(IBinder iBinder) {
        // A null binder gives no interface.
        if (iBinder == null) {
            return null;
        }
        // A binder in the same process yields the local object directly. Any other binder is
        // wrapped in the proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
        if (queryLocalInterface instanceof PhenotypeService) {
            return (PhenotypeService) queryLocalInterface;
        }
        return new PhenotypeServiceProxy(iBinder);
    }
}
