/*
 * Switches on a debug profile by storing its four values in DebugProfile's shared fields, and
 * reports that flag.
 */
package com.sellarel.jlimomapprototype.utils.debug

object DebugUtils {

    @JvmStatic
    fun setDebugProfile(custId: String, email : String, compId: String, phoneNumber: String) {
        DebugProfile.custId = custId
        DebugProfile.email = email
        DebugProfile.compId = compId
        DebugProfile.phoneNumber = phoneNumber
        // Nothing here turns the flag off again.
        DebugProfile.debugProfileMode = true
    }

    @JvmStatic
    fun isDebugProfileModeOn(): Boolean {
        return DebugProfile.debugProfileMode
    }
}
