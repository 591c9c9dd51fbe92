/*
 * Base for ApiService callbacks. Its anonymous subclasses carry the type argument that ApiService
 * reads to parse the answer.
 */
package app.prefs;

/**
 * Receives one server answer on the main thread: onResponse hands it to onSuccess unless a
 * subclass decides otherwise; transport and parse failures arrive through onError.
 */
public abstract class DataCallback<T> {

    public void onResponse(T result) {
        onSuccess(result);
    }

    public void onSuccess(T result) {
    }

    public void onError(int code, String message) {
    }
}
