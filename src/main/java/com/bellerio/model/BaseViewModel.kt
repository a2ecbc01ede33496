package com.bellerio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models (motto, weather), which the screens get from ViewModelProvider.
 */
abstract class BaseViewModel : ViewModel() {

    /** Whether a load is running; set to false when a load ends without data. */
    val mLoading = MutableLiveData<Boolean>()

    /**
     * The same LiveData as mLoading, for the screens that watch for a failed load: the view models
     * set mLoading to false only where a load ends without data.
     */
    val failedData: MutableLiveData<Boolean> = mLoading

    /** False when a request could not be made for want of a network. */
    val networkState = MutableLiveData<Boolean>()
}
