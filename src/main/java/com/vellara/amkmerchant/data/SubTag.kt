package com.vellara.amkmerchant.data

import java.io.Serializable

/**
 * Sub-tags of an EMV template, read by Gson from the reader's "{tag01=…, tag02=…}" text.
 */
data class SubTag(
    var tag01: String? = null,
    var tag02: String? = null
) : Serializable
