/*
 * Plain holder of two ints. Both read 0 until set, so an unset errCode cannot be told apart from
 * an answer whose errCode is 0.
 */
package com.baidu.tv.launcher.library.model.video;

/**
 * Result of a favourite change: rows effected, and errCode (1001: the 100 limit is reached).
 */
public class OperationStatusErrCode {

    private int effected;
    private int errCode;

    public int getEffected() {
        return effected;
    }

    public void setEffected(int effected) {
        this.effected = effected;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
