/*
 * Event carrying the current page index and the total item count, posted through EventBus.
 */
package com.baidu.tv.launcher.pan.pic;

public final class PageChangeEvent {
	public int page;
	public int total;

	public PageChangeEvent(int page, int total) {
		this.page = page;
		this.total = total;
	}
}
