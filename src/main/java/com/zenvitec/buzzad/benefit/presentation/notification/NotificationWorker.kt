/*
 * Runs as a WorkManager job that waits for a user session key, then either posts an ad-driven push
 * notification or clears the one already shown. createWork joins the steps into one Rx stream. The
 * stream polls for the session key and asks PushRepository whether to notify or clear. On the
 * notify path it preloads the feed to check that its first ad is usable, picks the remote config
 * entry for the current hour, loads its icon with Picasso, then hands the result to
 * NotificationUpdater and records when it notified. A shared NotificationInfo carries the chosen
 * entry and icon between steps, and every outcome, errors and timeouts included, ends the work as
 * success.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfig
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfigEntry
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.notification.domain.NotificationInfo
import com.zenvitec.lib.BuzzLog
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The primary constructor takes every collaborator directly, so tests can pass substitutes;
 * WorkManager's default factory calls the two-argument constructor below instead.
 */
class NotificationWorker internal constructor(
    private val context: Context,
    workerParams: WorkerParameters,
    private val authManager: AuthManager,
    private val notificationUpdater: NotificationUpdater,
    private val pushRepository: PushRepository,
    private val pushConfig: PushConfig
) : RxWorker(context, workerParams) {
    private val logTag = "NotificationWorker"
    /**
     * Each worker builds its own Picasso instance, and createWork shuts it down when the stream
     * ends, so it must not be shared or reused after one run.
     */
    private val picasso: Picasso = Picasso.Builder(context)
            .build()
    /**
     * Keeps a strong reference to the active Picasso target, because Picasso holds targets only
     * weakly; without this field the callback could be collected before the icon arrives.
     */
    private var iconTarget: Target? = null

    /**
     * Pulls dependencies from the BuzzAdBenefitBase singleton and throws IllegalStateException
     * when no push config has been set, so the worker fails at construction before any work
     * starts.
     */
    constructor(context: Context, workerParams: WorkerParameters) : this(
            context, workerParams,
            authManager = BuzzAdBenefitBase.getInstance().core.authManager,
            notificationUpdater = DefaultNotificationUpdater(),
            pushRepository = PushRepository(
                    PreferenceStore(context, BuzzAdBenefitBase.getInstance().core.appId),
                    PushHourParser(context)
            ),
            pushConfig = (BuzzAdBenefitBase.getInstance().config.pushConfig ?: throw IllegalStateException("PushConfig is not set")) as PushConfig
    )

    override fun createWork(): Single<Result> {
        return Single.create { emitter: SingleEmitter<Result> ->

            val notificationInfo: NotificationInfo = NotificationInfo(userProfile = authManager.userProfile)

            // waitSessionKeyProcess emits at most one item, so each later step runs at most once;
            // if no key appears within about 2 seconds the stream completes and nothing else runs.
            val disposable = waitSessionKeyProcess()
                    .flatMap {
                        // Notify is checked before clear, so when the repository reports both,
                        // only the notify path runs.
                        when {
                            pushRepository.needToNotify() -> {
                                // The Boolean from the preload is ignored; only its success lets
                                // the chain continue, while an invalid ad or a preload error skips
                                // the notification.
                                return@flatMap checkIfFirstFeedAdIsValid().toObservable()
                            }
                            pushRepository.needToClearNotification() -> {
                                BuzzLog.d(logTag, "BuzzAdPush createWork clearNotification")
                                val notificationManager = NotificationManagerCompat.from(context)
                                // Cancels by the configured notification id, then completes empty
                                // so no later step runs.
                                notificationManager.cancel(pushConfig.notificationId)
                                return@flatMap Observable.empty()
                            }
                            else -> return@flatMap Observable.empty()
                        }
                    }
                    .flatMapSingle {
                        return@flatMapSingle requestNotification()
                    }
                    .flatMapSingle { pushRemoteConfigEntry ->
                        notificationInfo.pushRemoteConfigEntry = pushRemoteConfigEntry
                        // The entry is stored on notificationInfo so the icon and show steps can
                        // read it.
                        return@flatMapSingle getIconBitmap(notificationInfo)
                    }
                    .flatMapSingle {

                        BuzzLog.d(logTag, "BuzzAdPush createWork updateNotification")
                        return@flatMapSingle showNotification(notificationInfo)
                    }
                    .timeout(30000, TimeUnit.MILLISECONDS)
                    .doFinally { picasso.shutdown() }
                    .subscribe({
                        BuzzLog.d(logTag, "BuzzAdPush createWork onSuccess result $it")
                        // All three terminal paths report success, so WorkManager never retries
                        // this work. The 30-second timeout errors the chain whenever the wait for
                        // the next item, counted from subscription, exceeds 30 s.
                        emitter.onSuccess(ListenableWorker.Result.success())
                    }, {
                        BuzzLog.d(logTag, "${it.message}")
                        emitter.onSuccess(ListenableWorker.Result.success())
                        // Throwable (Fail)
                    }, {
                        BuzzLog.d(logTag, "BuzzAdPush createWork onCompleted")
                        emitter.onSuccess(ListenableWorker.Result.success())
                    })
            // Disposing the Single, for example when WorkManager stops the worker, disposes the
            // inner chain, which also triggers picasso.shutdown through doFinally.
            emitter.setDisposable(disposable)
        }
    }

    @VisibleForTesting
    fun loadPushRemoteConfig(): PushRemoteConfig? {
        return pushRepository.pushRemoteConfig
    }

    private fun checkIfFirstFeedAdIsValid(): Single<Boolean> {
        return Single.create { emitter: SingleEmitter<Boolean> ->
            BuzzLog.d(logTag, "BuzzAdPush preload")
            val feedHandler = FeedHandler(pushConfig.unitId)

            // A fresh FeedHandler is preloaded for the configured unit, and only its first native
            // ad is checked.
            feedHandler.preload(object : FeedHandler.FeedPreloadListener {
                override fun onPreloaded() {
                    if (isValidNativeAd(feedHandler.firstNativeAd)) {
                        emitter.onSuccess(true)
                    } else {
                        // tryOnError drops the error when the Single is already disposed, for
                        // instance after a timeout, instead of routing it to RxJava's global error
                        // handler.
                        emitter.tryOnError(IllegalStateException("BuzzAdPush onPreloaded Invalid NativeAd"))
                    }
                }

                override fun onError(error: AdError?) {
                    if (!emitter.isDisposed) {
                        emitter.tryOnError(IllegalStateException("BuzzAdPush preloadNativeAd onError"))
                    }
                }
            })
        }
    }

    private fun getIconBitmap(notificationInfo: NotificationInfo): Single<Boolean> {
        // Errors only when no config entry is stored; the previous step sets one before this runs.
        return Single.create { emitter: SingleEmitter<Boolean> ->
            notificationInfo.pushRemoteConfigEntry?.let { pushRemoteConfigEntry ->
                fetchBitmap(pushRemoteConfigEntry.icon, object : ImageLoadListener {
                    override fun onSuccess(bitmap: Bitmap?) {
                        notificationInfo.iconBitmap = bitmap
                        emitter.onSuccess(true)
                    }

                    // A failed or missing icon is not fatal: the step still succeeds and the
                    // notification is shown without a fetched bitmap.
                    override fun onError() {
                        BuzzLog.d(logTag, "PushRemoteConfigEntry does not have icon.")
                        emitter.onSuccess(true)
                    }
                })
            } ?: emitter.tryOnError(IllegalStateException("BuzzAdPush fail to load icon bitmap"))
        }
    }

    /**
     * The notify time is recorded only after the update call returns.
     */
    private fun updateNotification(pushRemoteConfigEntry: PushRemoteConfigEntry, iconBitmap: Bitmap?) {
        notificationUpdater.update(context, pushRemoteConfigEntry, iconBitmap, pushConfig)
        pushRepository.setLastNotifiedAt()
    }

    /**
     * A null url reports onError right away, which getIconBitmap treats as no icon.
     */
    private fun fetchBitmap(url: String?, listener: ImageLoadListener) {
        url?.run {
            picasso.load(url).into(object : Target {
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {/*no-ops*/
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    BuzzLog.e(logTag, "Failed to fetch bitmap.")
                    listener.onError()
                }

                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    listener.onSuccess(bitmap)
                }
            }.also { iconTarget = it })
        } ?: run {
            listener.onError()
        }
    }

    /**
     * A null nativeAd is invalid, and so is any ad missing one field; for example, an ad with all
     * text set but reward 0 is rejected, as is one whose creative is null, since its clickUrl then
     * reads as null.
     */
    private fun isValidNativeAd(nativeAd: NativeAd?): Boolean {
        return nativeAd?.run {
            !ad.title.isNullOrEmpty()
                    && !ad.description.isNullOrEmpty()
                    && !ad.creative?.clickUrl.isNullOrEmpty()
                    && !ad.callToAction.isNullOrEmpty()
                    && ad.reward > 0
        } ?: false
    }

    private fun waitSessionKeyProcess(): Observable<Boolean?> {
        BuzzLog.d(logTag, "BuzzAdPush waitSessionKeyProcess")

        // succeed is shared between the inner emitter and takeWhile, so once a key is seen, the
        // next tick ends the interval.
        var succeed = false

        // Polls every 100 ms and checks on the main thread, for up to 20 ticks, so the first check
        // is at 100 ms and the last near 2 s.
        return Observable.interval(100, 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .take(20) // WAIT 100 * 20 = 2SEC MAX
                .takeWhile { !succeed }
                .flatMap {
                    // Each tick emits true only when the session key is non-empty, then completes,
                    // so ticks without a key add nothing downstream.
                    Observable.create<Boolean> { emitter: ObservableEmitter<Boolean> ->
                        val sessionKey = BuzzAdBenefitBase.getInstance().core.userProfile?.sessionKey
                        if (sessionKey.isNullOrEmpty().not()) {
                            succeed = true
                            BuzzLog.d(logTag, "BuzzAdPush waitSessionKeyProcess $it session key found")
                            if (emitter.isDisposed.not()) {
                                emitter.onNext(succeed)
                            }
                        }
                        if (emitter.isDisposed.not()) {
                            emitter.onComplete()
                        }
                    }
                }
    }

    private fun requestNotification(): Single<PushRemoteConfigEntry> {
        return Single.create { emitter: SingleEmitter<PushRemoteConfigEntry> ->
            val pushRemoteConfig = loadPushRemoteConfig()
            BuzzLog.d(logTag, "BuzzAdPush requestNotification pushRemoteConfig = $pushRemoteConfig")

            pushRemoteConfig?.let {
                // HOUR_OF_DAY ranges from 0 to 23 in the device's default time zone, for example
                // 14 at 14:30, and selects the entry for that hour.
                val pushRemoteConfigEntity = pushRemoteConfig.getPushRemoteConfigEntity(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                pushRemoteConfigEntity?.let { entity -> emitter.onSuccess(entity) }
                        ?: emitter.tryOnError(IllegalStateException("BuzzAdPush pushRemoteConfigEntity is empty"))
            } ?: emitter.tryOnError(IllegalStateException("BuzzAdPush pushRemoteConfig is empty"))

        }
    }

    private fun showNotification(notificationInfo: NotificationInfo): Single<Boolean> {
        // updateNotification runs synchronously here, and an exception it throws becomes this
        // Single's error.
        return Single.create<Boolean> { emitter: SingleEmitter<Boolean> ->
            notificationInfo.pushRemoteConfigEntry?.let { pushRemoteConfigEntry ->
                updateNotification(pushRemoteConfigEntry, notificationInfo.iconBitmap)
                emitter.onSuccess(true)
            } ?: emitter.tryOnError(IllegalStateException("BuzzAdPush ad is not valid"))
        }
    }

    /**
     * Callback used by fetchBitmap; onSuccess passes on whatever bitmap Picasso delivers, which
     * may be null.
     */
    interface ImageLoadListener {
        fun onSuccess(bitmap: Bitmap?)
        fun onError()
    }

    companion object {
        private val className = NotificationWorker::class.java.name
    }
}
