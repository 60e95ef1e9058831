/*
 * Contract for anything that supplies the points app config and balance as RxJava Singles.
 */
package com.zenvitec.lib.point.data.source

import com.zenvitec.lib.point.domain.model.PointAppConfig

import io.reactivex.Single

interface PointDataSource {
    val appConfig: Single<PointAppConfig>

    val balance: Single<Int>
}
