/*
 * Bundle extensions: an identity property, forwarders to Bundle's own methods, and a string-list
 * put.
 */
package app.savedstate

import android.os.Bundle

/**
 * Returns this bundle unchanged.
 */
val Bundle.asBundle: Bundle get() = this

/**
 * Wrapper functions
 */
fun Bundle.putBundle(key: String, value: Bundle) = putBundle(key, value)

fun Bundle.putAll(from: Bundle) = putAll(from)

fun Bundle.removeKey(key: String) = remove(key)

fun Bundle.putStringList(key: String, value: List<String>) {
  // An ArrayList argument is passed through uncopied.
  val arraylist = value.toArrayList()
  putStringArrayList(key, arraylist)
}
