package com.example.mvplibrary.base;

/**
 * 描述 是否存在EventBus的方法
 */
public interface IEventBus {

    /**
     * 是否存在EventBus 默认不存在
     * 如果需要则重新，决定你的页面是否存在EventBus,
     * 如果重写返回true，在BaseActivity中的onCreate和OnDestroy生命周期中会自动注册EventBus
     */
    public boolean isExistEventBus();
}
