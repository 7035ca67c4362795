/*
 * Runs queued tasks one after another on the calling thread until the runner has nothing more to
 * hand out. Each pass takes the next task while holding the runner's lock, runs it outside that
 * lock, and, when FINE logging is on, logs when the task starts and ends and how long it took.
 */
package app.tasks

import logging.TaskLogger

import java.util.logging.Level

internal class TaskRunnerLoop(
    private val queue: TaskRunner
) : Runnable {
    override fun run() {
        while (true) {
            // Waiting for a task happens while holding the runner's lock; a null result means
            // there is no more work, so the loop returns and this runnable finishes.
            val task = synchronized(queue) {
                queue.awaitTaskToRun()
            } ?: return

            val currentQueue = task.queue!!

            var t = -1L
            // This is read once per task, so a task that logged "starting" also logs its matching
            // end message with a duration measured from t.
            val loggable = TaskRunner.logger.isLoggable(Level.FINE)
            if (loggable) {
                t = currentQueue.taskRunner.backend.nanoTime()
                TaskLogger.log(task, currentQueue, "starting")
            }
            try {
                try {
                    queue.runTask(task)
                } catch (e: Throwable) {
                    // Keep the loop going on the backend before this failure propagates
                    queue.backend.execute(this)
                    throw e
                }
            } catch (e: Throwable) {
                if (loggable) {
                    val delayNanos = currentQueue.taskRunner.backend.nanoTime() - t
                    TaskLogger.log(task, currentQueue, "failed a run in ${TaskLogger.formatDuration(delayNanos)}")
                }
                throw e
            }
            if (loggable) {
                val delayNanos = currentQueue.taskRunner.backend.nanoTime() - t
                TaskLogger.log(task, currentQueue, "finished run in ${TaskLogger.formatDuration(delayNanos)}")
            }
        }
    }
}
