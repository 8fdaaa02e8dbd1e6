package com.yy.sdk;

// youyou
public enum TypeInfo$ChannelTextChat {
    /**
     * The three transport modes use 0..2, and -1 marks an unknown mode.
     */
    ChannelTextChatUnknown(-1), 
    ChannelTextChatViaMedia(0), 
    ChannelTextChatViaMediaAndProxy(1),
    ChannelTextChatViaProxy(2);
    private int mValue;
    
    private TypeInfo$ChannelTextChat(int value) {
        mValue = value;
    }

    /**
     * Codes -1..2 map one to one; unmatched codes fall back to ChannelTextChatUnknown rather than
     * null.
     */
    public static TypeInfo$ChannelTextChat valueOf(int value) {
        TypeInfo$ChannelTextChat chat = ChannelTextChatUnknown;
        switch(value) {
        case -1:
            chat = ChannelTextChatUnknown;
            break;
        case 0:
            chat = ChannelTextChatViaMedia;
            break;
        case 1:
            chat = ChannelTextChatViaMediaAndProxy;
            break;
        case 2:
            chat = ChannelTextChatViaProxy;
            break;
        default:
            chat = ChannelTextChatUnknown;
            break;
        }
        return chat;
    }
    
    public int getValue() {
        return this.mValue;
    }
}
