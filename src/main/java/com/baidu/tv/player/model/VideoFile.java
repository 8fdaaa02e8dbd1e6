/*
 * Extends TVFile with one more private field, url.
 */
package com.baidu.tv.player.model;

import com.baidu.tv.base.model.TVFile;

public class VideoFile extends TVFile {
	private String url;
}
