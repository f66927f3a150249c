package com.example.mvplibrary.base;

/**
 * 描述 Ui回调接口
 */
public interface IUiCallback {


    /**
     * 获取xml布局文件接口,可以多layout
     *
     * @return layoutId
     */
    int getLayoutId();

    /**
     * 在initView前调用
     */
    void initBeforeView();
    /**
     * 初始化View
     */
    void initView();

    /**
     * 初始化事件监听
     * IntentFilter就注册在这里，反注册写在onDestroy方法里面
     */
    void initEvent();

    /**
     * 初始化数据
     */
    void initData();

}
