/*
 * Bottom sheet dialog that shows one error message. newInstance stores the text in the fragment
 * arguments under "error_text", and onViewCreated reads it back into the layout's error text view
 * once the view exists.
 */
package com.sellarel.jlimomapprototype.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sellarel.jlimomapprototype.R

class ShuttleDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Keeping the text in arguments rather than in a field lets it survive the framework
         * recreating the fragment.
         */
        fun newInstance(error: String) : ShuttleDialogFragment {
            val frag = ShuttleDialogFragment()
            val bundle = Bundle()
            bundle.putString("error_text", error)
            frag.arguments = bundle
            return frag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_shuttle_dialog_list_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val errorText: TextView? = view.findViewById(R.id.shuttle_dialog_error_text)

        // If the layout lacks this view, nothing is shown. If the arguments are missing, the
        // view's text becomes null.
        if (errorText != null) {
            errorText.text = arguments?.getString("error_text")
        }
    }
}
