/*
 * Wraps a remote binder as a PhenotypeService; asBinder hands back that binder, and no other
 * methods are declared.
 */
package app.gms.phenotype;

import android.os.IBinder;
import android.os.IInterface;

public final class PhenotypeServiceProxy implements PhenotypeService, IInterface {
    private final IBinder binder;

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    PhenotypeServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }
}
