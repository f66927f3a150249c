/*
 * Pull-to-refresh and load-more entry points that a list screen calls on its presenter.
 */
package com.example.mvplibrary.base;

public interface IRefreshPresenter {

    /**
     * 下拉刷新调用的方法
     */

    void refresh();

    /**
     * 加载更多数据
     */
    void loadmore();

}
