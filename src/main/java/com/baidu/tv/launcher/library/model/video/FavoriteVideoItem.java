/*
 * One public sid field, which is null until a caller assigns it.
 */
package com.baidu.tv.launcher.library.model.video;

/**
 * A local favourite uploaded to the account.
 */
public class FavoriteVideoItem {

    public String sid;
}
