/*
 * Extends BaseResult with one string, video_source_url, exposed through a plain getter and setter
 * whose names keep the underscore.
 */
package com.baidu.tv.player.model;

import com.baidu.tv.base.BaseResult;

/**
 * 视频信息
 */
public class VideoSignUrlResult extends BaseResult {

    private String video_source_url;

    public String getVideo_source_url() {
        return video_source_url;
    }

    public void setVideo_source_url(String video_source_url) {
        this.video_source_url = video_source_url;
    }
}
