/*
 * Pins the HexUtil rules the screens rely on: hex text of either case parses to bytes and prints
 * back in upper case, with or without spaces; replies are read byte by byte as unsigned numbers or
 * two-digit strings; and a four-letter name goes to ASCII hex and back.
 */
package com.zalbetor.segmenttimer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zalbetor.segmenttimer.utils.HexUtil;

import org.junit.Test;

/**
 * The hex rules the screens build commands and read replies by.
 */
public class HexUtilTest {

    @Test
    public void commandsRoundTripInUpperCase() {
        byte[] bytes = HexUtil.hexStringToBytes("02000e0a");
        assertArrayEquals(new byte[]{2, 0, 14, 10}, bytes);
        assertEquals("02000E0A", HexUtil.formatHexString(bytes, false));
        assertEquals("02 00 0E 0A", HexUtil.formatHexString(bytes, true));
        // Integer.toHexString gives lower case with no padding, so 14 becomes "e" and only the
        // leading zero is added.
        assertEquals("0e", HexUtil.formatString2Hex(Integer.toHexString(14)));
        assertEquals("C7", HexUtil.intFormatHex(199));
    }

    @Test
    public void repliesReadPerByteUnsigned() {
        // (byte) 0xC7 is -57 in Java, yet both readers must give 199.
        byte[] reply = {3, 0x15, (byte) 0xC7};
        assertArrayEquals(new String[]{"03", "15", "C7"}, HexUtil.ScoreformatHex(reply));
        assertArrayEquals(new int[]{3, 21, 199}, HexUtil.formatHexInt(reply));
    }

    @Test
    public void textGoesToAsciiHexAndBack() {
        assertEquals("484F4D45", HexUtil.string4HexString("HOME"));
        assertEquals("HOME", HexUtil.hexString2String("484F4D45"));
    }
}
