/*
 * Callback for the outcome of a sniff request: a result code, the resolved URL, and the referer
 * and user agent that go with it.
 */
package com.baidu.tv.player.sniffer;

public interface SnifferListener {

    /**
     * @param source
     *            解析结果code
     * @param src
     *            解析出的url
     * @param referer
     *            解析的referer
     * @param ua
     *            解析的ua
     */
    void onResult(int source, String src, String referer, String ua);
}
