/*
 * Holds the UIB_CONFIGURATION key string, reachable without creating an instance.
 */
package com.dorronex.inbox.utils

class UIBConstants {

    companion object {
        const val UIB_CONFIGURATION = "UIB_CONFIGURATION"
    }
}
