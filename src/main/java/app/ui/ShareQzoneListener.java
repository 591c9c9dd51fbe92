/*
 * Waits for a permission result, then shares the stored URL to QZONE through the owner's activity.
 * A denial is ignored, so nothing is shared.
 */
package app.ui;

import androidx.annotation.NonNull;

import permission.PermissionCallback;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solsavex.gzkc.gameui.H5Activity.ShareHost;

public class ShareQzoneListener
implements PermissionCallback {
    public final String url;
    public final ShareHost owner;

    public ShareQzoneListener(ShareHost owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onGranted(@NonNull String[] permissions) {
        // Identical to the QQ listener except for the share target.
        this.owner.activity.share(SHARE_MEDIA.QZONE, this.url);
    }

    @Override
    public void onDenied(@NonNull String[] permissions) {
    }
}
