/*
 * Exposes per-unit remote feed flags as Rx Singles, refreshing the unit's RemoteConfig before each
 * read. Each flag getter builds a new Completable that calls update() on the RemoteConfig that
 * BuzzAdBenefitBase returns for unitId. On success the JSON UI config is merged into configMap,
 * and only then does the flag get read. Construction starts one refresh of its own whose errors
 * are only logged. A SharedPreferences override can turn the new UI on even when the remote flag
 * is false.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedRemoteConfigUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.dagger.base.qualifier.UnitId
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.RemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
internal class FeedRemoteConfigService(
    private val context: Context,
    @UnitId private val unitId: String,
    remoteConfigUseCase: FeedRemoteConfigUseCase,
) {
    private val gson = Gson()
    private val configMap = HashMap<String, JsonElement>()

    /**
     * Obtained once, when the service is built; every caller shares this same Single instance.
     */
    val feedRemoteConfig: Single<FeedRemoteConfig> = remoteConfigUseCase.load()

    /**
     * Every access builds a new chain, so each subscription triggers its own update() before the
     * flag is read.
     */
    val isFeedRouletteEnabled: Single<Boolean>
        get() = createUpdateObservable()
            .andThen(Single.fromCallable { fetchRemoteConfig().getBoolean(FEED_ROULETTE_ENABLED, false) })
            .onErrorResumeNext { throwable -> fallbackRouletteEnabled(throwable) }

    val isNewUiEnabled: Single<Boolean>
        get() = createUpdateObservable()
            .andThen(
                Single.fromCallable {
                    // The flag comes out true when either source is true, for example remote false
                    // and forced true. This chain has no error fallback, so an update failure
                    // reaches the subscriber.
                    fetchRemoteConfig().getBoolean(FEED_NEW_UI_ENABLED, false) || isNewUiForced(context)
                }
            )

    /**
     * The throwable is ignored; the flag is read from whatever the RemoteConfig currently holds,
     * defaulting to false.
     */
    private fun fallbackRouletteEnabled(throwable: Throwable): SingleSource<Boolean> =
        Single.just(fetchRemoteConfig().getBoolean(FEED_ROULETTE_ENABLED, false))

    private fun updateRemoteConfig(emitter: CompletableEmitter) {
        // The update runs on the io scheduler, and its callbacks, including the UI config parse,
        // run on the main thread.
        fetchRemoteConfig().update()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { completeUpdate(emitter) },
                { throwable -> emitUpdateError(emitter, throwable) }
            )
    }

    private fun emitUpdateError(emitter: CompletableEmitter, throwable: Throwable) {
        // tryOnError does not route the error to the global Rx handler when the subscriber has
        // already disposed.
        emitter.tryOnError(throwable)
    }

    private fun logUpdateError(throwable: Throwable) {
        BuzzLog.e(TAG, "Failed to update remote config", throwable)
    }

    private fun fetchRemoteConfig(): RemoteConfig = BuzzAdBenefitBase.getInstance().getRemoteConfig(unitId)

    private fun completeUpdate(emitter: CompletableEmitter) {
        // Runs before onComplete so that configMap is filled before the andThen flag read runs.
        loadUiConfig()
        emitter.onComplete()
    }

    private fun loadUiConfig() {
        val configMapString = fetchRemoteConfig().getString(FEED_UI_CONFIG, "")
        // A missing key yields "", so nothing is parsed and earlier entries stay. putAll
        // overwrites duplicate keys but never removes a key.
        if (configMapString.isNotBlank()) {
            try {
                val type = object : TypeToken<HashMap<String, JsonElement>>() {}.type
                val map = gson.fromJson<HashMap<String, JsonElement>>(configMapString, type)
                configMap.putAll(map)
            } catch (e: Exception) {
                // Any parse failure, including malformed JSON, leaves configMap unchanged, and the
                // update still completes.
                BuzzLog.e(TAG, "Failed to parse remote config data", e)
            }
        }
    }

    private fun createUpdateObservable(): Completable = Completable.create { emitter ->
        updateRemoteConfig(emitter)
    }

    // Refresh the remote config right away; a failure is only logged.
    init {
        // The Disposable is dropped, which is why CheckResult is suppressed on the class.
        createUpdateObservable().subscribe(
            { },
            { throwable -> logUpdateError(throwable) }
        )
    }

    companion object {
        private const val TAG = "FeedRemoteConfigService"

        @VisibleForTesting
        const val FEED_ROULETTE_ENABLED = "buzzad_feed_roulette_enabled"

        private const val FEED_NEW_UI_ENABLED = "buzzad_feed_new_ui_enabled"
        private const val FEED_UI_CONFIG = "buzzad_feed_ui_config"

        private const val STORE_FEED_REMOTE_CONFIG_SERVICE = "STORE_FEED_REMOTE_CONFIG_SERVICE"
        private const val KEY_NEW_UI_FORCED = "KEY_NEW_UI_FORCED"

        /**
         * Reads a private preferences file and defaults to false when the override was never set.
         */
        @JvmStatic
        fun isNewUiForced(context: Context): Boolean =
            context.getSharedPreferences(STORE_FEED_REMOTE_CONFIG_SERVICE, Context.MODE_PRIVATE)
                .getBoolean(KEY_NEW_UI_FORCED, false)

        /**
         * The edit block from core-ktx uses apply(), so the write is asynchronous.
         */
        @JvmStatic
        fun setNewUiForced(context: Context, newUiForced: Boolean) =
            context.getSharedPreferences(STORE_FEED_REMOTE_CONFIG_SERVICE, Context.MODE_PRIVATE).edit {
                putBoolean(KEY_NEW_UI_FORCED, newUiForced)
            }
    }
}
