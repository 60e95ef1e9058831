package com.zenvitec.lib.config.data.worker

import com.zenvitec.lib.BuzzLog
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.AsyncSubject

/**
 * This implementation guarantees that only 1 work is running concurrently at a time.
 * When multiple calls are performed before the initial work is completed,
 * the subsequent calls will be subscribed only to the same asynchronous stream
 * for the initial work rather than spawning new works.
 */
class ConcurrentOneWorker<T : Any>(
    work: () -> T
) : DefaultWorker<T>(work) {
    private var worker: AsyncSubject<T>? = null

    private val compositeDisposable = CompositeDisposable()

    override fun run(): Single<T> {
        // The null check, the assignment and doFinally's reset all run on Schedulers.single(), so
        // only one thread ever reads or writes worker.
        return Single.create<T> { emitter ->
            if (worker == null) {
                val asyncSubject: AsyncSubject<T> = AsyncSubject.create<T>()
                val completable = Completable
                    .fromCallable {
                        // AsyncSubject keeps only the last value and emits it on completion, so
                        // callers that subscribe later still receive the result.
                        asyncSubject.onNext(work.invoke())
                        asyncSubject.onComplete()
                    }
                    .doFinally { worker = null }
                    .subscribeOn(Schedulers.single())
                    .subscribe(
                        { BuzzLog.d(TAG, "Work is completed") },
                        { e ->
                            BuzzLog.d(TAG, "Work is failed")
                            // Forwarding the failure makes every waiting caller get the same
                            // error.
                            asyncSubject.onError(e)
                        }
                    )
                compositeDisposable.add(completable)
                asyncSubject.ignoreElements().onErrorComplete()
                    .subscribe { compositeDisposable.delete(completable) }
                // The work is queued on the same single thread, so its doFinally reset cannot run
                // before this assignment.
                worker = asyncSubject
            }
            val disposable = worker!!.subscribeOn(Schedulers.single())
                .subscribe(emitter::onSuccess, { emitter.tryOnError(it) })
            compositeDisposable.add(disposable)
            emitter.setCancellable { compositeDisposable.remove(disposable) }
        }.subscribeOn(Schedulers.single())
    }

    companion object {
        private const val TAG = "ConcurrentOneWorker"
    }
}
