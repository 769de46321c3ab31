/*
 * Launches one insert task per input on Dispatchers.Default, acquiring the semaphore before each
 * launch. It then awaits them all and returns the non-null results, or an error result when there
 * were no inputs.
 */
package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

internal class WriteImagesProcessor(
    private val concurrency: Int,
    private val inputs: List<*>,
    private val processorFactory: ImageProcessor,
    private val block: gg1
) {
    suspend fun run(scope: CoroutineScope): Any {
        val atomicInt = AtomicInteger(0)
        val semaphore = ConcurrencySemaphore(concurrency)
        val processor = processorFactory
        val outerInputs = inputs
        val deferredList = ArrayList<Deferred<Any?>>(outerInputs.size)
        for (item in outerInputs) {
            // Limits how many tasks are started at once.
            semaphore.acquire()
            // Each task shares the counter, full input list and semaphore, plus its own item.
            deferredList += scope.async<Any?>(Dispatchers.Default) {
                MediaStoreInsertCoroutine(processor, atomicInt, outerInputs, semaphore, block, item, null).invoke()
            }
        }
        if (deferredList.isEmpty()) {
            return ErrorResult("No images to process.")
        }
        // awaitAll fails as soon as any task throws, so one failing insert fails the whole run.
        val awaited = deferredList.awaitAll()
        val results = awaited.filterNotNull()
        return ImageListResult(results)
    }
}
