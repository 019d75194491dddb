/*
 * Pairs an optional payload with a Status and an optional message, built through three factories.
 * Only error sets a message. equals and hashCode compare status, message and data, so two
 * resources in the same state compare equal.
 */
package com.norvofen.everestdb;

/**
 * A generic class that holds a value with its loading status.
 */
public class Resource<T> {
    public final Status status;
    public final T data;
    public final String message;

    public Resource(Status status, T data,
                    String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    /**
     * Takes the message first, the reverse of the constructor's argument order.
     */
    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a plain Resource.
        if (o == null || getClass() != o.getClass()) return false;

        Resource resource = (Resource) o;

        if (status != resource.status) return false;
        if (message != null ? !message.equals(resource.message) : resource.message != null)
            return false;
        return data != null ? data.equals(resource.data) : resource.data == null;
    }

    @Override
    public int hashCode() {
        // Calls status.hashCode without a null check; a Resource built directly with a null status
        // throws here, while all three factories set a status.
        int result = status.hashCode();
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
