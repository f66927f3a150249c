/*
 * Feeds a home screen with three independent lists: parent columns, banner items and health
 * headlines, each fetched by its own presenter method. Every method shows the loading dialog
 * before its request. On success and on failure alike, it hides the dialog and calls
 * finishRefresh, so the view's refresh state ends whichever request completes. Data reaches the
 * view only when it is non-null and the view is still attached, and every failure goes to
 * errorTransform2View.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.ColumnBean;
import com.example.huayitms.bean.DataBean;
import com.example.huayitms.bean.HotBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.util.List;

import okhttp3.FormBody;

@SuppressWarnings("all")
public class HomeFragmentContract {
    /**
     * Each success callback receives the server's list unchanged, and finishRefresh is invoked by
     * all three requests on both outcomes.
     */
    public interface ImView extends IBaseMvpView {
        void queryListParentSuccess(List<ColumnBean> list);

        /**
         * 轮播图
         *
         * @param list
         */
        void queryListBannerSuccess(List<DataBean> list);

        /**
         * 健康头条
         *
         * @param list
         */
        void queryIndexListSuccess(List<HotBean> list);

        void finishRefresh();
    }

    public static class MyPresenter extends BasePresenter<HomeFragmentContract.ImView> {

        /**
         * 查询父类栏目（模块）
         */
        public void queryListParent() {
            // Must be called while a view is attached, since getView() is dereferenced without a
            // check before the request starts.
            getView().showLoadingDialog();
            // This endpoint is called with no form body, unlike the banner and headline requests.
            NetworkApi.createService(ApiService.class).queryListParent()
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<ColumnBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<ColumnBean>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // finishRefresh runs before the null-data check, so the refresh
                                // ends even when the response carries no list.
                                getView().finishRefresh();
                                if (bean.getData() != null) {
                                    getView().queryListParentSuccess(bean.getData());
                                }
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().finishRefresh();
                            }
                            // Called outside the guard, so the error is handed on even after the
                            // view has gone.
                            errorTransform2View(e);
                        }
                    }));
        }

        /**
         * 轮播图
         */
        public void queryListBanner() {
            getView().showLoadingDialog();
            // The id field is fixed at "0" here, so callers have no way to choose it.
            NetworkApi.createService(ApiService.class).queryListBanner(new FormBody.Builder()
                    .add("id", "0")
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<DataBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<DataBean>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().finishRefresh();
                                if (bean.getData() != null) {
                                    getView().queryListBannerSuccess(bean.getData());
                                }
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().finishRefresh();
                            }
                            errorTransform2View(e);
                        }
                    }));
        }

        /**
         * 查询健康头条
         */
        public void queryIndexList() {
            getView().showLoadingDialog();
            // The top field is fixed at "3", so callers cannot vary it.
            NetworkApi.createService(ApiService.class).queryIndexList(new FormBody.Builder()
                    .add("top", "3")
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<HotBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<HotBean>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().finishRefresh();
                                if (bean.getData() != null) {
                                    getView().queryIndexListSuccess(bean.getData());
                                }
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().finishRefresh();
                            }
                            // As in the other two requests, the failure is forwarded regardless of
                            // whether a view remains.
                            errorTransform2View(e);
                        }
                    }));
        }

    }

}
