/*
 * Declares the report screen's presenter operations for refreshing, loading reports and requesting
 * or updating profiles.
 */
package com.evtavik.smartrc.zemkids.my.report

interface ZemMyReportPresenter {
    fun showError(errMsg: String)
    fun refresh()
    fun loadReport(type: String)
    fun requestProfile(type: String)
    fun updateProfile(name: String, key: String)
    fun requestReport(profileId: String, type: String)
}
