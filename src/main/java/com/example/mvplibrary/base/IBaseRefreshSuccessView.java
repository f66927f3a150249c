/*
 * Refresh view that also receives typed list results, both from a refresh and from a find call.
 */
package com.example.mvplibrary.base;

import java.util.List;

public interface IBaseRefreshSuccessView<T> extends IBaseRefreshView {

    /**
     * 刷新数据成功
     */
    void refreshSuccess(List<T> data);

    void findSuccess(List<T> data);
}
