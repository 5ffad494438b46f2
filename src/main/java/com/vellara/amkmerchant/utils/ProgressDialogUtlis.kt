/*
 * A loading dialog: show() applies the requested cancelability, sets a transparent window
 * background and replaces the content with a loading layout, and setProgressLoading shows or
 * dismisses it.
 */
package com.vellara.amkmerchant.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.vellara.amkmerchant.R

class ProgressDialogUtlis(private val mContext: Context,private val isCancelable: Boolean) : AlertDialog(mContext) {

    override fun show() {
        super.show()
        setCancelable(isCancelable)
        window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(
                mContext,
                R.color.transparent_100
            )
        )
        // Runs after super.show(), once the window exists, so this layout replaces AlertDialog's
        // own.
        setContentView(R.layout.customize_view_loading)
    }

    fun setProgressLoading(loading: Boolean) {
        if (loading) {
            show()
        } else {
            dismiss()
        }
    }
}
