package com.dorronex.inbox.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * What UIBChatFragment reads from its arguments under UIBConstants.UIB_CONFIGURATION: the app's id
 * and secret (sent with every request), the chat user, the name sent with the user's messages, and
 * the media type the gallery entry lists ("image" lists images).
 */
class UIBConfig(
    val appId: String,
    val secret: String,
    val userId: String,
    val userName: String,
    val galleryMediaType: String
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(secret)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(galleryMediaType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UIBConfig> = object : Parcelable.Creator<UIBConfig> {
            override fun createFromParcel(parcel: Parcel): UIBConfig = UIBConfig(parcel)
            override fun newArray(size: Int): Array<UIBConfig?> = arrayOfNulls(size)
        }
    }
}
