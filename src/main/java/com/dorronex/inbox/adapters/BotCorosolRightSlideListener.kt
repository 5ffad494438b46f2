/*
 * Click listener that calls the right-slide change handler of the BotCorosolAdapter attached to
 * the holder's VRBotCorosol.
 */
package com.dorronex.inbox.adapters

import android.view.View

class BotCorosolRightSlideListener(private val holder: UIBChatAdapter.BotCorosolViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        (holder.VRBotCorosol?.adapter as UIBChatAdapter.BotCorosolAdapter).onRightSlideChange()
    }
}
