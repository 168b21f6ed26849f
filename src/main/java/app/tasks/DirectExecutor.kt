/*
 * Executor that runs each task at once on the calling thread, with no queue.
 */
package app.tasks

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    public override fun execute(runnable: Runnable) {
        runnable.run()
    }
}
