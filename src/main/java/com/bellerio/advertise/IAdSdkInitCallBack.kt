package com.bellerio.advertise

/** The outcome of an ad platform's start-up. */
interface IAdSdkInitCallBack {
    /**
     * errorMessage is whatever the platform reports and may be null.
     */
    fun onFailed(errorMessage: String?)
    fun onSuccess()
}
