package com.lannetec.ted_api;

/**
 * 存放变量
 */
public class Constant {

    /**API版本号*/
    public static String SDK_VERSION="1.1.0";

}
