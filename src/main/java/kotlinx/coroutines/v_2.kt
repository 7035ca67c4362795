package kotlinx.coroutines

/** The code's name for CompletableJob as a type. */
typealias v_2 = CompletableJob
