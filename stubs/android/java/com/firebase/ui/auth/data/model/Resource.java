/*
 * Stand-in for the FirebaseUI Auth operation result: a value or the exception it failed with.
 */
package com.firebase.ui.auth.data.model;

public class Resource<T> {

    private final T value;
    private final Exception exception;

    private Resource(T value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    public static <T> Resource<T> forSuccess(T value) {
        return new Resource<>(value, null);
    }

    public static <T> Resource<T> forFailure(Exception exception) {
        return new Resource<>(null, exception);
    }

    /**
     * The value, or null for a failure.
     */
    public T getValue() {
        return value;
    }
}
