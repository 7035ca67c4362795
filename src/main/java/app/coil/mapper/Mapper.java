/*
 * Converts a Data value to an Output, given Coil request options.
 */
package app.coil.mapper;

import coil.request.Options;

public interface Mapper<Data, Output> {
    Output map(Data data, Options options);
}
