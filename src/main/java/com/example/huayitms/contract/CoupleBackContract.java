/*
 * Pairs a view with a presenter that posts one feedback entry, with its text, type and user id, to
 * the server. saveFeedback shows the loading dialog and sends the form through
 * ApiService.saveFeedback, bound to the view's lifetime. It hides the dialog on either outcome and
 * calls saveFeedbackSuccess only on success.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

public class CoupleBackContract {

    public interface ImView extends IBaseMvpView {

        void saveFeedbackSuccess();


    }


    public static class MyPresenter extends BasePresenter<ImView> {


        /**
         * All three values are already strings and are added to the form as given. A numeric user
         * id must therefore be converted by the caller, for example 7 passed as "7".
         */
        public void saveFeedback(String feedback, String type, String userId) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .saveFeedback(
                            new FormBody.Builder()
                                    .add("feedback", feedback)
                                    .add("type", type)
                                    .add("userId", userId)
                                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().saveFeedbackSuccess();
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            // The failure goes to errorTransform2View even after the view has
                            // detached, because the call sits outside the null check.
                            errorTransform2View(e);
                        }

                    }));


        }

    }
}
