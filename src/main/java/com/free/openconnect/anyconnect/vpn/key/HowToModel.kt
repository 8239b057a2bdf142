package com.free.openconnect.anyconnect.vpn.key

import android.graphics.drawable.Drawable

/**
 * One numbered how-to step with its picture.
 */
data class HowToModel(
    val number: Int,
    val text: String,
    val image: Drawable,
)
