package com.zenvitec.bi.data.repository.app

import com.zenvitec.bi.entity.AppInfo

/**
 * Holds the app info once the host app sets it; until then events are sent without app_id and guid.
 */
class AppInfoHolder {
    @Volatile
    var appInfo: AppInfo? = null
}
