/*
 * Represents the loading state of a request as a status plus an optional message. The private
 * constructor leaves SUCCESS, LOADING and error() as the only ways to get a value. Equality and
 * hashing compare both fields, so two error states with the same message are equal.
 */
package com.norvofen.everestdb

/**
 * Loading status of a network request, with an optional error message.
 */
class NetworkState private constructor(
    val status: Status,
    /**
     * Error message, set for [Status.ERROR]
     */
    val message: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkState) return false


        if (status != other.status) return false
        return if (message != other.message) false else true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetworkState(status=$status, msg=$message)"
    }

    companion object {
        val SUCCESS = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.LOADING)
        fun error(msg: String?): NetworkState {
            return NetworkState(Status.ERROR, msg)
        }
    }
}
