package app.gms.phenotype;

import android.os.IInterface;

/**
 * The Phenotype service interface PhenotypeClient connects to; its callers use no members.
 */
public interface PhenotypeService extends IInterface {
}
