/*
 * Domain contract that exposes the points app config and balance as single-value Rx streams.
 */
package com.zenvitec.lib.point.domain.repository

import com.zenvitec.lib.point.domain.model.PointAppConfig

import io.reactivex.Single

interface PointRepository {
    val appConfig: Single<PointAppConfig>

    val balance: Single<Int>
}
