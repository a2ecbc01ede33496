/*
 * Reads a text file from the app's assets as UTF-8 and parses it with the shared Gson instance
 * into the requested class. The result is null when the path is null, when reading or parsing
 * fails, or when the parse yields nothing.
 */
package com.bellerio.data

import android.content.Context
import com.rj.util.GsonUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * assets/纯JSON文件加载工具
 */
class AssetJsonLoader  {

    companion object{

        /**
         * 解析json文件
         * @param path json文件路径
         */
        @Throws(IOException::class)
        fun <T> readJsonAsset(context: Context, clazz: Class<T>?, path: String?): T?{
            var bufferedReader: BufferedReader? = null
            var isr: InputStreamReader? = null
            var empty: T? = null
            if(path != null) {
                try {
                    val inputStream = context.assets.open(path)
                    isr = InputStreamReader(inputStream, "UTF-8")
                    bufferedReader = BufferedReader(isr)
                    val builder = StringBuilder()
                    var line: String?
                    while (bufferedReader.readLine().also { line = it } != null) {
                        builder.append(line)
                    }
                    bufferedReader.close()
                    isr.close()

                    empty = GsonUtil.gson.fromJson(builder.toString(), clazz)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Closing again here covers the case where an exception skipped the closes
                    // above.
                    bufferedReader?.close()
                    isr?.close()
                }
            }
            return if(empty != null){
                empty
            }else{
                return null
            }

        }


    }

}
