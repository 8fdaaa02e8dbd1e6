package com.baidu.tv.launcher.list;

/**
 * 
 * 
 * @Title: MovieFilterListener.java
 * @Package com.baidu.tv.launcher.list
 * @Description: 电影频道的筛选回调
 */

public interface MovieFilterListener {
	/**
	 * querykey holds each row's value by position; params is the '+'-joined filter.
	 */
	void executeMovieFilter(String[] querykey, String params);
}
