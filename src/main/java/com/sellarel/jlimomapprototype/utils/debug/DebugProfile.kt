package com.sellarel.jlimomapprototype.utils.debug

/** The profile that DebugUtils fills for debugging, and whether that mode is on. */
object DebugProfile {
    var custId: String = ""
    var email: String = ""
    var compId: String = ""
    var phoneNumber: String = ""
    /**
     * Off until set. Nothing here is saved, so all of it resets with the process.
     */
    var debugProfileMode: Boolean = false
}
