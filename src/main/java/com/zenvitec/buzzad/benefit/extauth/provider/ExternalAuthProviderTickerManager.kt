/*
 * Drives the native ad ticker from stored external auth state: it builds the ticker text from the
 * current provider's point name, counts ad clicks, and shows the ticker only while a provider is
 * saved and fewer than three clicks are recorded. Dagger fills the three use case fields in init,
 * before any method can run.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.content.Context
import androidx.annotation.RestrictTo
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.IncrementExternalAuthAdClickCountUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAdClickCountUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.provider.di.DaggerExtauthProviderComponent
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderTickerManager

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ExternalAuthProviderTickerManager(private val context: Context) : ExtauthProviderTickerManager {
    lateinit var incrementExternalAuthAdClickCountUseCase: IncrementExternalAuthAdClickCountUseCase
    lateinit var loadExternalAuthAdClickCountUseCase: LoadExternalAuthAdClickCountUseCase
    lateinit var loadExternalAuthCurrentProviderUseCase: LoadExternalAuthCurrentProviderUseCase

    init {
        injectDependencies(context)
    }

    private fun injectDependencies(context: Context) {
        DaggerExtauthProviderComponent.factory().create(context).inject(this)
    }

    override fun getExternalAuthMessage(): String {
        // With no saved provider the point name falls back to an empty string, so the message is
        // still formatted rather than failing.
        val pointName = loadExternalAuthCurrentProviderUseCase.execute()?.pointName ?: ""
        return context.getString(R.string.bz_extauth_native_ad_ticker_message, pointName)
    }

    override fun onClicked() {
        incrementExternalAuthAdClickCountUseCase.execute()
    }

    override fun shouldShowTickerMessage(): Boolean {
        val provider = loadExternalAuthCurrentProviderUseCase.execute()
        val adClickCount = loadExternalAuthAdClickCountUseCase.execute()

        // Example: a saved provider with 2 clicks shows the ticker; at 3 clicks, or with no
        // provider, it stays hidden.
        return provider != null && adClickCount < MAX_AD_CLICK_COUNT
    }

    companion object {
        const val MAX_AD_CLICK_COUNT = 3
    }
}
