/*
 * Loads the family member list for one user. queryFamilyMember shows the loading dialog and posts
 * the user id as a form field. It hides the dialog and passes the returned list to getListResult.
 * The request is bound to the view's lifecycle, and errors reach errorTransform2View even when the
 * view is gone.
 */
package com.example.huayitms.contract;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.FamilyMemberBean;
import com.example.mvplibrary.base.BasePresenter;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.base.IBaseMvpView;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;

import java.util.List;

import okhttp3.FormBody;

public class FamilyMemberContract {

    public static class MyPresenter extends BasePresenter<FamilyMemberContract.ImView> {

        // 家庭成员列表查询
        public void queryFamilyMember(int user_id) {
            getView().showLoadingDialog();
            NetworkApi.createService(ApiService.class)
                    .queryFamilyMember(new FormBody.Builder().add("user_id", user_id + "").build())
                    .compose(getView().bindToLife())
                    .compose(NetworkApi.applySchedulers(new BaseObserver<List<FamilyMemberBean>>() {
                        @Override
                        public void onSuccess(DataResponse<List<FamilyMemberBean>> bean) {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                // The list is forwarded without a null or empty check, so the view
                                // has to handle both cases itself.
                                getView().getListResult(bean.getData());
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

    /**
     * View层
     **/
    public interface ImView extends IBaseMvpView {
        /**
         * 查询家庭成员列表
         */
        public void getListResult(List<FamilyMemberBean> bean);

    }
}
