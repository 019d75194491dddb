/*
 * An Error thrown where an operation has no implementation. It carries a default message.
 */
package app.runtime

class OperationNotImplementedError(
    message: String = "An operation is not implemented."
) : Error(message)
