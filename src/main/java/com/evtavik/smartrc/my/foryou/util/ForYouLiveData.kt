package com.evtavik.smartrc.my.foryou.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * LiveData that hands every posted value to its observers. MutableLiveData.postValue keeps only the
 * latest value until the main thread runs, but the recommend blocks arrive one after another and
 * each of them has to be shown.
 */
class ForYouLiveData<T> : MutableLiveData<T>() {
    private val handler = Handler(Looper.getMainLooper())

    override fun postValue(value: T) {
        handler.post { setValue(value) }
    }
}
