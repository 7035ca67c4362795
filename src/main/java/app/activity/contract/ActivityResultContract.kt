package app.activity.contract

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * Classes that extend ActivityResultContract define the [Intent] built from an input
 * and the type of the result that is parsed back from it.
 *
 * @param I type of input received to create the [Intent]
 * @param O type of output received parsing the [Intent]
 */
public abstract class ActivityResultContract<I, O> {

    /**
     * Builds the Intent to launch; used only when getSynchronousResult returns null.
     */
    public abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Returns a [SynchronousResult] if the contract can produce a result without
     * starting an external Activity or `null` otherwise.
     *
     * @param input the input required to execute this contract
     * @return a synchronous result or null if result is obtained via an Intent
     */
    public open fun getSynchronousResult(
        context: ComponentActivity,
        input: I
    ): SynchronousResult<O>? {
        return null
    }

    /**
     * Maps the launched Activity's result back to O; the intent may be null.
     */
    public abstract fun parseResult(intent: Intent?, resultCode: Int): O


    /**
     * Wraps the value so a null T can still be told apart from "no synchronous result".
     */
    public class SynchronousResult<T>(public val value: T)

}
