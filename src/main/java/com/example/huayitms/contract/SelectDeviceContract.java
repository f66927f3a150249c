/*
 * Empty contract: the view adds nothing to IBaseMvpView and the presenter adds nothing to
 * BasePresenter.
 */
package com.example.huayitms.contract;

import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.IBaseMvpView;

public class SelectDeviceContract {
    public interface ImView extends IBaseMvpView {

    }


    public static class MyPresenter extends BasePresenter<ImView> {
    }
}
