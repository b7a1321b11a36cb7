/*
 * Converts bytes to uppercase hexadecimal text, either as one flat string with two characters per
 * byte or as a multi-line dump. The dump writes rows of 16 values. Each row starts with an
 * eight-digit offset from the private int overload and ends with a column of printable characters,
 * built from one reused 16-byte row buffer.
 */
package com.elbebex.sdk.upgrade;

public final class HexUtils {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
            'F'};

    // Formats the bytes as rows of 16 hex values, each row prefixed by its offset and followed by its printable characters
    public static String toHexDump(byte[] bytes) {
        // A null array gives the text "null". An empty array gives only the header 0x00000000 and
        // 49 padding spaces.
        if (bytes == null) {
            return "null";
        } else {
            int offset = 0;
            int length = bytes.length;
            StringBuilder sb = new StringBuilder();
            byte[] row = new byte[16];
            sb.append("\n0x");
            sb.append(toHexString(offset));
            int index = offset;
            offset = 0;
            while (index < length) {
                if (offset == 16) {
                    sb.append(" ");
                    for (int i = 0; i < 16; i++) {
                        // Bytes are signed, so any value of 0x80 or above is negative and prints
                        // as a dot, as do space, control characters and 126.
                        if (row[i] <= 32 || row[i] >= 126) {
                            sb.append(".");
                        } else {
                            sb.append(new String(row, i, 1));
                        }
                    }
                    sb.append("\n0x");
                    sb.append(toHexString(index));
                    offset = 0;
                }
                byte temp = bytes[index];
                sb.append(" ");
                // The byte widens to an int with its sign, so the mask keeps only the high nibble:
                // (byte) 0xAB gives A, then B.
                sb.append(HEX_DIGITS[(temp >>> 4) & 15]);
                sb.append(HEX_DIGITS[temp & 15]);
                row[offset] = temp;
                index++;
                offset++;
            }
            // Pads missing values, 3 characters each, plus the separator space; e.g. 10 bytes
            // leave 6*3+1 = 19 spaces, and a full last row only the separator.
            int count = ((16 - offset) * 3) + 1;
            for (int i = 0; i < count; i++) {
                sb.append(" ");
            }
            for (index = 0; index < offset; index++) {
                if (row[index] <= 32 || row[index] >= 126) {
                    sb.append(".");
                } else {
                    sb.append(new String(row, index, 1));
                }
            }
            return sb.toString();
        }
    }

    public static String toHexString(byte[] bytes) {
        int offset = 0;
        if (bytes == null) {
            return "";
        }
        int j;
        int i;
        int length = bytes.length;
        char[] buf = new char[(length * 2)];
        int bufIndex = 0;
        int count = offset;
        offset += length;
        while (count < offset) {
            j = bytes[count];
            i = bufIndex + 1;
            buf[bufIndex] = HEX_DIGITS[(j >>> 4) & 15];
            bufIndex = i + 1;
            buf[i] = HEX_DIGITS[j & 15];
            count++;
        }
        return new String(buf);
    }

    /**
     * Splits the int into four big-endian bytes, so 16 becomes 00000010.
     */
    private static String toHexString(int value) {
        return toHexString(new byte[]{(byte) ((value >> 24) & 255), (byte) ((value >> 16) & 255), (byte) ((value >> 8) &
                                                                                                           255),
                (byte) (value & 255)});
    }
}
