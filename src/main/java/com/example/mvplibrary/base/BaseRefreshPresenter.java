/*
 * Paging helper for list presenters. currentPage starts at 1 and advances when a loaded page
 * reports that more pages remain. Load-more results also tell the view whether more can be loaded
 * and whether the last page was reached. Current and Pages are the page index and the total page
 * count that the caller passes in.
 */
package com.example.mvplibrary.base;

import com.example.mvplibrary.ConsPool;

import java.util.List;

public abstract class BaseRefreshPresenter<V extends IBaseRefreshView> extends BasePresenter<V> implements IRefreshPresenter {

    protected int currentPage = 1;
    private final int PAGE_SIZE = ConsPool.Constants.PAGE_SIZE;

    /**
     * An empty or null first page is returned unchanged and leaves the counter alone. For example,
     * with currentPage 1, Current 1, Pages 3 and some data, currentPage becomes 2.
     */
    protected <T> List<T> refreshData(List<T> datas, int Current, int Pages) {
        if (isEmptyData(datas)) {
            return datas;
        }
       addPageNumber(datas, Current, Pages);
        return datas;
    }

    protected <T> List<T> loadMoreData(List<T> datas, int Current, int Pages) {
        addPageNumber(datas, Current, Pages);
        ((IBaseRefreshView) getView()).setEnableLoadmore(isEnableLoadmore(datas, Current, Pages), (Current == Pages));
        return datas;
    }


    /**
     * 根据不同的需求是否允许设置页码
     */
    protected <T> boolean isEnableLoadmore(List<T> datas, int Current, int Pages) {
        return isLoadMore(datas, Current, Pages);
    }


    protected void resetPage() {
        currentPage = 1;
    }

    private <T> boolean isEmptyData(List<T> datas) {
        return currentPage <= 1 && (datas == null || datas.isEmpty());
    }

    private <T> void addPageNumber(List<T> datas, int Current, int Pages) {
        //判断是否超过总页数
        if (datas != null && Current < Pages) {
            currentPage++;
        }
    }

    /**
     * Overridable rule used by isEnableLoadmore. It is true for non-null data when there is more
     * than one page in total, whatever the current page is.
     */
    protected <T> boolean isLoadMore(List<T> datas, int Current, int Pages) {
        return datas != null && Pages > 1;
    }
}
