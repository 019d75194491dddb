/*
 * Returns the collection itself if it is already an ArrayList, else a copy.
 */
package app.savedstate

fun <T> Collection<T>.toArrayList() = if (this is ArrayList) this else ArrayList(this)
