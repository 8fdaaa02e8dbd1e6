/*
 * Listener contracts for raw byte payloads: service data with a long parameter, plus typed
 * transmit notifications keyed by transid.
 */
package com.yy.sdk.callback;

import com.yy.sdk.TypeInfo.TransmitType;

public interface TransmitCallback {
   public interface TransmitService {
        public void onServiceData(long param, byte[] data);

        public void onServiceReady();
   }

    public interface TransmitDataNotify {
        public void onTransmitDataNotify(long transid, TransmitType type, byte[] data);
    }
}
