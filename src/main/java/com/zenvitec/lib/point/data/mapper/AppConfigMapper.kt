package com.zenvitec.lib.point.data.mapper

import com.zenvitec.lib.point.data.model.AppConfigEntity
import com.zenvitec.lib.point.domain.model.PointAppConfig

/**
 * The point server's app config to the domain model; the server sends no point rate, so it is 0.
 */
class AppConfigMapper {
    fun transformFrom(entity: AppConfigEntity): PointAppConfig =
        PointAppConfig(entity.minRedeemAmount, entity.autoRedeem, 0)
}
