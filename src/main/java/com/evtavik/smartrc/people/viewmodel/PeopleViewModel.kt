package com.evtavik.smartrc.people.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.evtavik.smartrc.people.data.PeopleInfo
import com.evtavik.smartrc.people.repository.PeopleInfoRepository

/**
 * Holds the person page's data across configuration changes. The repository posts each EUXP reply
 * (null when it failed) to the live data the activity observes.
 */
class PeopleViewModel : ViewModel() {

    private val repository = PeopleInfoRepository()

    fun peopleInfoLiveData(): LiveData<PeopleInfo> = repository.getLiveData()

    fun loadPeopleInfo(prsId: String, imagePath: String?) {
        repository.loadPeopleInfo(prsId, imagePath)
    }
}
