package com.zalbetor.segmenttimer.utils;

/**
 * Converts between the display's bytes and the hex text the screens build commands from.
 */
public class HexUtil {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hex of every byte, e.g. {0x01, 0x00, 0x0A} gives "01000A", or "01 00 0A" with
     * addSpace.
     */
    public static String formatHexString(byte[] data, boolean addSpace) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (addSpace && sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * "02000e01" or "02000E01" gives {0x02, 0x00, 0x0E, 0x01}. The text holds two digits a byte.
     */
    public static byte[] hexStringToBytes(String hexString) {
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hexString.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * Pads Integer.toHexString's output to two digits: "e" gives "0e".
     */
    public static String formatString2Hex(String hex) {
        return hex.length() < 2 ? "0" + hex : hex;
    }

    /**
     * One byte's value as two hex digits: 10 gives "0A".
     */
    public static String intFormatHex(int value) {
        return formatHexString(new byte[]{(byte) value}, false);
    }

    /**
     * Each byte as upper-case two-digit hex, in order: {0x03, 0x07} gives {"03", "07"}.
     */
    public static String[] ScoreformatHex(byte[] data) {
        String[] strings = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            strings[i] = intFormatHex(data[i]);
        }
        return strings;
    }

    /**
     * Each byte as its unsigned value: {0x03, (byte) 0xC7} gives {3, 199}.
     */
    public static int[] formatHexInt(byte[] data) {
        int[] ints = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            ints[i] = data[i] & 0xFF;
        }
        return ints;
    }

    /**
     * Hex digits to the characters they encode, one byte each: "41" gives "A", "4142" gives "AB".
     */
    public static String hexString2String(String hex) {
        return new String(hexStringToBytes(hex), java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /**
     * Each character as two upper-case hex digits, padded with spaces to the four bytes of a name
     * or passcode field: "AB" gives "41422020".
     */
    public static String string4HexString(String text) {
        return formatHexString(String.format("%-4s", text).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), false);
    }
}
