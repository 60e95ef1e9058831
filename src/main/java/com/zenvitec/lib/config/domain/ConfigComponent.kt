/*
 * RemoteConfig's init calls inject so its useCase is filled before use.
 */
package com.zenvitec.lib.config.domain

import com.zenvitec.lib.config.RemoteConfig

interface ConfigComponent {
    fun inject(remoteConfig: RemoteConfig)
}
