/*
 * Pairs a presenter with a view interface, and neither adds any member to its base type.
 */
package com.example.huayitms.contract;

import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.IBaseMvpView;

/**
 * 我的理疗
 */
public class MyTherapyContract {
    public static class MyPresenter extends BasePresenter<ImView> {

    }

    public interface ImView extends IBaseMvpView {

    }
}
