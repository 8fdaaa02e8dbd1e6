package com.yy.sdk;

// youyou
public class TypeInfo$AudioFrameInfo {
    /**
     * Each has* flag below says whether its matching value was set, since zero alone cannot.
     */
    public long defaultFrameTransMode; //语音编码
    public long defaultFrameNumOfLow; //语音编码
    public long defaultFrameNumOfHigh; //语音编码
    public boolean hasDefaultFrameTransMode; //语音编码
    public boolean hasDefaultFrameNumOfLow; //语音编码
    public boolean hasDefaultFrameNumOfHigh; //语音编码
}
