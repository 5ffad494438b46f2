/*
 * Subclasses androidx FileProvider unchanged, inheriting all its content-URI file-sharing
 * behaviour.
 */
package com.dorronex.inbox.utils

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider() {
}
