/*
 * Loads the two parts of a subdirectory screen, its banner list and its child content categories,
 * each by posting a single id field through ApiService. Both methods open the loading dialog
 * before the request and close it in either callback while a view is attached. Results reach the
 * view only when the response data is non-null. The two requests are independent, but they share
 * one dialog, so if both run together the first to finish hides it while the other is still in
 * flight.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.ChildCmsCategoryBean;
import com.example.huayitms.bean.DataBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.util.List;

import okhttp3.FormBody;

/**
 * Subdirectory / 子目录
 */


public class SubdirectoryContract {
    public interface ImView extends IBaseMvpView {

        void queryChildCmsCategorySuccess(List<ChildCmsCategoryBean> beanList);

        void queryListBannerSuccess(List<DataBean> bannerList);
    }


    public static class MyPresenter extends BasePresenter<ImView> {
        /**
         * pageType is sent under the key id, not under pageType.
         */
        public void queryListBanner(String pageType) {
            getView().showLoadingDialog();
            FormBody body = new FormBody.Builder()
                    .add("id", pageType)
                    .build();
            NetworkApi.createService(ApiService.class)
                    .queryListBanner(body)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<DataBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<DataBean>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // A null data list is dropped, so queryListBannerSuccess never
                                // receives null. An empty list is still passed on.
                                if (bean.getData() != null) {
                                    getView().queryListBannerSuccess(bean.getData());
                                }

                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }

        /**
         * The id is the only form field, and the categories that come back are handed to
         * queryChildCmsCategorySuccess only when the list is non-null.
         */
        public void queryChildCmsCategory(String id) {
            getView().showLoadingDialog();
            FormBody body = new FormBody.Builder()
                    .add("id", id)
                    .build();
            NetworkApi.createService(ApiService.class)
                    .queryChildCmsCategory(body)
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<ChildCmsCategoryBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<ChildCmsCategoryBean>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                if (bean.getData() != null) {
                                    getView().queryChildCmsCategorySuccess(bean.getData());
                                }
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }
    }
}
