/*
 * Implements ExtauthProviderManager by building one snack bar manager and forwarding login checks,
 * point history message requests and lifecycle binding to it. Construction runs in a fixed order:
 * Dagger fills the two use case fields, those fields are handed to a NaverpaySnackBarManager, and
 * only then is the optional lifecycle attached.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.content.Context
import android.view.View
import androidx.annotation.RestrictTo
import androidx.lifecycle.Lifecycle
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.provider.di.DaggerExtauthProviderComponent
import com.zenvitec.buzzad.benefit.extauth.provider.naverpay.NaverpaySnackBarManager
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ExternalAuthProviderManager(
    private val context: Context,
    lifecycle: Lifecycle?,
) : ExtauthProviderManager {

    private var snackBarManager: SnackBarManager
    lateinit var loadExternalAuthAccountIdUseCase: LoadExternalAuthAccountIdUseCase
    lateinit var loadExternalAuthCurrentProviderUseCase: LoadExternalAuthCurrentProviderUseCase

    init {
        // Must run first, because createSnackBarManager reads both lateinit fields, which throw
        // UninitializedPropertyAccessException if read before injection.
        injectDependencies()
        snackBarManager = createSnackBarManager()
        // Needs snackBarManager already assigned by the line above; a null lifecycle attaches
        // nothing.
        setLifecycle(lifecycle)
    }

    private fun createSnackBarManager(): SnackBarManager {
        return NaverpaySnackBarManager(
            context,
            loadExternalAuthCurrentProviderUseCase,
            loadExternalAuthAccountIdUseCase,
        )
    }

    private fun injectDependencies() {
        DaggerExtauthProviderComponent.factory().create(context).inject(this)
    }

    override fun isLoggedIn(): Boolean {
        return snackBarManager.isLoggedIn()
    }

    override fun requestPointHistoryMessage(view: View, ad: Ad) {
        snackBarManager.requestPointHistoryMessage(view, ad)
    }

    override fun setLifecycle(lifecycle: Lifecycle?) {
        // A null lifecycle is ignored, so nothing is passed to the snack bar manager and whatever
        // observer it already holds is left as is.
        lifecycle?.let {
            snackBarManager.setLifecycleObserver(it)
        }
    }
}
