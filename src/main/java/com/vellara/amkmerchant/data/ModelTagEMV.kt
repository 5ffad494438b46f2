/*
 * Serializable holder for two optional SubTag fields, tag29 and tag30, both null by default.
 */
package com.vellara.amkmerchant.data

import java.io.Serializable

data class ModelTagEMV (
    var tag29: SubTag?=null,
    var tag30: SubTag?=null,

) : Serializable
