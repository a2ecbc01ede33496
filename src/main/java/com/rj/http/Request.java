package com.rj.http;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

public interface Request {
    /**
     * 请求方式
     */
    public static class HttpMethod {
        /**
         * GET请求方式
         */
        public static final int GET = 0;

        /**
         * POST请求方式
         */
        public static final int POST = 1;

        /**
         * PUT请求方式
         */
        public static final int PUT = 2;
    }

    /**
     * 加密选项
     */
    public static class Encryption {
        /**
         * 开启加密
         */
        public static final int ENABLED = 1;
        /**
         * 关闭加密
         */
        public static final int DISABLED = 0;
    }

    /**
     * 设置请求URL
     *
     * @param url The url
     * @return Request
     */
    public Request url(String url);

    /**
     * 获取请求URL
     *
     * @return The url
     */
    public String getUrl();

    /**
     * 设置请求方式请求方式
     *
     * @param method 请求方式
     * @return Request
     */
    public Request method(int method);

    /**
     * 获取请求方式
     *
     * @return {@link HttpMethod}
     */
    public int getMethod();

    /**
     * 设置ContentType
     *
     * @param contentType ContentType
     * @return Request
     */
    public Request contentType(int contentType);

    /**
     * 获取ContentType
     *
     * @return int
     */
    public int getContentType();

    /**
     * 加密配置
     *
     * @param encryption {@link Encryption}
     * @return Request
     */
    public Request encrypt(int encryption);

    /**
     * 获取加密配置
     *
     * @return {@link Encryption}
     */
    public int getAlgorithm();

    /**
     * 设置请求参数
     *
     * @param key   参数名
     * @param value 参数值
     * @return Request
     */
    public Request param(String key, String value);

    /**
     * 设置请求参数
     *
     * @param map The params
     * @return Request
     */
    public Request paramMap(Map<String, String> map);

    /**
     * 获取请求参数
     *
     * @return The params
     */
    public Map<String, String> getParams();

    /**
     * 设置文件参数
     *
     * @param key  参数名
     * @param file 本地文件
     * @return Request
     */
    public Request file(String key, File file);

    /**
     * 获取文件参数
     *
     * @return The files
     */
    public Map<String, File> getUploadFiles();

    /**
     * 设置解析器
     *
     * @param converter 解析器
     * @return Request
     */
    public Request converter(Converter converter);

    /**
     * 获取解析器
     *
     * @return The Converter
     */
    public Converter getConverter();

    /**
     * 设置返回类型
     *
     * @param returnType 返回类型
     * @return Request
     */
    public Request returnType(Type returnType);

    /**
     * 获取返回类型
     *
     * @return Type
     */
    public Type getReturnType();

    /**
     * 设置解析类型
     *
     * @param clazz 解析类型
     * @return Request
     */
    public Request returnClass(Class<?> clazz);

    /**
     * 获取解析类
     *
     * @return The return Class
     */
    public Class<?> getReturnClazz();


    /**
     * 生成请求对象
     *
     * @return The Call
     */
    public Call<?> build();
}
