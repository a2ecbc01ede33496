/*
 * Streams a response body into the file named by the constructor's folder and file name, creating
 * the folder if it is absent and reporting progress after every chunk. The stream is opened
 * without append, so an existing file with that name is overwritten.
 */
package com.jaltetor.commonlib.okhttplib.callback;

import com.jaltetor.commonlib.okhttplib.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    /**
     * 目标文件存储的文件夹路径
     */
    private String destFileDir;
    /**
     * 目标文件存储的文件名
     */
    private String  destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        return saveFile(response,id);
    }

    public File saveFile(Response response,final int id) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            final long contentLength = response.body().contentLength();

            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
            long sum = 0;
            // Reads up to 2048 bytes per pass; for example, after 4096 of 8192 bytes the progress
            // callback receives 0.5.
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                // Copied into a final local so the posted Runnable sees this pass's total rather
                // than the still-changing sum.
                final long finalSum = sum;
                OkHttpUtils.getInstance().getDelivery().execute(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(finalSum*1.0f / contentLength,contentLength,id);
                    }
                });

            }
            fos.flush();
            return file;
        } finally {
            // Close failures are swallowed so they neither replace the returned file nor mask an
            // exception from the read loop.
            try {
                response.body().close();
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
    }
}
