/*
 * Shows a web page in a WebView, built from stored user data. On view creation it reads the saved
 * user profile and default payment entry, adds a device id and a rewritten web-service address to
 * a query string, and loads the page with JavaScript and DOM storage on. Page scripts call back
 * through an object named "shuttle", and its showError opens ShuttleDialogFragment with the given
 * text. Injection in onAttach must finish before onCreateView reads userDataSource, and the host
 * must be a ReservationActivity.
 */
package com.sellarel.jlimomapprototype.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.sellarel.jlimomapprototype.Config
import com.sellarel.jlimomapprototype.R
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity
import com.sellarel.jlimomapprototype.data.UserDataSource
import com.sellarel.jlimomapprototype.utils.DeviceUtils

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import timber.log.Timber

class ShuttleFragment: Fragment() {

    companion object {
        fun newInstance() = ShuttleFragment()
        @JvmField
        var TAG = "ShuttleFragment"
    }

    @Inject
    lateinit var userDataSource: UserDataSource

    private lateinit var viewModel: ShuttleViewModel

    /**
     * Injecting before super.onAttach sets userDataSource before any later lifecycle call reads
     * it.
     */
    override fun onAttach(context: Context){
        //Inject
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.shuttle_fragment, container, false)

        // Throws if no user profile is stored, so this screen requires a saved profile.
        val userProfile = userDataSource.fetchUserProfile()!!
        val custId = userProfile.custId.toString()
        val deviceId = DeviceUtils.getDeviceId(context)
        val compId = userProfile.compId.toString()
        // With no default payment entry for the customer, the query carries acctDispId=-1.
        val acctDispId = userDataSource.getDefaultPaymentObj(userProfile.custId)?.displayStr ?: -1

        var server = Config.baseUrl + "JlimoWSJson"
        server = server.replace("http", "https")
        val portRegex = ":\\d+".toRegex()
        server = portRegex.replace(server, "")

        var url = "https://app.example/mobile/shuttle-app-test/?" +
                "custId=$custId&" +
                "deviceId=$deviceId&" +
                "compId=$compId&" +
                "acctDispId=$acctDispId&" +
                "mobileServer=$server"

        var wv: WebView = rootView.findViewById(R.id.shuttle_web_view)
        wv.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            // Page scripts reach ShuttleWebInterface as window.shuttle. Only its
            // @JavascriptInterface methods are callable from them.
            addJavascriptInterface(ShuttleWebInterface(), "shuttle")
            loadUrl(url)
        }
        Timber.i(url)

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ShuttleViewModel::class.java)

        (requireActivity() as ReservationActivity).enableDrawer(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    private inner class ShuttleWebInterface () {
        /**
         * The WebView calls this on its own JavaScript thread, not the main thread.
         */
        @JavascriptInterface
        fun showError(error: String) {
            // The dialog is shown on the main thread, and only while this fragment is still added.
            activity?.runOnUiThread {
                if (isAdded) ShuttleDialogFragment.newInstance(error).show(requireFragmentManager(), TAG)
            }
        }
    }
}
