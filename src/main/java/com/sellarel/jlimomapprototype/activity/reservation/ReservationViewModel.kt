/*
 * Holds the reservation screen's choice between shuttle and rider display. It starts in shuttle
 * mode when the current profile has a shuttle bus URL.
 */
package com.sellarel.jlimomapprototype.activity.reservation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.sellarel.jlimomapprototype.JLimoMapPrototype
import com.sellarel.jlimomapprototype.appdata.AppState
import com.sellarel.jlimomapprototype.data.UserDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class ReservationViewModel : ViewModel() {

    @Inject
    lateinit var userDataSource: UserDataSource

    private val _isEnableShuttleMode = MutableLiveData<Boolean>(
        AppState.getCurrentProfile(JLimoMapPrototype.getContext(), true).features.shuttleBusUrl.isNullOrEmpty().not()
    )

    val isEnableShuttleMode: LiveData<Boolean> = _isEnableShuttleMode

    /**
     * This is read once at construction: a profile with no shuttle bus URL gives false and so
     * RIDER. Later calls to setIsEnableShuttleMode do not change the display mode.
     */
    private val _displayMode = MutableStateFlow(
        if (_isEnableShuttleMode.value == true) DisplayMode.SHUTTLE else DisplayMode.RIDER
    )
    val displayMode = _displayMode.asLiveData()

    fun setIsEnableShuttleMode(isEnable: Boolean) {
        _isEnableShuttleMode.value = isEnable
    }

    fun toggleDisplayMode() {
        // Flips between the two modes, and any other value is left as it is.
        when (_displayMode.value) {
            DisplayMode.RIDER -> {
                _displayMode.value = DisplayMode.SHUTTLE
            }

            DisplayMode.SHUTTLE -> {
                _displayMode.value = DisplayMode.RIDER
            }

            else -> {}
        }
    }
}
