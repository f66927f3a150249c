/*
 * Fetches the first page of the top level of an organization list in one call and hands its
 * records to the view. The presenter shows a loading dialog and posts id "0", pageNum "1" and
 * pageSize "10". On reply it hides the dialog and passes the record list to
 * getListDepartAndMemberByParentIdSuccess. Failures hide the dialog when a view is attached and
 * then go to errorTransform2View.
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

import java.util.List;

import okhttp3.FormBody;

public class OrganizationalStructureContract {
    public interface ImView extends IBaseMvpView {
        void getListDepartAndMemberByParentIdSuccess(List<OrganizationalStructureLisBean.RecordsDTO> beans);
    }

    /**
     * 网络请求
     */
    public static class MyPresenter extends BasePresenter<ImView> {
        /**
         * Every request value is fixed, so this call only ever returns the first ten records under
         * id "0". Other pages and parent ids go through the presenter in
         * OrganizationalStructureActivityContract, which takes both from its view.
         */
        public void getListDepartAndMenberByParentId() {
            getView().showLoadingDialog();
            //请求接口
            NetworkApi.createService(ApiService.class).getListDepartAndMemberByParentId(new FormBody.Builder()
                    .add("id", "0")
                    .add("pageNum", "1")
                    .add("pageSize", "10")
                    .build()).compose(getView().bindToLife()).
                    compose(NetworkApi.applySchedulers(new BaseObserver<OrganizationalStructureLisBean>() {
                        @Override
                        public void onSuccess(DataResponse<OrganizationalStructureLisBean> bean) {
                            // Guards against a view detached before the reply arrives. The dialog
                            // is hidden before the list is handed over so it does not stay up over
                            // the result.
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                                getView().getListDepartAndMemberByParentIdSuccess(bean.getData().getRecords());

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
