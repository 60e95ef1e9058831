/*
 * Answers both points properties by forwarding to the injected data source, with no caching or
 * mapping.
 */
package com.zenvitec.lib.point.data.repository

import com.zenvitec.lib.point.data.source.PointDataSource
import com.zenvitec.lib.point.domain.model.PointAppConfig
import com.zenvitec.lib.point.domain.repository.PointRepository

import io.reactivex.Single

class PointRepositoryImpl(private val pointDataSource: PointDataSource) : PointRepository {

    /**
     * The custom getter asks the data source again on every read.
     */
    override val appConfig: Single<PointAppConfig>
        get() = pointDataSource.appConfig

    override val balance: Single<Int>
        get() = pointDataSource.balance

}
