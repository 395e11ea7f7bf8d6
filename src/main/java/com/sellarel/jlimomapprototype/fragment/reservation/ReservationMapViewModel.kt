package com.sellarel.jlimomapprototype.fragment.reservation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ReservationMapViewModel: ViewModel() {
    /**
     * Keyed by jobId; the map is changed in place, so observers are not notified.
     */
    private val _cashPopupMap by lazy { MutableLiveData<HashMap<Int, Boolean>>(hashMapOf()) }

    //Return
    // - If the cash pop up has been seen before for the jobId
    // - If the cash pop up hasn't been seen before, save that it has been seen and return false
    fun showedCashPopupBefore(jobId: Int): Boolean {
        // Ids of zero or below are never reported as seen; each call stores true and returns
        // false.
        if (_cashPopupMap.value!!.contains(jobId) && jobId > 0) {
            return _cashPopupMap.value!![jobId]!!
        } else {
            _cashPopupMap.value!![jobId] = true
            return false
        }
    }
}
