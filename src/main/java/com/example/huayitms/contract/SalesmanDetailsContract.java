/*
 * Loads one member's details by id and passes the returned record to the view. The presenter shows
 * a loading dialog and posts the id as a form field. It hides the dialog on success or failure and
 * routes errors through errorTransform2View.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.OrganizationalStructureLisBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

/**
 * 成员详情
 */
public class SalesmanDetailsContract {
    /**
     * 所有 Interface 必须继承 IBaseMvpView
     */
    public interface ImView extends IBaseMvpView {
        /**
         * 获取成员详情成功
         */
        void getMemberInfoSuccess(OrganizationalStructureLisBean.RecordsDTO teamInfo);

    }

    public static class MyPresenter extends BasePresenter<ImView> {


        //获取成员详情
        public void getMemberInfo(String id) {
            // getView() is used unchecked, so getMemberInfo should only be called while a view is
            // attached.
            getView().showLoadingDialog();
            // The id string is sent as given, with no empty or format check.
            NetworkApi.createService(ApiService.class)
                    .getMemberInfo(new FormBody.Builder()
                            .add("id", id)//成员id
                            .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<OrganizationalStructureLisBean.RecordsDTO>() {
                        @Override
                        public void onSuccess(DataResponse<OrganizationalStructureLisBean.RecordsDTO> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The record is forwarded as the response holds it; a null data
                                // field reaches the view as null.
                                getView().getMemberInfoSuccess(bean.getData());
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            // Reached even after the view detaches, so errors are forwarded in
                            // every case.
                            errorTransform2View(e);
                        }
                    }));
        }


    }
}
