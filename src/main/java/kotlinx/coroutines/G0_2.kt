package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

// Context element that serves as its own key
internal object G0_2 : CoroutineContext.Element, CoroutineContext.Key<G0_2> {
    /**
     * Being its own key lets context[G0_2] return this single instance.
     */
    override val key: CoroutineContext.Key<*>
        get() = this
}
