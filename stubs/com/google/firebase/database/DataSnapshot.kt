// Stand-in for Firebase Realtime Database: an immutable copy of the data at a path, taken when
// the read is delivered.
package com.google.firebase.database

class DataSnapshot internal constructor(val key: String?, private val data: Any?) {

    /** Long, Double, String, Boolean, HashMap<String, Any?> for a node, or null when absent. */
    val value: Any?
        @JvmName("value") get() = getValue()

    /**
     * Always a map; real Firebase may return integer keys as a list.
     */
    fun getValue(): Any? = FirebaseDatabase.copy(data)

    /** The children in the database's key order. */
    val children: Iterable<DataSnapshot>
        get() = (data as? Map<*, *>)?.entries
            ?.sortedWith(compareBy(keyOrder) { it.key as String })
            ?.map { DataSnapshot(it.key as String, it.value) }
            ?: emptyList()

    fun child(path: String): DataSnapshot {
        val keys = path.split("/").filter { it.isNotEmpty() }
        return DataSnapshot(keys.lastOrNull() ?: key,
            keys.fold(data) { node, k -> (node as? Map<*, *>)?.get(k) })
    }

    fun exists(): Boolean = data != null

    private companion object {
        // Keys that read as 32-bit integers first, in numeric order, then the others as strings.
        val keyOrder = compareBy<String>({ it.toIntOrNull() == null }, { it.toIntOrNull() }, { it })
    }
}
