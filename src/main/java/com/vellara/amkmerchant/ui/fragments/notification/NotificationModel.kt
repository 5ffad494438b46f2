/*
 * Holds one notification's id, title, body and date, all nullable with null defaults.
 */
package com.vellara.amkmerchant.ui.fragments.notification

data class NotificationModel(
    var id: Int? = null,
    var title: String? = null,
    var body: String? = null,
    var date: String? = null,
)
