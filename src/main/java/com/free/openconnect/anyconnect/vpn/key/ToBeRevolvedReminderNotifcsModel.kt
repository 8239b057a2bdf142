/*
 * Immutable record that bundles a client's name, dates, note, reminder time and flag, expiry
 * millis and parent key; equals and copy come from the data class.
 */
package com.free.openconnect.anyconnect.vpn.key

data class ToBeRevolvedReminderNotifcsModel(val client_name:String,
                                            val purchase_date:String,
                                            val expiry_date:String,
                                            val note:String,
                                            val time_to_reminder:Long,
                                            val is_reminder_on:String,
                                            val expiry_in_millis:String,
                                            val parent_key_is:String)
