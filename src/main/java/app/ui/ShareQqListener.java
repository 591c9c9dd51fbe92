/*
 * Waits for a permission result, then shares the stored URL to QQ through the owner's activity. A
 * denial is ignored, so nothing is shared and nothing is reported.
 */
package app.ui;

import androidx.annotation.NonNull;

import permission.PermissionCallback;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solsavex.gzkc.gameui.H5Activity.ShareHost;

public class ShareQqListener
implements PermissionCallback {
    public final String url;
    public final ShareHost owner;

    public ShareQqListener(ShareHost owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onGranted(@NonNull String[] permissions) {
        this.owner.activity.share(SHARE_MEDIA.QQ, this.url);
    }

    @Override
    public void onDenied(@NonNull String[] permissions) {
    }
}
