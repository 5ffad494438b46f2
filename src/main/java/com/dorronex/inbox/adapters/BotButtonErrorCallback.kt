/*
 * Picasso image-load callback that does nothing on success and, on failure, shows a short toast
 * with a string resource through the carousel button's context.
 */
package com.dorronex.inbox.adapters

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import com.dorronex.inbox.R

class BotButtonErrorCallback(private val holder: RecyclerView.ViewHolder) : Callback {

    override fun onSuccess() {
    }

    override fun onError(e: Exception) {
        // The holder must be a BotButtonViewHolder, or this cast throws.
        Toast.makeText(
            (holder as UIBChatAdapter.BotCorosolAdapter.BotButtonViewHolder).botCorosolButton?.context,
            holder.botCorosolButton?.context?.resources?.getString(
                R.string.something_went_wrong_uib
            ), Toast.LENGTH_SHORT
        ).show()
    }

}
