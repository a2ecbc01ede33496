/*
 * Keeps a map of string extras inside an APK as one JSON string, and edits or clears that map.
 * removeExtraKey2, removeExtraString2 and writeExtraKeyValue2 start the same way when the absolute
 * paths differ: they delete any old destApk, rebuild it from baseApk with V1SchemeUtil.OooO0OO,
 * and then work on destApk alone. Edits read the whole map through ApkExtraInfoReader, change it
 * and pass it to writeExtraMap2, which writes it out in full. The check
 * com.leon.channel.common.OooO0o_2.OooO00o selects the V2 path, which writes or removes block
 * -2012129793 through Badge; otherwise V1SchemeUtil.OooO0O0 selects the V1 path.
 */
package apk.extrainfo;

import sdk.apk.extrainfo.reader.ApkExtraInfoReader;

import com.leon.channel.common.OooO00o;
import com.leon.channel.common.V1SchemeUtil;
import com.leon.channel.common.verify.ApkSignatureSchemeV2Verifier;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ApkExtraInfoWriter {
    /**
     * Reached only from clearExtraInfo, after the V2 check has failed and V1SchemeUtil.OooO0O0 has
     * accepted the file; it works on baseApk in place.
     */
    private static void removeV1Extra(File baseApk) throws Exception {
        V1SchemeUtil.OooO0oo(baseApk);
    }

    private static void copyAndAddV1Extra(File baseApk, File destApk, String extraString) throws Exception {
        V1SchemeUtil.OooO0OO(baseApk, destApk);
        addV1ExtraString(destApk, extraString);
    }

    private static void addV1ExtraString(File destApk, String extraString) throws Exception {
        V1SchemeUtil.OooO(destApk, extraString);
    }

    private static void addExtraStringByV2(OooO00o source,File destApk , String extraString) throws IOException, ApkSignatureSchemeV2Verifier.SignatureNotFoundException {


        // A null destApk or a null or empty string throws RuntimeException, which writeExtraMap2
        // catches as Exception and turns into false. A serialized map never trips the length
        // check, since even an empty map becomes {}.
        if (destApk == null || extraString == null || extraString.length() <= 0) {
            throw new RuntimeException("addExtraStringByV2 , param invalid, extraString = " + extraString + " , destApk = " + destApk);
        }

        // When source.OooO00o is set, destApk must already be a non-empty file; otherwise only its
        // missing parent directories are created, and destApk itself may still be absent.
        if (source.OooO00o) {
            if (!destApk.exists() || !destApk.isFile() || destApk.length() <= 0) {
                throw new RuntimeException("addExtraStringByV2 , destApk invalid in the lowMemory mode");
            }
        } else {
            if (!destApk.getAbsoluteFile().getParentFile().exists()) {
                destApk.getAbsoluteFile().getParentFile().mkdirs();
            }
        }


        // The payload is the plain UTF-8 bytes, e.g. {"a":"1"} gives 9 bytes. Setting
        // little-endian order leaves those bytes as they are and only affects multi-byte reads and
        // writes through this buffer. The block ID passed to writeBlock is the same one
        // removeV2ExtraString deletes.
        ByteBuffer buffer = ByteBuffer.wrap(extraString.getBytes("UTF-8"));
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // 扩展信息块ID
        Badge.writeBlock(source, destApk, -2012129793, buffer);
    }

    /**
     * Opens baseApk through Badge.openAttachment and writes into destApk; the two may be the same
     * file, as when writeExtraKeyValue2 and removeExtraKey2 pass destApk for both.
     */
    private static void copyAndAddV2Extra(File baseApk, File destApk, String extraString, boolean lowMemory) throws IOException, ApkSignatureSchemeV2Verifier.SignatureNotFoundException {
        OooO00o source = Badge.openAttachment(baseApk, lowMemory);

        addExtraStringByV2(source, destApk, extraString);
    }

    /**
     * Removes one key by reading the current map, dropping the key, and then either clearing the
     * extras or rewriting the rest. Returns false for a missing baseApk, a null destApk or key, or
     * an IOException.
     */
    public static boolean removeExtraKey2(File baseApk, File destApk, String key) {
        if (baseApk == null || !baseApk.exists() || !baseApk.isFile()) {
            System.out.println("removeExtraKey() baseApk is null or empty");
            return false;
        }

        if (destApk == null) {
            System.out.println("removeExtraKey() destApk is null");
            return false;
        }
        if (key == null) {
            System.out.println("removeExtraKey() key is null");
            return false;
        }
        try {
            // Paths are compared as absolute paths, so the same file is edited in place without a
            // rebuild; an older destApk is deleted before it is rebuilt.
            if (!destApk.getAbsolutePath().equals(baseApk.getAbsolutePath())) {
                if (destApk.exists()) {
                    destApk.delete();
                }
                //将baseApk文件拷贝到新文件
                V1SchemeUtil.OooO0OO(baseApk, destApk);
            }
            Map<String, String> extraInfo = ApkExtraInfoReader.readExtraMap(destApk);
            // With no stored extras there is nothing to remove, so the call succeeds and destApk
            // is left as built.
            if (extraInfo == null || extraInfo.isEmpty()) {
                return true;
            }
            if (extraInfo.containsKey(key)) {
                extraInfo.remove(key);
            }
            // Removing the last key clears the extras instead of writing an empty {} map;
            // otherwise the remaining entries are rewritten with destApk as both source and
            // target. Example: {a=1,b=2} minus b rewrites {"a":"1"}.
            if (extraInfo.isEmpty()) {
                return clearExtraInfo(destApk);
            } else {
                return writeExtraMap2(destApk, destApk, extraInfo);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void addExtraStringInPlaceV2(File apk, String extraString, boolean lowMemory) throws IOException, ApkSignatureSchemeV2Verifier.SignatureNotFoundException {
        copyAndAddV2Extra(apk, apk, extraString, lowMemory);
    }


    /**
     * 清除扩展信息
     */
    private static boolean clearExtraInfo(File baseApk) {
        if (baseApk == null || !baseApk.exists() || !baseApk.isFile()) {
            return false;
        }
        try {
            // The V2 check runs first, and V2 removal is done in place with lowMemory true; the V1
            // branch runs only when the V2 check fails. A file that neither check accepts still
            // returns true.
            if (com.leon.channel.common.OooO0o_2.OooO00o(baseApk)) {
                removeV2ExtraString(baseApk, true);
            } else if (V1SchemeUtil.OooO0O0(baseApk)) {
                removeV1Extra(baseApk);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 去除 apk 中残留的扩展字段
     */
    public static boolean removeExtraString2(File baseApk, File destApk) {
        // Drops every stored extra, not just one key: destApk is rebuilt from baseApk when the
        // paths differ and then cleared through clearExtraInfo.
        if (baseApk == null || !baseApk.exists() || !baseApk.isFile()) {
            System.out.println("removeExtraString() baseApk is null or empty");
            return false;
        }

        if (destApk == null) {
            System.out.println("removeExtraString() destApk is null");
            return false;
        }

        try {
            if (!destApk.getAbsolutePath().equals(baseApk.getAbsolutePath())) {
                if (destApk.exists()) {
                    destApk.delete();
                }
                //将baseApk文件拷贝到新文件
                V1SchemeUtil.OooO0OO(baseApk, destApk);
            }
            return clearExtraInfo(destApk);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void removeV2ExtraString(File destApk, boolean lowMemory) throws IOException, ApkSignatureSchemeV2Verifier.SignatureNotFoundException {
        if (destApk == null || !destApk.isFile() || !destApk.exists()) {
            return;
        }
        OooO00o source = Badge.openAttachment(destApk, lowMemory);
        List<Integer> ids = new ArrayList<Integer>();
        // Only the extras block ID is listed, the same value addExtraStringByV2 writes, so no
        // other block is requested for removal.
        ids.add(-2012129793);
        Badge.removeBlocks(source, destApk, ids);

        source.OooO0O0();
    }

    /**
     * 写入扩展字段
     *
     * @param baseApk  基础apk
     * @param destApk  生成产物的保存路径(该路径文件若存在,则会被覆盖)，输入和输出可以相同
     * @param extraKey 扩展字段中的key
     * @param extraVal 扩展字段中的value
     * @return 是否写入成功
     */
    public static boolean writeExtraKeyValue2(File baseApk, File destApk, String extraKey, String extraVal) {
        // Adds or replaces one key, writes the merged map, then reads the key back to confirm it.
        // Null inputs or a missing baseApk return false before any file is touched.
        if (baseApk == null || !baseApk.exists() || !baseApk.isFile()) {
            System.out.println("writeExtraKeyValue() baseApk is null or empty");
            return false;
        }

        if (destApk == null) {
            System.out.println("writeExtraKeyValue() destApk is null");
            return false;
        }
        if (extraKey == null || extraVal == null) {
            System.out.println("writeExtraKeyValue() key or value is null, key:" + extraKey + " value:" + extraVal);
            return false;
        }
        try {
            if (!destApk.getAbsolutePath().equals(baseApk.getAbsolutePath())) {
                if (destApk.exists()) {
                    destApk.delete();
                }
                //将baseApk文件拷贝到新文件
                V1SchemeUtil.OooO0OO(baseApk, destApk);
            }
            Map<String, String> extraInfo = ApkExtraInfoReader.readExtraMap(destApk);
            // A file without extras starts from an empty map, and put overwrites an existing
            // value. Example: {a=1} plus b=2 writes both a and b.
            if (extraInfo == null) {
                extraInfo = new HashMap<>();
            }
            extraInfo.put(extraKey, extraVal);
            boolean success = writeExtraMap2(destApk, destApk, extraInfo);
            if (!success) {
                System.out.println("writeExtraKeyValue() write failed");
                return false;
            }
            //结果校验
            String chkValue = ApkExtraInfoReader.readExtraValue(destApk, extraKey);
            // The read-back must equal the value exactly; a null read-back also counts as a
            // failure.
            if (chkValue == null || !chkValue.equals(extraVal)) {
                System.out.println("writeExtraKeyValue() check failed，value:" + extraVal + " readValue:" + chkValue);
                return false;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 批量写入扩展字段
     *
     * @param baseApk   基础apk
     * @param destApk   生成产物的保存路径，输入和输出可以相同
     * @param extraInfo 扩展字段
     */
    public static boolean writeExtraMap2(File baseApk, File destApk, Map<String, String> extraInfo) {
        // Serializes extraInfo to JSON and stores it. destApk must already exist as a file, so for
        // two different paths the caller has to build destApk first; the V1 branch writes only to
        // destApk.
        if (baseApk == null || !baseApk.exists() || !baseApk.isFile()) {
            System.out.println("writeExtraMap() baseApk is null or empty");
            return false;
        }

        if (destApk == null || !destApk.exists() || !destApk.isFile()) {
            System.out.println("writeExtraMap() destApk is null or empty");
            return false;
        }

        if (extraInfo == null) {
            System.out.println("writeExtraMap() extraInfo is null");
            return false;
        }
        System.out.println("writeExtraMap() extraInfo:" + extraInfo.toString());

        try {
            // JSONObject turns the map into one JSON object string, e.g. {a=1} becomes {"a":"1"},
            // and an empty map becomes {}.
            JSONObject jsonObject = new JSONObject(extraInfo);

            // When neither check accepts its file, nothing is written and the method still returns
            // true.
            if (com.leon.channel.common.OooO0o_2.OooO00o(baseApk)) { // V2
                copyAndAddV2Extra(baseApk, destApk, jsonObject.toString(), false);
            } else if (V1SchemeUtil.OooO0O0(destApk)) {    // V1
                addV1ExtraString(destApk, jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("writeExtraMap() write ExtraInfo failed");
            return false;
        }

        return true;
    }
}
