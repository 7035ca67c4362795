// Stand-in for io.evdezo.core.filters.HSLFiltersInternal (in-app prompt SDK core, not served by
// any registry). getInstance().getUniqueId() only: an id for this user, made once per process
// (the SDK's own keeps it across launches).
package io.evdezo.core.filters;

import java.util.UUID;

public final class HSLFiltersInternal {
    private static final HSLFiltersInternal INSTANCE = new HSLFiltersInternal();
    private final String uniqueId = UUID.randomUUID().toString();

    private HSLFiltersInternal() {
    }

    public static HSLFiltersInternal getInstance() {
        return INSTANCE;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
