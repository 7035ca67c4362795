/*
 * Casts the input to byte[] and wraps it in a ByteBuffer backed by that same array.
 */
package app.coil.mapper;

import coil.request.Options;

import java.nio.ByteBuffer;

public final class ByteArrayToBufferMapper implements Mapper {

    @Override
    public Object map(Object obj, Options options) {
        return ByteBuffer.wrap((byte[]) obj);
    }
}
