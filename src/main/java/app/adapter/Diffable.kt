/*
 * Lets an item report whether its content matches another item. The default answer is false.
 */
package app.adapter

interface Diffable {
    fun isContentSame(newItem: Diffable): Boolean {
        return false
    }
}
