package com.free.openconnect.anyconnect.vpn.key

/**
 * One saved key from the SQLite history; idTask is the time it was got, in milliseconds, as text.
 */
data class HistoryItemModel(
    val idTask: String,
    val timeTask: String,
    val serverTask: String,
    val userTask: String,
    val passTask: String,
)
