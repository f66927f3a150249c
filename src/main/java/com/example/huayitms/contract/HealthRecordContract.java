/*
 * Pairs a health-record view with a presenter that loads one user's record and submits an edited
 * record, each as a form post through ApiService. Both calls show the view's loading dialog, then
 * pass the request through the view's bindToLife transformer and NetworkApi.applySchedulers, which
 * wraps the BaseObserver. When the response arrives, the presenter hides the dialog and reports to
 * ImView only while getView() is still non-null. Failures are handed to errorTransform2View
 * whether or not a view remains.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.HealthRecordBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import okhttp3.FormBody;

@SuppressWarnings("all")
public class HealthRecordContract {
    /**
     * queryHealthRecordResult is only called with non-null data, and commitHealthRecordSuccess
     * carries nothing because the commit response body is never read.
     */
    public interface ImView extends IBaseMvpView {
        void queryHealthRecordResult(HealthRecordBean bean);

        void commitHealthRecordSuccess();
    }

    public static class MyPresenter extends BasePresenter<HealthRecordContract.ImView> {
        public void queryHealthRecord(int user_id) {
            // Must be called while a view is attached, since getView() is dereferenced here and
            // again for bindToLife with no null check.
            getView().showLoadingDialog();
            // The id is posted as text, so user_id 42 is sent as the string "42".
            NetworkApi.createService(ApiService.class).queryHealthRecord(new FormBody.Builder()
                    .add("user_id", String.valueOf(user_id))
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<HealthRecordBean>() {
                        @Override
                        public void onSuccess(DataResponse<HealthRecordBean> bean) {
                            // The view may be gone by the time the response arrives, so every view
                            // call sits behind this guard.
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // When the data payload is empty, the dialog is still hidden but
                                // the result callback is skipped, so the screen keeps what it
                                // already showed.
                                if (bean.getData() != null) {
                                    getView().queryHealthRecordResult(bean.getData());
                                }
                            }
                        }

                        @Override
                        public void onFailure(BaseError e) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                            // This call sits outside the guard, so the error reaches
                            // errorTransform2View even after the view is gone.
                            errorTransform2View(e);
                        }
                    }));
        }

        public void commitHealthRecord(String userId, String name, String sex, String age, String tall, String weight, String historyDisease, String historyAllergyDrug, String historyGenetic) {
            getView().showLoadingDialog();
            // Some form keys differ from the parameter names: age is posted as birthday and
            // historyAllergyDrug as historyAllergyOther, while the rest keep their names.
            NetworkApi.createService(ApiService.class).commitHealthRecord(new FormBody.Builder()
                    .add("userId", userId)
                    .add("name", name)
                    .add("sex", sex)
                    .add("birthday", age)
                    .add("tall", tall)
                    .add("weight", weight)
                    .add("historyDisease", historyDisease)
                    .add("historyAllergyOther", historyAllergyDrug)
                    .add("historyGenetic", historyGenetic)
                    .build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(DataResponse<String> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                 getView().commitHealthRecordSuccess();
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
