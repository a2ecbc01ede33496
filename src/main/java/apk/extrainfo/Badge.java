package apk.extrainfo;

import com.leon.channel.common.OooO00o;
import com.leon.channel.common.verify.ApkSignatureSchemeV2Verifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;

/**
 * Reads and rewrites the id-value pairs of an APK's APK Signing Block (the V2 side of
 * ApkExtraInfoWriter). The ZIP entries stay as they are; the block, the central directory and the
 * end of central directory (with the new central directory offset) are written after them.
 */
class Badge {

    static OooO00o openAttachment(File apk, boolean lowMemory)
            throws IOException, ApkSignatureSchemeV2Verifier.SignatureNotFoundException {
        return OooO00o.read(apk, lowMemory);
    }

    static void writeBlock(OooO00o source, File destApk, int id, ByteBuffer value) throws IOException {
        source.pairs.put(id, value);
        write(source, destApk);
    }

    static void removeBlocks(OooO00o source, File destApk, List<Integer> ids) throws IOException {
        for (Integer id : ids) {
            source.pairs.remove(id);
        }
        write(source, destApk);
    }

    private static void write(OooO00o source, File destApk) throws IOException {
        // Writing in place skips the copy. Otherwise, everything before the old block is copied to
        // destApk first.
        if (!destApk.getCanonicalPath().equals(source.apk.getCanonicalPath())) {
            copyPrefix(source.apk, destApk, source.blockOffset);
        }
        try (RandomAccessFile file = new RandomAccessFile(destApk, "rw")) {
            file.seek(source.blockOffset);
            // With no pairs left, no block is written, and the central directory follows the ZIP
            // entries directly.
            if (!source.pairs.isEmpty()) {
                file.write(buildBlock(source.pairs));
            }
            long cdOffset = file.getFilePointer();
            file.write(source.centralDirectory);
            byte[] eocd = source.eocd.clone();
            // Offset 16 of the end of central directory holds the central directory's start. It
            // must point to where that directory was just written.
            ByteBuffer.wrap(eocd).order(ByteOrder.LITTLE_ENDIAN).putInt(16, (int) cdOffset);
            file.write(eocd);
            // This cuts off whatever the old file held past the new end, e.g. when the new block
            // is shorter.
            file.setLength(file.getFilePointer());
        }
    }

    private static byte[] buildBlock(Map<Integer, ByteBuffer> pairs) {
        long pairsSize = 0;
        for (ByteBuffer value : pairs.values()) {
            // Each pair takes 8 bytes of length, 4 bytes of id, and then the value.
            pairsSize += 12 + value.remaining();
        }
        // The size field counts the pairs, the trailing size field and the magic, but not the
        // leading size field. The allocation adds those 8 bytes.
        long blockSize = pairsSize + 8 + OooO00o.MAGIC.length;
        ByteBuffer block = ByteBuffer.allocate((int) (blockSize + 8)).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(blockSize);
        for (Map.Entry<Integer, ByteBuffer> pair : pairs.entrySet()) {
            // duplicate leaves the stored buffer's position untouched, so the same map can be
            // written again.
            ByteBuffer value = pair.getValue().duplicate();
            block.putLong(4 + value.remaining());
            block.putInt(pair.getKey());
            block.put(value);
        }
        block.putLong(blockSize);
        block.put(OooO00o.MAGIC);
        return block.array();
    }

    private static void copyPrefix(File source, File dest, long length) throws IOException {
        File parent = dest.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            long left = length;
            while (left > 0) {
                // Each read takes at most what is left, so exactly length bytes are copied.
                int count = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (count == -1) {
                    throw new IOException("unexpected end of " + source);
                }
                out.write(buffer, 0, count);
                left -= count;
            }
        }
    }
}
