package com.yy.sdk;

// youyou
public enum TypeInfo$MicqueueEventType {
    /**
     * Code 0 is the unknown value and also the fallback in valueOf.
     */
    MicqueueUnknow(0),
    MicqueueAck(1),
    MicqueueNotify(2),
    MicqueueMove(3),
    MicqueueDrag(4),
    MicqueueJoin(5),
    MicqueueLeave(6),
    MicqueueKick(7),
    MicqueueKickAll(8),
    MicqueueTurn(9),
    MicqueueTop(10),
    MicqueueTimeout(11),
    MicqueueDoubleTime(12),
    MicqueueMute(13),
    MicqueueDisable(14),
    MicqueueTimerStart(15),
    MicqueueTimerStop(16);
    
    /**
     * Codes run 0..16 without gaps. A new constant without a matching case in valueOf decodes as
     * MicqueueUnknow.
     */
    private int mValue;
    
    private TypeInfo$MicqueueEventType(int value) {
        mValue = value;
    }

    /**
     * Codes 0..16 map one to one. Out-of-range codes such as 17 or -1 yield MicqueueUnknow rather
     * than throwing, as Enum.valueOf(String) would.
     */
    public static TypeInfo$MicqueueEventType valueOf(int value) {
        TypeInfo$MicqueueEventType type = MicqueueUnknow;
        switch (value) {
        case 0:
            type = MicqueueUnknow;
            break;
        case 1:
            type = MicqueueAck;
            break;
        case 2:
            type = MicqueueNotify;
            break;
        case 3:
            type = MicqueueMove;
            break;
        case 4:
            type = MicqueueDrag;
            break;
        case 5:
            type = MicqueueJoin;
            break;
        case 6:
            type = MicqueueLeave;
            break;
        case 7:
            type = MicqueueKick;
            break;
        case 8:
            type = MicqueueKickAll;
            break;
        case 9:
            type = MicqueueTurn;
            break;
        case 10:
            type = MicqueueTop;
            break;
        case 11:
            type = MicqueueTimeout;
            break;
        case 12:
            type = MicqueueDoubleTime;
            break;
        case 13:
            type = MicqueueMute;
            break;
        case 14:
            type = MicqueueDisable;
            break;
        case 15:
            type = MicqueueTimerStart;
            break;
        case 16:
            type = MicqueueTimerStop;
            break;
        default:
            type = MicqueueUnknow;
            break;
        }
        return type;
    }
    
    public int getValue() {
        return this.mValue;
    }
}
