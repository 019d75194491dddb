/*
 * Routes named item events to one handler; send only forwards to onInteraction, with the value
 * defaulting to null.
 */
package app.adapter

/**
 * Receives the events list items send (a name and an optional value).
 */
interface InteractionListener {
    fun onInteraction(interaction: String, data: Any?)

    fun send(interaction: String, data: Any? = null) = onInteraction(interaction, data)
}
