/*
 * Picks a place or geocode provider from an ordered preference list, and copies an Address into a
 * Ws_Address. Each picker walks the list from the front, matches entry codes against enum names,
 * and returns at the first code it knows. isUseLsApi, isUseInHousePlaceApi and getPlaceApi skip
 * unknown codes, while isUseOsmApi and isUseJlimoApi decide on the first entry alone.
 */
package com.sellarel.jlimomapprototype.utils.address

import com.sellarel.api.obj.geo.Address
import com.sellarel.api.redis.entity.GeocodeApi
import com.sellarel.api.redis.entity.GeocodeApiPrefs
import com.sellarel.api.redis.entity.PlacesApi
import com.sellarel.api.redis.entity.PlacesApiPrefs
import com.sellarel.jlimomapprototype.utils.StringUtils
import com.sellarel.ws.obj.Ws_Address

object PlaceUtils {

    /**
     * true  - use Ls api
     * false - use Google api or no Ls api in the list
     */
    @JvmStatic
    fun isUseLsApi(order: List<*>?): Boolean {

        // Entries of other types leave code empty and are skipped, and a prefs entry with a null
        // code throws. For example, [WS_JSON, LS_API] gives true, [GOOGLE, LS_API] gives false,
        // and a null or empty list gives false.
        order?.forEach {

            var code = ""


            /*
             Get api type
             */
            if (it is PlacesApiPrefs) {
                code = it.code!!
            }

            if (it is GeocodeApiPrefs) {
                code = it.code!!
            }


            if (GeocodeApi.LS_API.name == code) {
                return true
            }

            if (GeocodeApi.GOOGLE.name == code) {
                return false
            }
        }

        return false
    }

    /**
     * false - first api is Google api
     * true  - use open street map api
     */
    @JvmStatic
    fun isUseOsmApi(order: List<PlacesApiPrefs>): Boolean {

        // Every branch returns, so only the first entry counts: any code but GOOGLE gives true,
        // and so does an empty list.
        order.forEach {

            val code = it.code

            if (code == PlacesApi.LS_API.toString()) {
                return true
            }

            if (code == PlacesApi.JLIMO_API.toString()) {
                return true
            }


            if (code == PlacesApi.GOOGLE.toString()) {
                return false
            }

            return true
        }

        return true
    }



    /**
     * true  - first api is JLimo api and its url is set
     * false - otherwise
     */
    @JvmStatic
    fun isUseJlimoApi(order: List<PlacesApiPrefs>?, jlimoApiUrl: String? = ""): Boolean {

        // The URL is checked before the list, so a null or empty URL always gives false.
        if (StringUtils.isNullOrEmpty(jlimoApiUrl)) {
            return false
        }

        // Only the first entry counts, so [LS_API, JLIMO_API] gives false.
        order?.forEach {

            val code = it.code

            if (code == PlacesApi.JLIMO_API.toString()) {
                return true
            }

            if (code == PlacesApi.LS_API.toString()) {
                return false
            }

            return false
        }

        return false
    }





    /**
     * false - use google
     */
    @JvmStatic
    fun isUseInHousePlaceApi(order: List<*>?): Boolean {

        var code = ""

        order?.forEach {

            /*
         Get api type
        */

            if (it is PlacesApiPrefs) {
                code = it.code!!
            }

            if (it is GeocodeApiPrefs) {
                code = it.code!!
            }

            // LS_API and WS_JSON both count as in-house, so [JLIMO_API, WS_JSON] skips the first
            // code and gives true.
            if (GeocodeApi.LS_API.name == code) {
                return true
            }

            if (PlacesApi.WS_JSON.name == code) {
                return true
            }


            if (GeocodeApi.GOOGLE.name == code) {
                return false
            }
        }

        return false
    }

    @JvmStatic
    fun getPlaceApi(placeApiList: List<PlacesApiPrefs>?): PlacesApi? {

        // Unknown codes are skipped, and null comes back for a null list or when no entry matches
        // the four names.
        placeApiList?.forEach {
            val code = it.code
            if (code == PlacesApi.GOOGLE.name) {
                return PlacesApi.GOOGLE
            }

            if (code == PlacesApi.LS_API.name) {
                return PlacesApi.LS_API
            }


            if (code == PlacesApi.JLIMO_API.name) {
                return PlacesApi.JLIMO_API
            }

            if (code == PlacesApi.WS_JSON.name) {
                return PlacesApi.WS_JSON
            }
        }

        return null

    }


    @JvmStatic
    fun addressToWsAddress(address: Address): Ws_Address {
        val wsAddress = Ws_Address()
        wsAddress.address = address.addressString
        wsAddress.lat = address.coord.lat
        wsAddress.lon = address.coord.lon
        wsAddress.street = address.street
        wsAddress.country = address.countryCd
        wsAddress.county = address.county
        // precise is set only when a building is present; otherwise it keeps the Ws_Address
        // default.
        address.building?.let {
            wsAddress.precise = true
        }
        wsAddress.building = address.building
        wsAddress.state = address.stateCd
        wsAddress.zip = address.zip
        wsAddress.city = address.town
        wsAddress.airport = address.airportCd
        wsAddress.nameOfPlace = address.nameOfPlace
        return wsAddress
    }


}
