/*
 * Gets Config from the remote service. The API call and the mapping step are wrapped in a lambda
 * that the secondary constructor hands to ConcurrentOneWorker. getAllConfig calls worker.run() and
 * then moves results onto the given scheduler. This source only reads. Values are looked up and
 * saved through the local data source, which the repository coordinates.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.config.api.ConfigServiceApi
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.data.worker.ConcurrentOneWorker
import com.zenvitec.lib.config.data.worker.DefaultWorker
import com.zenvitec.lib.config.domain.model.Config
import com.zenvitec.lib.config.domain.model.ConfigRequest

import io.reactivex.Scheduler
import io.reactivex.Single

class ConfigRemoteDataSource(
    private val scheduler: Scheduler,
    private val worker: DefaultWorker<Config>
) : ConfigDataSource {
    /**
     * Builds the worker out of the API, the request parameters and the mapper, so callers do not
     * have to create a DefaultWorker themselves.
     */
    constructor(
        configServiceApi: ConfigServiceApi,
        scheduler: Scheduler,
        configRequest: ConfigRequest,
        mapper: ConfigMapper
    ) : this(
        scheduler = scheduler,
        worker = ConcurrentOneWorker {
            BuzzLog.d(TAG, "Fetch config from remote: appId=${configRequest.appId}, unitId=${configRequest.unitId}")
            // When unitId is null, "0" is sent instead. The configs list from the response is then
            // mapped into one Config.
            val configs = configServiceApi.listConfigs(
                configRequest.appId,
                configRequest.unitId?.toString() ?: "0",
                configRequest.ifa
            ).configs
            mapper.transform(configs)
        }
    )

    override fun getAllConfig(): Single<Config> {
        // Only the downstream delivery moves to the scheduler. The thread that does the fetch is
        // decided by the worker.
        return worker.run()
            .observeOn(scheduler)
    }

    override fun getValue(key: String): String {
        throw RuntimeException("Get config value for key for remote data source is not implemented.")
    }

    override fun updateConfig(config: Config) {
        throw RuntimeException("Update config for remote data source is not implemented.")
    }

    companion object {
        private const val TAG = "ConfigRemoteDataSource"
    }
}
