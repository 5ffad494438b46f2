/*
 * Produces random version-4 UUID strings through a static companion-object call.
 */
package com.dorronex.inbox.utils

import java.util.UUID

internal class GenerateUniqueId {

    companion object {
        fun getUniqueMessageId(): String {
            return UUID.randomUUID().toString()
        }
    }
}
