package com.yy.sdk;

import java.util.HashMap;
import java.util.Map;

// youyou
public enum TypeInfo$JoinChannelResult {
    JoinChannelResultSuccess(0),
    JoinChannelResultFail(1),
    JoinChannelResultFrozen(2),
    JoinChannelResultLocked(3),
    JoinChannelResultMoved(4),
    JoinChannelResultServerBusy(5),
    JoinChannelResultBannedId(6),
    JoinChannelResultBannedIp(7),
    JoinChannelResultBannedPc(8),
    JoinChannelResultJoinedTooOften(9),
    JoinChannelResultFull(10),
    JoinChannelResultBadTicket(11),
    JoinChannelResultNonexistent(12),
    JoinChannelResultKickOff(13),
    JoinChannelResultProxyAInvalidReq(100),
    JoinChannelResultProxyANonExistent(101),
    JoinChannelResultProxyASessionRemoved(102),
    JoinChannelResultProxyANeedKickOtherClient(103),
    JoinChannelResultTimeout(104),
    JoinChannelResultUnkown(1024);
    
    /**
     * Filled once in the static block and never changed afterwards. Enum constants are created
     * before this block runs, so every put stores a non-null constant.
     */
    private static final Map<Integer, TypeInfo$JoinChannelResult> mValueMap = new HashMap<Integer, TypeInfo$JoinChannelResult>();
    static {
        // Each put must repeat that constant's constructor code. A missing entry makes the code
        // decode as JoinChannelResultUnkown.
        mValueMap.put(0, JoinChannelResultSuccess);
        mValueMap.put(1, JoinChannelResultFail);
        mValueMap.put(2, JoinChannelResultFrozen);
        mValueMap.put(3, JoinChannelResultLocked);
        mValueMap.put(4, JoinChannelResultMoved);
        mValueMap.put(5, JoinChannelResultServerBusy);
        mValueMap.put(6, JoinChannelResultBannedId);
        mValueMap.put(7, JoinChannelResultBannedIp);
        mValueMap.put(8, JoinChannelResultBannedPc);
        mValueMap.put(9, JoinChannelResultJoinedTooOften);
        mValueMap.put(10, JoinChannelResultFull);
        mValueMap.put(11, JoinChannelResultBadTicket);
        mValueMap.put(12, JoinChannelResultNonexistent);
        mValueMap.put(13, JoinChannelResultKickOff);
        mValueMap.put(100, JoinChannelResultProxyAInvalidReq);
        mValueMap.put(101, JoinChannelResultProxyANonExistent);
        mValueMap.put(102, JoinChannelResultProxyASessionRemoved);
        mValueMap.put(103, JoinChannelResultProxyANeedKickOtherClient);
        mValueMap.put(104, JoinChannelResultTimeout);
        mValueMap.put(1024, JoinChannelResultUnkown);
    }
    
    private int mValue;
    
    private TypeInfo$JoinChannelResult(int value) {
        mValue = value;
    }

    /**
     * The int is autoboxed for the lookup. Unknown codes such as 14 get null from the map and
     * become JoinChannelResultUnkown (1024).
     */
    public static TypeInfo$JoinChannelResult valueOf(int value) {
        TypeInfo$JoinChannelResult result = mValueMap.get(value);
        
        return result == null ? JoinChannelResultUnkown : result;
    }
    
    public int getValue() {
        return this.mValue;
    }
}
