// Stand-in for Umeng share's SHARE_MEDIA, written from this app's calls.
package com.umeng.socialize.bean;

/**
 * Umeng's enum lists many more platforms.
 */
public enum SHARE_MEDIA {
    QQ,
    QZONE
}
