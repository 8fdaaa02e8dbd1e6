/*
 * Callback that receives a downloaded byte slice, its source URL and start offset.
 */
package com.baidu.tv.player.library.vlc.impl.pproxy;

interface DataListener {
	int onDataReceived(byte[] buff,String url,int begin);
	
}
