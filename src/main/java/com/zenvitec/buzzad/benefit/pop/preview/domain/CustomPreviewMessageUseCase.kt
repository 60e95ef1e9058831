/*
 * Binds the injected pop unit id to a repository and exposes the preview message operations to
 * callers. Nearly every member delegates directly to the repository. updateConfig asks the
 * repository whether an update is due and, if so, starts an asynchronous fetch for this unit and
 * saves the returned config. A failed fetch is ignored here.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain

import com.zenvitec.buzzad.benefit.pop.di.PopUnitId
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig

internal class CustomPreviewMessageUseCase(
    @PopUnitId private val unitId: String,
    private val repository: CustomPreviewMessageRepository) {

    val TAG: String = "CustomPreviewMsgApiUseCase"

    /**
     * Read from the repository on each access, not cached, so it reflects the most recently saved
     * config.
     */
    val message: String?
        get() = repository.message

    val iconUrl: String?
        get() = repository.iconUrl

    val landingUrl: String?
        get() = repository.landingUrl

    fun updateConfig() {
        // Skips the network request entirely when the repository says no update is due.
        if (repository.shouldUpdate()) {
            // Only onSuccess is overridden, so any other callback on the listener interface keeps
            // its default behaviour.
            repository.fetchConfig(unitId, object : CustomPreviewMessageRepository.OnFetchedListener {
                override fun onSuccess(customPreviewMessageConfig: CustomPreviewMessageConfig) {
                    // Runs later, after updateConfig has already returned, so callers cannot rely
                    // on the new config being saved right after calling updateConfig.
                    repository.saveConfig(customPreviewMessageConfig)
                }
            })
        }
    }

    fun canShowCustomPreviewMessage(timestampInMillis: Long): Boolean {
        return repository.canShowCustomPreviewMessage(timestampInMillis)
    }

    fun setLastShownTime(lastShownTime: Long) {
        repository.saveLastShownTime(lastShownTime)
    }

    fun increaseImpressionCount() {
        repository.increaseImpressionCount()
    }

    fun increaseClickCount() {
        repository.increaseClickCount()
    }

    fun isValidPeriodAndTime(timestampInMillis: Long, customPreviewMessageConfig: CustomPreviewMessageConfig): Boolean {
        return repository.isValidPeriodAndTime(timestampInMillis, customPreviewMessageConfig)
    }

    fun getCustomPreviewMessageConfig(): CustomPreviewMessageConfig? {
        return repository.getCustomPreviewMessageConfig()
    }

    fun resetFrequencyCappingCountIfNeeded() {
        repository.resetFrequencyCappingCountIfNeeded()
    }

}
