package app.tasks

/** A named unit of work that belongs to at most one [TaskQueue]. */
abstract class Task(

    val name: String,

    val daemon: Boolean
) {
    internal var nextRunTime: Long = -1L

    internal var queue: TaskQueue? = null

    /** Attaches this task to [queue]; fails if it already belongs to a different queue. */
    fun initQueue(queue: TaskQueue) {
        // Attaching to the same queue again does nothing. Attaching to a different queue while
        // already attached throws IllegalStateException.
        if (this.queue === queue) return
        check(this.queue == null) { "task is in multiple queues" }
        this.queue = queue
    }

    abstract fun computeDelay(): Long

    override fun toString(): String {
        return name
    }
}
