/*
 * One public field, sid, which is null until a caller assigns it.
 */
package com.baidu.tv.launcher.library.model.video;

/**
 * The video a favourite is added for or cancelled.
 */
public class FavoriteRequest {

    public String sid;
}
