/*
 * Sends a report body through the repository and publishes Loading followed by the returned
 * ResourceApp. Observers only see this as a read-only SharedFlow.
 */
package com.belmevex.heychina.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belmevex.heychina.data.model.PostBodyReport
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseReport
import com.belmevex.heychina.repository.ReportRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ReportViewModel @Inject constructor(
    app: Application,
    private val reportRepository: ReportRepository
): AndroidViewModel(app) {

    private val _stateFlowReport = MutableStateFlow<ResourceApp<ResponseReport>>(ResourceApp.Idle)
    /**
     * Behind the SharedFlow type this is still a StateFlow. New collectors immediately get the
     * latest value, and an emitted value equal to the current one is not delivered again.
     */
    val stateFlowReport: SharedFlow<ResourceApp<ResponseReport>> = _stateFlowReport.asSharedFlow()



    fun getStateReport(postBodyReport: PostBodyReport) {
        viewModelScope.launch {
            _stateFlowReport.emit(ResourceApp.Loading)
            _stateFlowReport.emit(reportRepository.sendReport(postBodyReport))
        }
    }
}
