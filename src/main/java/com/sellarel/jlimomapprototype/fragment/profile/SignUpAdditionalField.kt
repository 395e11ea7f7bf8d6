/*
 * Builds one optional sign-up input row. The constructor inflates the row layout into this
 * LinearLayout, picks an icon from the field's code and sets the title as the input hint. Callers
 * then read the entry through hasUserInput and getTextInput.
 */
package com.sellarel.jlimomapprototype.fragment.profile

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.sellarel.jlimomapprototype.R
import com.sellarel.jlimomapprototype.databinding.ViewSignUpAddititonItemBinding
import com.sellarel.jlimomapprototype.utils.IconUtils

class SignUpAdditionalField(context: Context, val code: String, title: String) : LinearLayout(context) {

    private var _binding: ViewSignUpAddititonItemBinding? = null
    /**
     * Throws after the view is detached, since onDetachedFromWindow clears the backing binding, so
     * read input only while attached.
     */
    private val binding: ViewSignUpAddititonItemBinding
        get() = _binding!!

    init {
        layoutParams =
                LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                )
        // Passing this as the root attaches the inflated row's views directly under this
        // LinearLayout.
        _binding = ViewSignUpAddititonItemBinding.bind(View.inflate(context, R.layout.view_sign_up_addititon_item, this))

        // The icon file name comes from code: code "phone" gives profile_phone.png, sized 35 by
        // 35.
        IconUtils.setSpecificIcon(context, binding.signUpAdditionalItemImageView, 35, 35, "profile_${code}.png", R.drawable.user_icon)

        binding.signUpAdditionalItemInputLayout.hint = title

    }

    override fun onDetachedFromWindow() {
        _binding = null
        super.onDetachedFromWindow()
    }

    fun hasUserInput(): Boolean {
        return binding.signUpAdditionalItemInputLayoutEditText.text.length > 0
    }

    fun getTextInput(): String {
        return binding.signUpAdditionalItemInputLayoutEditText.text.toString()
    }
}
