/*
 * Lazily creates one InstanceHolder on the first getInstance call and returns it after that. The
 * class holds no other state.
 */
package app.ui.core;

public class InstanceHolder {
    public static InstanceHolder instance;

    public static InstanceHolder getInstance() {
        if (instance == null) {
            instance = new InstanceHolder();
        }
        return instance;
    }
}
