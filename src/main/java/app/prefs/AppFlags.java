/*
 * Global mutable switch that screens read; it starts out true.
 */
package app.prefs;

public class AppFlags {
    /**
     * Shows the permission popup on the home screen's first start.
     */
    public static boolean permissionDialogEnabled = true;
}
