// Stand-in for the leon channel library (com.leon.channel:common, not on Maven Central): the parts of
// an APK around its APK Signing Block (ZIP entries, the block's id-value pairs, central directory,
// end of central directory). Written from the APK/ZIP format; ZIP64 is not handled.
package com.leon.channel.common;

import com.leon.channel.common.verify.ApkSignatureSchemeV2Verifier;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class OooO00o {
    public static final byte[] MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;

    /** Low-memory mode: the APK is changed in place. */
    public boolean OooO00o;
    /** The APK the parts were read from. */
    public File apk;
    /** Offset of the signing block: where the ZIP entries end. */
    public long blockOffset;
    /** The block's id-value pairs, in file order. */
    public Map<Integer, ByteBuffer> pairs = new LinkedHashMap<>();
    public byte[] centralDirectory;
    public byte[] eocd;

    /** Reads the parts of an APK; throws when it has no APK Signing Block. */
    public static OooO00o read(File apk, boolean lowMemory)
            throws IOException, ApkSignatureSchemeV2Verifier.SignatureNotFoundException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocdOffset = findEocd(file);
            if (eocdOffset < 0) {
                throw new IOException("not a ZIP file: " + apk);
            }
            OooO00o parts = new OooO00o();
            parts.OooO00o = lowMemory;
            parts.apk = apk;
            parts.eocd = new byte[(int) (file.length() - eocdOffset)];
            file.seek(eocdOffset);
            file.readFully(parts.eocd);
            ByteBuffer eocd = ByteBuffer.wrap(parts.eocd).order(ByteOrder.LITTLE_ENDIAN);
            long cdSize = eocd.getInt(12) & 0xFFFFFFFFL;
            long cdOffset = eocd.getInt(16) & 0xFFFFFFFFL;
            if (cdOffset + cdSize != eocdOffset) {
                throw new IOException("bad central directory: " + apk);
            }
            parts.centralDirectory = new byte[(int) cdSize];
            file.seek(cdOffset);
            file.readFully(parts.centralDirectory);

            if (cdOffset < 32) {
                throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException("no APK Signing Block");
            }
            byte[] footer = new byte[24];
            file.seek(cdOffset - 24);
            file.readFully(footer);
            ByteBuffer footerBuffer = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < MAGIC.length; i++) {
                if (footer[8 + i] != MAGIC[i]) {
                    throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException("no APK Signing Block");
                }
            }
            long blockSize = footerBuffer.getLong(0);
            long blockOffset = cdOffset - blockSize - 8;
            if (blockSize < 24 || blockOffset < 0) {
                throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException("bad APK Signing Block size");
            }
            parts.blockOffset = blockOffset;
            byte[] pairBytes = new byte[(int) (blockSize - 24)];
            file.seek(blockOffset + 8);
            file.readFully(pairBytes);
            ByteBuffer pairBuffer = ByteBuffer.wrap(pairBytes).order(ByteOrder.LITTLE_ENDIAN);
            while (pairBuffer.remaining() >= 12) {
                long length = pairBuffer.getLong();
                if (length < 4 || length - 4 > pairBuffer.remaining() - 4) {
                    throw new IOException("bad APK Signing Block pair: " + apk);
                }
                int id = pairBuffer.getInt();
                byte[] value = new byte[(int) (length - 4)];
                pairBuffer.get(value);
                parts.pairs.put(id, ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN));
            }
            return parts;
        }
    }

    /** Offset of the end-of-central-directory record, or -1 when the file is no ZIP. */
    public static long findEocd(RandomAccessFile file) throws IOException {
        long length = file.length();
        long stop = Math.max(0, length - EOCD_MIN_SIZE - 0xFFFF);
        for (long pos = length - EOCD_MIN_SIZE; pos >= stop; pos--) {
            file.seek(pos);
            if (Integer.reverseBytes(file.readInt()) == EOCD_SIGNATURE) {
                file.seek(pos + 20);
                int commentLength = Short.reverseBytes(file.readShort()) & 0xFFFF;
                if (pos + EOCD_MIN_SIZE + commentLength == length) {
                    return pos;
                }
            }
        }
        return -1;
    }

    /** Lets go of the parts held in memory. */
    public void OooO0O0() {
        pairs.clear();
        centralDirectory = null;
        eocd = null;
    }
}
