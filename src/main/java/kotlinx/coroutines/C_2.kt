@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines

import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException

object C_2 {

    // Handlers supplied by the service iterator, collected once
    private val a: List<CoroutineExceptionHandler> = ServiceLoader.load(
        CoroutineExceptionHandler::class.java,
        CoroutineExceptionHandler::class.java.classLoader,
    ).iterator().asSequence().toList()

    @JvmStatic
    fun a(context: CoroutineContext, e: Throwable) {
        // Pass the exception to every handler; a failing handler is reported to the thread's uncaught exception handler
        for (handler in a) {
            try {
                handler.handleException(context, e)
            } catch (suppressed: Throwable) {
                val thread = Thread.currentThread()
                val uncaughtExceptionHandler = thread.uncaughtExceptionHandler
                // Rethrowing e itself reports it unwrapped, so the same exception is never both
                // cause and suppressed of one wrapper.
                val cause = if (e === suppressed) {
                    e
                } else {
                    RuntimeException("Exception while trying to handle coroutine exception", suppressed).apply {
                        addSuppressed(e)
                    }
                }
                uncaughtExceptionHandler.uncaughtException(thread, cause)
            }
        }
        // The exception always reaches the current thread's uncaught exception handler as well
        val thread = Thread.currentThread()
        // runCatching keeps a failure to attach the diagnostic from blocking the final report.
        runCatching { e.addSuppressed(DiagnosticCoroutineContextException(context)) } // add diagnostic info
        thread.uncaughtExceptionHandler.uncaughtException(thread, e)
    }
}
