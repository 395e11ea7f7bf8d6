/*
 * Shows broadcast push messages as a popup while an activity of this type is started. A local
 * broadcast receiver is registered in onStart and removed in onStop. Each message replaces any
 * popup still on screen, and the last popup is held only through a weak reference.
 */
package com.sellarel.jlimomapprototype.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sellarel.jlimomapprototype.JLimoMapPrototype
import com.sellarel.jlimomapprototype.R
import com.sellarel.jlimomapprototype.dialog.MessageDialog
import java.lang.ref.WeakReference

open class PushNotificationActivity: AppCompatActivity() {

    private var firebasePopup: WeakReference<MessageDialog>? = null

    private val firebaseReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            firebasePopup?.let {
                if (firebasePopup?.get() != null && firebasePopup?.get()!!.isShowing) {
                    firebasePopup?.get()!!.dismiss()
                }
            }
            // The same string resource is both the broadcast action and the extra key, and a
            // broadcast without extras throws here.
            val message = intent!!.extras!!.getString(getString(R.string.firebase_message))
            // A message equal to the dismiss text only closes the old popup and shows nothing new.
            if (getString(R.string.dismiss_push_popup) != message) {
                 // The dialog is attached to whatever activity the application reports as current,
                 // which may not be this one.
                 JLimoMapPrototype.getCurrentActivity()?.let {
                    val showPushPopup = MessageDialog(it, false)
                    showPushPopup.show("", message)
                    firebasePopup = WeakReference(showPushPopup)
                }
            }
        }
    }

    override fun onStart() {
        LocalBroadcastManager.getInstance(this).registerReceiver(firebaseReceiver, IntentFilter(getString(R.string.firebase_message)))
        super.onStart()
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(firebaseReceiver)
        super.onStop()
    }
}
