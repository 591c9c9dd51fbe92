/*
 * Singleton that holds the reward token in memory only. It starts as an empty string.
 */
package app.service;

/**
 * Keeps the reward service's token.
 */
public class TokenStore {
    private static TokenStore instance;
    private String token = "";

    public static synchronized TokenStore getInstance() {
        if (instance == null) {
            instance = new TokenStore();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
