/*
 * One-method callback for the outcome of signing a link.
 */
package com.baidu.tv.player.yunpan;

/**
 * Result of signing an own-site link: the answer body (JSON with video_source_url) and an errno, 0 on success.
 */
public interface SignUrlCallback {
    int onResult(String signedUrl, int errno, String reserved);
}
