/*
 * Feature configuration holding two optional extauth factories and a required
 * CheckLoginActionFactory. Java callers read them as plain fields through @JvmField.
 */
package com.zenvitec.buzzad.benefit.core.extauth

import com.zenvitec.buzzad.benefit.config.FeatureConfig
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManagerFactory
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderTickerManagerFactory
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory
import com.zenvitec.buzzad.benefit.presentation.login.DefaultCheckLoginActionFactory

import kotlin.jvm.JvmField

class ExtauthProviderConfig(
    @JvmField val extauthProviderManagerFactory: ExtauthProviderManagerFactory?,
    @JvmField val extauthProviderTickerManagerFactory: ExtauthProviderTickerManagerFactory?,
    @JvmField val feedOpenActionFactory: CheckLoginActionFactory
) : FeatureConfig {

    /**
     * The no-argument form leaves both extauth factories null and uses a new
     * DefaultCheckLoginActionFactory.
     */
    constructor() : this(
        null,
        null,
        DefaultCheckLoginActionFactory()
    )
}
