package function;

import androidx.arch.core.util.Function;

/** The mapping a LiveData switch-map applies to each new value. */
public interface ValueSupplier extends Function<Object, Object> {
}
