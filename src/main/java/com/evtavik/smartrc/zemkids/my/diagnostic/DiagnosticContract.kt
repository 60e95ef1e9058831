package com.evtavik.smartrc.zemkids.my.diagnostic

import com.evtavik.smartrc.server.kes.RespContents

/**
 * KES diagnostic requests of the diagnostic test screen: idea, English and reading diagnoses and
 * series evaluations. Each result goes back through DiagnosticView.onResult.
 */
interface DiagnosticContract {
    fun requestDiagnosticIdeaList(id: String)
    fun requestStoreDiagnosticIdea(id: String, contents: RespContents)
    fun requestDiagnosticEnglishList(id: String, level: String)
    fun requestStoreDiagnosticEnglish(id: String, contents: RespContents)
    fun requestStoreDiagnosticReading(id: String, contents: RespContents)
    fun requestSeriesEvaluationList(id: String, serise: String)
    fun requestStoreSeriesEvaluation(id: String, contents: RespContents)
    fun requestSearchDiagnosticEnglishReport(profiledId: String)
}
