package com.vellara.amkmerchant.utils.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.vellara.amkmerchant.databinding.DialogBlurBgLayoutBinding

/**
 * A full-screen dialog that shows its content over a blurred picture of the activity behind it,
 * dimmed by the layout. The blur is the screen drawn at an eighth of its size and stretched back up.
 */
class BlurDialog(private val activity: Activity) :
    Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar) {

    private val binding = DialogBlurBgLayoutBinding.inflate(activity.layoutInflater)

    init {
        super.setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * The view goes into the layout's content frame, above the blurred background.
     */
    override fun setContentView(view: View) {
        binding.flAddViews.removeAllViews()
        binding.flAddViews.addView(view)
    }

    override fun show() {
        binding.ivBlurShow.setImageBitmap(blurredScreen())
        super.show()
    }

    private fun blurredScreen(): Bitmap? {
        val screen = activity.window.decorView
        val width = screen.width / 8
        val height = screen.height / 8
        // Nothing to draw before the activity has been laid out.
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(1f / 8, 1f / 8)
        screen.draw(canvas)
        return bitmap
    }
}
