/*
 * Result of a reward-service login: either the token, or a failure without detail.
 */
package app.login;

public interface LoginCallback {
    void onSuccess(String token);

    void onFailure();
}
