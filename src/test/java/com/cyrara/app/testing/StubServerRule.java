package com.cyrara.app.testing;

import org.junit.rules.ExternalResource;
import stubserver.StubServer;

/**
 * Starts the stand-in backend (stubs/server) on 127.0.0.1 at a free port for each test and points
 * the app's URL settings (system properties, see StubServer.API_URL) at it; stops it afterwards.
 * Kotlin: {@code @get:Rule val stub = StubServerRule()}, then {@code stub.server()} for its state.
 */
public final class StubServerRule extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() {
        server = StubServer.start().pointAppHere();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The running server, for its state (accounts, one-time codes, settings of each area). */
    public StubServer server() {
        return server;
    }
}
