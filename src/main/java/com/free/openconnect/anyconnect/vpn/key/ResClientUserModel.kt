/*
 * Holds one client history entry as five strings: id, time, server, user and password.
 */
package com.free.openconnect.anyconnect.vpn.key

data class ResClientUserModel(
    val idTaskClient: String,
    val timeTaskClient: String,
    val serverTaskClient: String,
    val userTaskClient: String,
    val passTaskClient: String,

    )
