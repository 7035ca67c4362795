package com.cyrara.app.testing;

import org.junit.rules.ExternalResource;
import stubserver.StubServer;

/**
 * Starts the stand-in backend (stubs/server) on 127.0.0.1 at a free port for one test class or
 * test, and points the app's URL settings at it; stops it and clears the settings afterwards.
 * Use as {@code @Rule} (or {@code @ClassRule}): {@code @get:Rule val server = StubServerRule()}.
 */
public final class StubServerRule extends ExternalResource {

    /** System properties read where the app names its absolute URLs. */
    public static final String API_URL = "cyrara.api.url";
    public static final String COUNTRY_URL = "cyrara.country.url";
    public static final String AUTOCOMPLETE_URL = "cyrara.autocomplete.url";

    private StubServer server;

    @Override
    protected void before() {
        server = StubServer.start();
        System.setProperty(API_URL, server.apiUrl());
        System.setProperty(COUNTRY_URL, server.url("/country/"));
        System.setProperty(AUTOCOMPLETE_URL, server.url(StubServer.API + "location/autocomplete/"));
    }

    @Override
    protected void after() {
        System.clearProperty(API_URL);
        System.clearProperty(COUNTRY_URL);
        System.clearProperty(AUTOCOMPLETE_URL);
        server.stop();
    }

    /** The running server, for its state (accounts, one-time codes, settings of each area). */
    public StubServer server() {
        return server;
    }
}
