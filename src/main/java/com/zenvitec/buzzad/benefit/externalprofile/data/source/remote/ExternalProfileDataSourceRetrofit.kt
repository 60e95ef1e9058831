/*
 * Serves external profile requests for a unit id by passing them directly to the injected
 * ExternalProfileServiceApi and returning its Single unchanged.
 */
package com.zenvitec.buzzad.benefit.externalprofile.data.source.remote

import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi
import com.zenvitec.buzzad.benefit.externalprofile.data.model.ExternalProfile
import com.zenvitec.buzzad.benefit.externalprofile.data.source.ExternalProfileDataSource

import io.reactivex.Single

class ExternalProfileDataSourceRetrofit(private val serviceApi: ExternalProfileServiceApi) : ExternalProfileDataSource {
    override fun getExternalProfile(unitId: String): Single<ExternalProfile> {
        // There is no mapping or caching, and API errors reach subscribers as they are.
        return serviceApi.getExternalProfile(unitId)
    }
}
