/*
 * Builds the objects the config feature needs from a context and config parameters: the request
 * model, the API client, preferences, a mapper and a scheduler. The API client takes its base path
 * from the server URL settings and adds each entry from the header builder as a default header.
 * The nested abstract class declares which implementation is bound to the repository interface and
 * to each of the data and metadata source interfaces.
 */
package com.zenvitec.lib.config.domain

import android.content.Context
import android.content.SharedPreferences
import com.zenvitec.config.api.ConfigServiceApi
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.data.ConfigDataSource
import com.zenvitec.lib.config.data.ConfigLocalDataSource
import com.zenvitec.lib.config.data.ConfigMapper
import com.zenvitec.lib.config.data.ConfigMetadataMemorySource
import com.zenvitec.lib.config.data.ConfigMetadataSource
import com.zenvitec.lib.config.data.ConfigRemoteDataSource
import com.zenvitec.lib.config.data.ConfigRepositoryImpl
import com.zenvitec.lib.config.domain.model.ConfigRequest
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.header.HeaderBuilder
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class ConfigModule(
    private val context: Context,
    private val configParams: ConfigParams
) {

    /**
     * Uses the auth-token header set when configParams carries a token and the default headers
     * otherwise; a null SDK name or version falls back to a fixed value.
     */
    private fun provideHeader() = HeaderBuilder(
        configParams.appId,
        configParams.sdkName ?: "buzz-config",
        configParams.sdkVersion ?: "2.15.1",
        configParams.sdkVersionCode
    ).run {
        configParams.authToken?.let { buildHeadersWithAuthToken(context, it) }
            ?: buildDefaultHeaders(context)
    }

    fun provideConfigRequest(): ConfigRequest {
        return ConfigRequest(
            configParams.appId,
            unitId = configParams.unitId,
            ifa = configParams.ifa,
            sdkVersion = configParams.sdkVersion,
            sdkName = configParams.sdkName
        )
    }

    fun provideConfigServiceApi(): ConfigServiceApi {
        return ConfigServiceApi().apply {
            apiClient.basePath = ServerUrlSettings.get(ServerDomain.BASE).url
            provideHeader().forEach { (key, value) ->
                apiClient.addDefaultHeader(key, value)
            }
        }
    }

    fun provideSharedPrefs(): SharedPreferences {
        // The preferences file name is fixed, so renaming it would leave values stored under the
        // old file unread.
        return context.getSharedPreferences("configPrefs-v1", Context.MODE_PRIVATE)
    }

    fun provideMapper(): ConfigMapper {
        return ConfigMapper()
    }

    fun provideMainScheduler(): Scheduler {
        return Schedulers.io()
    }

    /**
     * Each method maps an implementation to the interface it is bound as; the remote and local
     * sources both bind to the same ConfigDataSource type.
     */
    abstract class ConfigBindingModule {

        abstract fun bindConfigRepository(repository: ConfigRepositoryImpl): ConfigRepository

        abstract fun bindConfigRemoteDataSource(dataSource: ConfigRemoteDataSource): ConfigDataSource

        abstract fun bindConfigLocalDataSource(dataSource: ConfigLocalDataSource): ConfigDataSource

        abstract fun bindConfigMetadataSource(dataSource: ConfigMetadataMemorySource): ConfigMetadataSource
    }
}
