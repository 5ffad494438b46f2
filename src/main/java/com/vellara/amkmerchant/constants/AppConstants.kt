/*
 * Top-level settings shared across the app: const values are fixed at compile time, while
 * IS_FROM_HOME and FIRE_BASE_TOKEN are vars that any code can change at runtime.
 */
package com.vellara.amkmerchant.constants

var IS_FROM_HOME = true
var FIRE_BASE_TOKEN =
    "YOUR_FIREBASE_TOKEN"
const val CENTER_PHONE_NUMBER = "012345678"
const val CAMERA_PERMISSION = 12
const val LOCATION_PERMISSION = 13
const val REQUEST_ENABLE_LOCATION = 14
const val REQUEST_ADDRESS = 15
const val REQUEST_CREATE_MERCHANT = 16

const val CHAT_APP_ID = "YOUR_CHAT_APP_ID"
const val CHAT_BOT_ID = "YOUR_CHAT_BOT_ID"

const val DATABASE_NAME = "amk_merchant.db"
const val LANGUAGE_ENGLISH = "en"
const val LANGUAGE_KHMER = "km"
