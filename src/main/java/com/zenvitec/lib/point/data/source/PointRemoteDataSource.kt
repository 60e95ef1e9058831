/*
 * Fetches the points app config and balance through the service API. Each blocking call is wrapped
 * in a lazy Single that runs on the IO scheduler.
 */
package com.zenvitec.lib.point.data.source

import com.zenvitec.lib.point.data.mapper.AppConfigMapper
import com.zenvitec.lib.point.domain.model.PointAppConfig
import com.zenvitec.point.api.PointServiceApi

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PointRemoteDataSource(private val pointServiceApi: PointServiceApi, authToken: String): PointDataSource {
    init {
        // Headers are set once at construction, so every later request on this client carries the
        // bearer token and asks for an uncompressed body.
        pointServiceApi.apiClient.addDefaultHeader("accept-encoding", "identity")
        pointServiceApi.apiClient.addDefaultHeader("Authorization", "Bearer " + authToken)
    }

    override val appConfig: Single<PointAppConfig>
        get() {
            // The call runs only on subscribe. Any throw, including a mapping failure, becomes an
            // error that is dropped if the subscriber has already disposed.
            val single = Single.create<PointAppConfig> { emitter ->
                try {
                    val mapper = AppConfigMapper()
                    emitter.onSuccess(mapper.transformFrom(pointServiceApi.appConfig))
                } catch (e: Throwable) {
                    emitter.tryOnError(e)
                }
            }
            return single.subscribeOn(Schedulers.io())
        }

    override val balance: Single<Int>
        get() {
            val single = Single.create<Int> { emitter ->
                try {
                    // The amount arrives as text, so a value like "12.5" makes parseInt throw and
                    // is emitted as an error.
                    emitter.onSuccess(Integer.parseInt(pointServiceApi.balance.amount))
                } catch (e: Exception) {
                    emitter.tryOnError(e)
                }
            }
            return single.subscribeOn(Schedulers.io())
        }
}
