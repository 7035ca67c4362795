/*
 * Turns an OkHttp HttpUrl into its string form for Coil to load.
 */
package app.coil.mapper;

import coil.request.Options;

import okhttp3.HttpUrl;

public final class HttpUrlMapper implements Mapper {

    @Override
    public Object map(Object obj, Options options) {
        return ((HttpUrl) obj).toString();
    }
}
