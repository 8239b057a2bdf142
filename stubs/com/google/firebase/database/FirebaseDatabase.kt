// Stand-in for Firebase Realtime Database: one in-memory tree per process, shared by every
// reference; it starts empty or from the JSON file named by the system property "stubs.database".
package com.google.firebase.database

import org.json.JSONObject
import java.io.File

class FirebaseDatabase private constructor() {

    // Inner nodes are HashMap<String, Any>; leaves are String, Long, Double or Boolean.
    // Every access to it holds the lock of this object.
    private val root = HashMap<String, Any>()

    val reference: DatabaseReference
        get() = DatabaseReference(this, emptyList())

    // No-op: the tree lives only in memory, so there is nothing to persist.
    fun setPersistenceEnabled(isEnabled: Boolean) {}

    internal fun read(path: List<String>): Any? = synchronized(this) {
        copy(path.fold(root as Any?) { node, key -> (node as? Map<*, *>)?.get(key) })
    }

    internal fun write(path: List<String>, value: Any?) {
        synchronized(this) { writeLocked(path, value) }
    }

    private fun writeLocked(path: List<String>, value: Any?) {
        val stored = toStored(value)
        if (path.isEmpty()) {
            root.clear()
            (stored as? HashMap<*, *>)?.forEach { (k, v) -> root[k as String] = v!! }
            return
        }
        if (stored == null) {
            remove(root, path)
            return
        }
        var node = root
        for (key in path.dropLast(1)) {
            @Suppress("UNCHECKED_CAST")
            node = (node[key] as? HashMap<String, Any>) ?: HashMap<String, Any>().also { node[key] = it }
        }
        node[path.last()] = stored
    }

    // Removes the value at path and then every parent that became empty.
    private fun remove(node: HashMap<String, Any>, path: List<String>) {
        val key = path.first()
        if (path.size == 1) {
            node.remove(key)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val childNode = node[key] as? HashMap<String, Any> ?: return
        remove(childNode, path.drop(1))
        if (childNode.isEmpty()) node.remove(key)
    }

    companion object {
        private val shared: FirebaseDatabase by lazy {
            FirebaseDatabase().apply {
                System.getProperty("stubs.database")?.let {
                    write(emptyList(), fromJson(JSONObject(File(it).readText())))
                }
            }
        }

        /**
         * No FirebaseApp is needed here, unlike the real getInstance, which throws without one.
         */
        fun getInstance(): FirebaseDatabase = shared

        // Converts a value given to setValue to the stored form; null means "remove".
        // Whole numbers become Long, as the real database gives them back.
        internal fun toStored(value: Any?): Any? = when (value) {
            null -> null
            is String, is Boolean, is Long -> value
            is Int, is Short, is Byte -> (value as Number).toLong()
            is Double, is Float -> {
                val d = (value as Number).toDouble()
                if (d % 1.0 == 0.0 && d >= Long.MIN_VALUE && d <= Long.MAX_VALUE) d.toLong() else d
            }
            is Map<*, *> -> {
                val node = HashMap<String, Any>()
                for ((k, v) in value) toStored(v)?.let { node[k.toString()] = it }
                if (node.isEmpty()) null else node
            }
            else -> throw IllegalArgumentException("Unsupported value type: ${value.javaClass.name}")
        }

        // Deep copy, so a snapshot does not change with later writes.
        internal fun copy(value: Any?): Any? =
            if (value is Map<*, *>) HashMap<String, Any?>().also { node ->
                for ((k, v) in value) node[k as String] = copy(v)
            } else value

        private fun fromJson(json: JSONObject): Map<String, Any?> =
            json.keys().asSequence().associateWith { key ->
                when (val v = json.get(key)) {
                    is JSONObject -> fromJson(v)
                    JSONObject.NULL -> null
                    else -> v
                }
            }
    }
}
