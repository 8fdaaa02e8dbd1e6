/*
 * Checks that every LinkState and ChannelTextLimitMode constant's getValue code decodes back to
 * the same constant through the static valueOf(int), which is separate from the enum's own
 * valueOf(String). It also checks that code 3 decodes to ChannelTextLimitModeUnknown.
 */
package com.yy.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TypeInfoTest {

    @Test
    public void linkStateCodesRoundTrip() {
        for (TypeInfo.LinkState state : TypeInfo.LinkState.values()) {
            assertEquals(state, TypeInfo.LinkState.valueOf(state.getValue()));
        }
    }

    @Test
    public void textLimitModeCodesRoundTripAndUnknownCodesDecodeAsUnknown() {
        for (TypeInfo.ChannelTextLimitMode mode : TypeInfo.ChannelTextLimitMode.values()) {
            assertEquals(mode, TypeInfo.ChannelTextLimitMode.valueOf(mode.getValue()));
        }
        assertEquals(TypeInfo.ChannelTextLimitMode.ChannelTextLimitModeUnknown,
                TypeInfo.ChannelTextLimitMode.valueOf(3));
    }
}
