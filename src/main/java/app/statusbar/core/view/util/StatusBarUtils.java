/*
 * Sets the window's system UI flags in one call for an edge-to-edge or normal status bar.
 */
package app.statusbar.core.view.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * Draws the content under a transparent status bar when translucent; darkText asks for dark
     * status bar icons.
     */
    public static void setStatusBar(Activity activity, boolean translucent, boolean darkText) {
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces the whole flag set. A later call with both arguments false leaves only
        // LAYOUT_STABLE, dropping the fullscreen layout and the light icons. The window flag and
        // transparent color from an earlier translucent call stay in place.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
