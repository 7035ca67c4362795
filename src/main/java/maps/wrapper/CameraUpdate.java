package maps.wrapper;

/**
 * Defines the camera movement used to update the map camera. It can be constructed using the
 * factory methods in {@link CameraUpdateFactory}.
 */
public final class CameraUpdate {

    /**
     * Opaque handle from the factory delegate; GoogleMap hands it back unchanged to move or
     * animate the camera.
     */
    private final U1.b_2 remote;

    CameraUpdate(U1.b_2 remote) {
        K1.g_2.h(remote);
        this.remote = remote;
    }

    /**
     * Returns the wrapped remote camera update.
     */
    public final U1.b_2 getRemote() {
        return remote;
    }
}
