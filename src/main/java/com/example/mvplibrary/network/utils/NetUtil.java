/*
 * Holds server status codes as plain ints that callers compare against response statuses. The
 * fields are public static but not final, so any code can reassign them at runtime and change
 * every later comparison.
 */
package com.example.mvplibrary.network.utils;

public class NetUtil {

    /** 成功 */
    public static int SUCCESS = 200;

    /** 失败 */
    public static int FAILURE = 30000001;

    /** 需要登录 */
    public static int LOGIN_NOT = 111111;

    /** 登录超时 */
    public static int LOGIN_OVERTIME = 111114;

    /** 参数错误 */
    public static int PRAM_ERR = 30000003;

    /** 未登录 */
    public static int NOT_LOGIN = 30000004;

    /** 系统异常 */
    public static int SYSTEM_ERR = 30000005;

    public static int DATE_EMPTY = 30000002;

    /** 密码错误 */
    public static int PASSWROD_ERROE = 30010003;

    /** 密码已锁定*/
    public static int PASSWORD_LOCK = 30010001;

    /** 其他设备登录账号*/
    public static int LOGIN_OTHER = 111115;

    /************** 通用 ******************/
    public static int ACCOUNT_NO_MONEY = 7;


}
