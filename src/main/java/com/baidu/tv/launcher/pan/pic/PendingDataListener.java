/*
 * Callback an adapter fires on showing its last item to request more data.
 */
package com.baidu.tv.launcher.pan.pic;

public interface PendingDataListener {
    void doPendingData(int pos);
}
