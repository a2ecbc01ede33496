/*
 * Encodes bytes as Base32 text using a caller-supplied alphabet, which needs at least 32
 * characters because each output symbol indexes it with a 5-bit value. Input is taken in 5-byte
 * groups, each split into eight 5-bit symbols. A short final group writes fewer symbols and, when
 * padding is on, fills the rest of the 8 with '='.
 */
package app.util;

import java.io.ByteArrayOutputStream;

public class Base32Encoder {
    private String alphabet = null;
    private boolean padded = false;
    private boolean lowercased = false;

    public Base32Encoder(String alphabet, boolean padded, boolean lowercased) {
        this.alphabet = alphabet;
        this.padded = padded;
        this.lowercased = lowercased;
    }

    /**
     * Maps how many real bytes a group holds to how many of its 8 symbols are padding: 1 byte is 8
     * bits and needs 2 symbols, so 6 are padding.
     */
    private static int getValidCharCount(int count) {
        switch (count) {
            case 1:
                return 6;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 1;
            case 5:
                return 0;
        }

        return -1;
    }

    public String encode(byte[] data) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int length = data.length;

        // Ceiling division; empty input gives zero groups and an empty string.
        int groupCount = (length + 5 - 1) / 5;
        for (int i = 0; i < groupCount; i++) {
            short group[] = new short[5];
            int validCount = 5;
            for (int j = 0; j < 5; j++) {
                int index = (i * 5) + j;
                if (index < length) {
                    group[j] = (short) ((int) data[index] & 0xff);
                } else {
                    group[j] = (short) 0;
                    validCount--;
                }
            }

            validCount = getValidCharCount(validCount);

            byte[] block = new byte[8];
            // Each symbol takes the next 5 bits of the group, most significant first; for example,
            // a lone 0xFF byte gives symbols 31 and 28 (binary 111 shifted left 2).
            block[0] = (byte) ((group[0] >> 3) & 0x1f);
            block[1] = (byte) (((group[0] & 7) << 2) | ((group[1] >> 6) & 3));
            block[2] = (byte) ((group[1] >> 1) & 0x1f);
            block[3] = (byte) (((group[1] & 1) << 4) | ((group[2] >> 4) & 0xf));
            block[4] = (byte) (((group[2] & 0xf) << 1) | ((group[3] >> 7) & 1));
            block[5] = (byte) ((group[3] >> 2) & 0x1f);
            block[6] = (byte) (((group[3] & 3) << 3) | ((group[4] >> 5) & 7));
            block[7] = (byte) (group[4] & 0x1f);
            for (int j = 0; j < (8 - validCount); j++) {
                char chr = alphabet.charAt(block[j]);
                if (lowercased) {
                    chr = Character.toLowerCase(chr);
                }

                // Writes the character's low byte; the result string is built from these bytes at
                // the end.
                stream.write(chr);
            }

            if (!padded) continue;
            for (int j = (8 - validCount); j < 8; j++) {
                stream.write('=');
            }
        }

        return new String(stream.toByteArray());
    }
}
