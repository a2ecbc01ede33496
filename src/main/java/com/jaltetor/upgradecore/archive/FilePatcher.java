package com.jaltetor.upgradecore.archive;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * bspatch: applies a BSDIFF40 patch (header, then bzip2 control, diff and extra blocks).
 */
public class FilePatcher implements IPatch {

    /**
     * Reads bsdiff's 8-byte little-endian sign-magnitude number: the low 63 bits are the size and
     * the top bit the sign. For example, 05 00 00 00 00 00 00 80 gives -5.
     */
    private static long offtin(byte[] buf, int off) {
        long y = buf[off + 7] & 0x7F;
        for (int i = 6; i >= 0; i--) {
            y = y * 256 + (buf[off + i] & 0xFF);
        }
        return (buf[off + 7] & 0x80) != 0 ? -y : y;
    }

    private static InputStream block(byte[] patch, long offset, long length) throws IOException {
        // The int casts hold because the header check keeps offset and length inside the patch
        // array.
        return new BZip2CompressorInputStream(new ByteArrayInputStream(patch, (int) offset, (int) length));
    }

    @Override
    public void patch(String oldFilePath, String diffFilePath, String newFilePath) throws Exception {
        byte[] oldData = Files.readAllBytes(new File(oldFilePath).toPath());
        byte[] patch = Files.readAllBytes(new File(diffFilePath).toPath());
        // Layout: 8-byte magic, then the control, diff and new-file lengths at 8, 16 and 24. Data
        // starts at 32.
        if (patch.length < 32 || !new String(patch, 0, 8, "US-ASCII").equals("BSDIFF40")) {
            throw new IOException("corrupt patch");
        }
        long ctrlLen = offtin(patch, 8);
        long diffLen = offtin(patch, 16);
        long newSize = offtin(patch, 24);
        // The control and diff blocks must fit inside the patch, and the extra block takes
        // whatever is left.
        if (ctrlLen < 0 || diffLen < 0 || newSize < 0 || 32 + ctrlLen + diffLen > patch.length) {
            throw new IOException("corrupt patch");
        }
        DataInputStream ctrl = new DataInputStream(block(patch, 32, ctrlLen));
        DataInputStream diff = new DataInputStream(block(patch, 32 + ctrlLen, diffLen));
        DataInputStream extra = new DataInputStream(block(patch, 32 + ctrlLen + diffLen, patch.length - 32 - ctrlLen - diffLen));
        byte[] newData = new byte[(int) newSize];
        byte[] c = new byte[8];
        int oldPos = 0;
        int newPos = 0;
        while (newPos < newSize) {
            // Each triple gives the bytes taken from diff, the bytes copied from extra, and a seek
            // in the old file.
            long[] ctl = new long[3];
            for (int i = 0; i < 3; i++) {
                ctrl.readFully(c);
                ctl[i] = offtin(c, 0);
            }
            if (ctl[0] < 0 || ctl[1] < 0 || newPos + ctl[0] > newSize) {
                throw new IOException("corrupt patch");
            }
            diff.readFully(newData, newPos, (int) ctl[0]);
            // Diff bytes are added byte-wise to old bytes, wrapping past 255. Positions outside
            // the old file add nothing.
            for (int i = 0; i < ctl[0]; i++) {
                if (oldPos + i >= 0 && oldPos + i < oldData.length) {
                    newData[newPos + i] += oldData[oldPos + i];
                }
            }
            newPos += ctl[0];
            oldPos += ctl[0];
            if (newPos + ctl[1] > newSize) {
                throw new IOException("corrupt patch");
            }
            extra.readFully(newData, newPos, (int) ctl[1]);
            newPos += ctl[1];
            // ctl[2] may be negative and move back in the old file. Out-of-range positions are
            // covered by the check above.
            oldPos += ctl[2];
        }
        // Written only after the whole patch has applied, so a corrupt patch never creates
        // newFilePath.
        try (FileOutputStream out = new FileOutputStream(newFilePath)) {
            out.write(newData);
        }
    }
}
