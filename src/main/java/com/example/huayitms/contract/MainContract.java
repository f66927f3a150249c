/*
 * Backs the main screen with a presenter that fetches the user profile, unfinished treatment plans
 * and app update info, and posts an id to addSaleGroupMember. No call here shows or hides a
 * loading dialog. Results reach IMainView only while a view is attached and, for the three
 * fetches, only when the data is non-null. Every failure goes straight to errorTransform2View.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.AppUpdateBean;
import com.example.huayitms.bean.GankResponse;
import com.example.huayitms.bean.TreatmentPlanBean;
import com.example.huayitms.bean.UserBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.util.List;

import okhttp3.FormBody;

public class MainContract {
    /**
     * queryUser, findUnfinishedSuccess and getAppUpdate are only ever called with non-null data
     * from this presenter.
     */
    public interface IMainView extends IBaseMvpView {
        void getListResult(GankResponse list);

        void getListFailed(Throwable e);

        void addSaleGroupMemberSuccess();

        void getAppUpdate(AppUpdateBean version);

        void queryUser(UserBean bean);

        void findUnfinishedSuccess(List<TreatmentPlanBean.RecordsDTO> list);
    }

    public static class MainPresenter extends BasePresenter<MainContract.IMainView> {
        /**
         * Takes no parameters and sends no form body.
         */
        public void lookInformation() {
            NetworkApi.createService(ApiService.class).lookInformation()
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<UserBean>() {
                        @Override
                        public void onSuccess(DataResponse<UserBean> bean) {
                            // Both conditions share one guard, so a missing profile produces no
                            // callback at all, not even an empty one.
                            if (getView() != null && bean.getData() != null) {
                                getView().queryUser(bean.getData());
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            // No view method is called on failure, so the only reaction comes from
                            // errorTransform2View.
                            errorTransform2View(e);
                        }
                    }));
        }

        /**
         * Sends no filter arguments, and the unfinished plans arrive as a plain list of RecordsDTO
         * items.
         */
        public void findUnfinished() {
            NetworkApi.createService(ApiService.class).findUnfinished()
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<TreatmentPlanBean.RecordsDTO>>() {
                        @Override
                        public void onSuccess(DataResponse<List<TreatmentPlanBean.RecordsDTO>> bean) {
                            if (getView() != null && bean.getData() != null) {
                                getView().findUnfinishedSuccess(bean.getData());
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            errorTransform2View(e);
                        }
                    }));
        }

        /**
         * The view method of the same name receives the AppUpdateBean when one is returned.
         */
        public void getAppUpdate() {
            NetworkApi.createService(ApiService.class).getAppUpdate()
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<AppUpdateBean>() {
                        @Override
                        public void onSuccess(DataResponse<AppUpdateBean> bean) {
                            if (getView() != null && bean.getData() != null) {
                                getView().getAppUpdate(bean.getData());
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            errorTransform2View(e);
                        }
                    }));
        }

        /**
         * The id is posted as the only form field.
         */
        public void addSaleGroupMember(String id) {
            NetworkApi.createService(ApiService.class).addSaleGroupMember(new FormBody.Builder()
                    .add("id", id)
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                // Success is reported without reading the response data, unlike
                                // the three fetches above.
                                getView().addSaleGroupMemberSuccess();
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            errorTransform2View(e);
                        }
                    }));
        }
    }

}
