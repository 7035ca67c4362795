package util

import com.cyrara.app.data.models.DataState

/**
 * Takes the unconsumed result out of a DataState, as the callers' casts to non-null types need;
 * a missing result throws NullPointerException with the caller's message.
 */
object CastUtils {
    fun requireData(state: DataState, message: String): Any =
        state.data?.consume() ?: throw NullPointerException(message)

    fun cast(state: DataState, message: String): Any = requireData(state, message)
}
