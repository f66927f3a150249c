/*
 * Shared constants, grouped in nested interfaces: the WeChat app id, paging and click-interval
 * values, the H5 base address, intent extra keys, an EventBus tag and role keys. Fields declared
 * in an interface are implicitly public static final.
 */
package com.example.mvplibrary;

public interface ConsPool {

    public interface Constants {

        public static final String APP_ID = "YOUR_WX_APP_ID";

        boolean IS_DEBUG = false;  //是否是debug调试模式
        /**
         * Page size that BaseRefreshPresenter reads into its own field.
         */
        int PAGE_SIZE = 10;
        /**
         * In milliseconds: 5 * 1000 = 5000.
         */
        int REPEAT_CLICK_TIME = 5 * 1000;

    }

    /**
     * H5页面地址
     */
    public interface web {
        String KEY_WEBIP = "https://shop.example/buyer/#";
    }


    public interface Share {
        String KEY_ISLOGIN = "isLogin";
        /**
         * Extra key that WXEntryActivity uses to pass a message's extension text to
         * SplashActivity.
         */
        String EXT_INFO = "extInfo";
    }

    /**
     * eventbus tag
     */
    public interface EventBusConstants {
        //刷新订单列表
        String REFRESH_ORDER_MANAGEMENT = "refreshOrderManagement";
    }

    public interface KeyNames {
        String KEY_PROFESSIONAL = "professional";//个人
        String KEY_ADMIN_SALES = "admin_sales";//区域经理
        String KEY_SALES_MEMBER = "sales_member";//销售
    }
}
