package com.free.openconnect.anyconnect.vpn.key

/**
 * One reseller client as CustomersList reads it; expiryDateInMillis is the expiry in milliseconds,
 * as text.
 */
data class HistoryClientModel(
    val clientTask: String,
    val purchaseDateTask: String,
    val expiryDateTask: String,
    val noteTask: String,
    val expiryDateInMillis: String,
    val parentKeyis: String,
)
