package com.example.mvplibrary.base;

/**
 * 刷新数据的View
 *
 */
public interface IBaseRefreshView extends IBaseMvpView {

    /**
     * 结束刷新
     */
    public void finishRefresh();

    /**
     * 结束加载更多
     */
    public void finishLoadmore();

    /**
     * 设置是否允许加载更多
     *
     * @param enable
     */
    void setEnableLoadmore(boolean enable,boolean isLastPage);


}
