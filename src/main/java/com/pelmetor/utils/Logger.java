package com.pelmetor.utils;

/**
 * 日志工具类，当前各级别均不输出
 */
public final class Logger {
    /**
     * 是否开启调试模式
     */
    private static final boolean debugEnabled = false;

    /**
     * 默认的日志标签
     */
    public static final String logTag = "kk";

    /**
     * 工具类，不可实例化
     */
    private Logger() {
        // Throwing here also blocks creation through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 错误级别，异常
     *
     * @param e 异常
     */
    public static void logError(Exception e) {
    }

    /**
     * 错误级别
     *
     * @param obj 文本内容
     */
    public static void logError(Object obj) {
    }

    /**
     * 错误级别
     *
     * @param tag  应用程序标签
     * @param text 文本内容
     */
    public static void logError(String tag, String text) {
    }

    /**
     * 默认应用程序标签错误级别
     *
     * @param text 文本内容
     */
    public static void logError(String text) {
    }


    /**
     * 警告级别
     *
     * @param obj 文本内容
     */
    public static void logWarn(Object obj) {
    }

    /**
     * 警告级别
     *
     * @param tag  标签
     * @param text 文本内容
     */
    public static void logWarn(String tag, String text) {
    }

    /**
     * 默认应用程序标签警告级别
     *
     * @param text 文本内容
     */
    public static void logWarn(String text){
    }

    /**
     * 信息级别
     *
     * @param obj 文本内容
     */
    public static void logInfo(Object obj) {
    }


    /**
     * 信息级别
     *
     * @param tag  标签
     * @param text 文本内容
     */
    public static void logInfo(String tag, String text) {
    }


    /**
     * 默认应用程序标签信息级别
     *
     * @param text 文本内容
     */
    public static void logInfo(String text){
    }

    /**
     * 调试级别
     *
     * @param obj 文本内容
     */
    public static void logDebug(Object obj) {
    }

    /**
     * 调试级别
     *
     * @param tag  标签
     * @param text 文本内容
     */
    public static void logDebug(String tag, String text) {
    }


    /**
     * 默认应用程序标签调试级别
     *
     * @param text 文本内容
     */
    public static void logDebug(String text){
    }



    /**
     * A Throwable cannot bind to logError(Exception), so this resolves to logError(Object), which
     * outputs nothing.
     */
    public static void logException(Throwable e) {
        logError(e);
    }
}
