/*
 * Declares the Retrofit endpoints that callers reach through NetworkApi.createService, as
 * SplashActivity does for getSystemArticle. Every method returns an RxJava Observable of a raw
 * Gson JsonObject, so callers pick the fields they need out of the response themselves. Most calls
 * are POSTs whose parameters travel in an OkHttp FormBody, which Retrofit sends unchanged as a
 * form-encoded body. The two bean parameters go through the Retrofit converter instead, uploads
 * use multipart parts, and three calls are GETs, two of which bind query parameters; a
 * List<String> query value becomes one repeated parameter per element. Paths that begin with "/"
 * resolve from the host root of the base URL, while the evaluation-picture upload path has no
 * leading slash and so resolves against the base URL's own path.
 */
package com.example.huayitms.api;

import com.example.huayitms.bean.DeviceModelSettingBean;
import com.example.huayitms.bean.IdCardBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 网络请求的接口
 *
 */
public interface ApiService {
    /**
     * Takes no parameters. SplashActivity reads the list in the response's data and caches each
     * entry's content URL by its category title.
     */
    @POST("/backgroundService/article/getSystemArticle")
    Observable<JsonObject> getSystemArticle();
    //上传咨询文件
    @Multipart
    @POST("/appService/fileUploadConsult")
    Observable<JsonObject> UploadConsult(@Part MultipartBody.Part file);

    /**
     * The caller chooses the FormBody's field names and values; nothing in this interface
     * constrains them, and the same holds for every FormBody method below.
     */
    @POST("/appService/device/list")
    Observable<JsonObject> queryDeviceList(@Body FormBody requestBody);
    //  申请成为分销员
    @POST("/appService/hyyhq/save")
    Observable<JsonObject> saveDistribution(@Body FormBody params);
    //修改成为分销员的信息
    @POST("/appService/hyyhq/update")
    Observable<JsonObject> updateDistribution(@Body FormBody requestBody);
 //微信登录
    @POST("/appService/user/getOpenId")
    Observable<JsonObject> wxLogin(@Body FormBody params);
 //查询分销员信息
    @POST("/appService/hyyhq/list")
    Observable<JsonObject> getDistributionList(@Body FormBody requestBody);
  //查询商品数量
    @POST("/appService/hyyhq/goodsNum")
    Observable<JsonObject> getGoodsNum(@Body FormBody requestBody);

    @POST("/appService/fileUploadAvatar")
    @Multipart
    Observable<JsonObject>uploadPhoto(@Part MultipartBody.Part file);
    //登录
    @POST("/appService/login")
    Observable<JsonObject> login(@Body FormBody requestBody);
    //注册
    @POST("/appService/user/register")
    Observable<JsonObject> register(@Body FormBody requestBody);

    /**
     * Uses the same path as forgetPassword further down, so for the same FormBody both methods
     * send an identical request.
     */
    @POST("/appService/user/forgetPassword")
    Observable<JsonObject> updatePassword(@Body FormBody requestBody);

    /**
     * Uses the same endpoint as getAppUpdate further down, and like it takes no arguments.
     */
    @POST("/appService/appVersion/getUpdateVersion")
        Observable<JsonObject> getUpdateVersion();

    @POST("/appService/loginWithPhoneCode")
    Observable<JsonObject> loginWithPhoneCode(@Body FormBody requestBody);
    /**
     * No user ID is bound as a method parameter; anything that identifies the user must be in the
     * caller's FormBody.
     */
    @POST("/appService/idCard/getIdCardByUserId")
    Observable<JsonObject> getIdCardByUserId(@Body FormBody requestBody);
    //前台查询认证状态
    @POST("/appService/idCard/getStatus")
    Observable<JsonObject> queryIdCardStatus();
    //完善身份信息
    @POST("/appService/idCard/save")
    Observable<JsonObject> idCardSave(@Body IdCardBean params);
    //轮播图列表
    @POST("/backgroundService/slideshow/list")
    Observable<JsonObject> queryListBanner(@Body FormBody requestBody);
    //获取栏目信息
    @POST("/backgroundService/cmsCategory/listParent")
    Observable<JsonObject> queryListParent();
    //查询子栏目
    @POST("/backgroundService/cmsCategory/getChildCmsCategory")
    Observable<JsonObject> queryChildCmsCategory(@Body FormBody requestBody);
//应用端，首页信息流提供
    @POST("/backgroundService/article/indexList")
    Observable<JsonObject> queryIndexList(@Body FormBody requestBody);
    //关键词搜索文章
    @POST("/backgroundService/article/search")
    Observable<JsonObject> search(@Body FormBody requestBody);
    //获取热门搜索
    @POST("/backgroundService/article/getHotWord")
    Observable<JsonObject> getHotWord();

    //收藏列表查询
    @POST("/backgroundService/article/favoritesList")
    Observable<JsonObject> getFavoritesList(@Body FormBody requestBody);
    //用户扫描设备二维码进行绑定的接口
    @POST("/appService/device/bind")
    Observable<JsonObject> bindDevice(@Body FormBody requestBody);

    //查询锦囊详细信息
    @POST("/appService/hyMytherapyTes/get")
    Observable<JsonObject> queryTESDeviceList(@Body FormBody requestBody);

    //分页查询当前用户的治疗次数和时长
    @POST("/appService/therapy/getTherapyTimeMMCount")
    Observable<JsonObject> getTherapyTimeMMCount(@Body FormBody requestBody);
    //获取TMS和TES设备列表
    @POST("/appService/device/tmsAndTesList")
    Observable<JsonObject> getTmsAndTesList(@Body FormBody requestBody);
    //获取设备参数范围
    @POST("/appService/HyTmsDevParamRange/get/")
    Observable<JsonObject> getDeviceParamRange(@Body FormBody requestBody);

    //提交治疗数据
    @POST("/appService/therapy/add")
    Observable<JsonObject> commitTherapyData(@Body FormBody requestBody);
    //提交TES治疗数据
    @POST("/appService/therapy/addTes")
    Observable<JsonObject> addTesData(@Body FormBody requestBody);
    /**
     * Posts to updateMytherapy. myTherapySave below posts to the separate mytherapySave path; both
     * accept any FormBody.
     */
    @POST("/appService/therapy/updateMytherapy")
    Observable<JsonObject> updateMyTherapy(@Body FormBody requestBody);
@POST("/appService/therapy/mytherapySave")
Observable<JsonObject> myTherapySave(@Body FormBody requestBody);
    //治疗记录列表
    @POST("/appService/therapy/list")
    Observable<JsonObject> findTreatmentHistory(@Body FormBody requestBody);

    /**
     * A plain FormBody POST, like the login and register calls above that share the appService
     * prefix.
     */
    @POST("/appService/phoneCode")
    Observable<JsonObject> getPhoneCode(@Body FormBody requestBody);
    @POST("/appService/user/forgetPassword")
    Observable<JsonObject> forgetPassword(@Body FormBody requestBody);

    @POST("/appService/FamilyMember/list")
    Observable<JsonObject> queryFamilyMember(@Body FormBody requestBody);//分页查询亲友信息
    @POST("/appService/FamilyMember/add")
    Observable<JsonObject> addFamilyMember(@Body FormBody requestBody);//添加亲友信息

    /**
     * The trailing slash is part of the path and is sent as written, the same as on
     * getDeviceParamRange.
     */
    @POST("/appService/FamilyMember/delete/")
    Observable<JsonObject> deleteFamilyMember(@Body FormBody requestBody);//删除亲友信息

    //健康档案提交
    @POST("/appService/ehr/add")
    Observable<JsonObject> commitHealthRecord(@Body FormBody requestBody);
    //健康档案查询
    @POST("/appService/ehr/find")
    Observable<JsonObject> queryHealthRecord(@Body FormBody requestBody);

    //评价模块
    @POST("/appService/evaluation/listPage")
    Observable<JsonObject> getFeelList(@Body FormBody requestBody);

//修改设备名称
    @POST("/appService/device/upName")
    Observable<JsonObject> updateDeviceName(@Body FormBody requestBody);
//    解绑设备
    @POST("/appService/device/unbind")
    Observable<JsonObject> unbindDevice(@Body FormBody requestBody);


//查询客户组成员
    @POST("/backgroundService/market/ListSaleGroupMenber")
    Observable<JsonObject> searchClienteleMember(@Body FormBody requestBody);
//客户组关系删除
    @POST("/backgroundService/market/deleteSaleGroupMenber")
    Observable<JsonObject> deleteClienteleMember(@Body FormBody requestBody);
//查找成员
    @POST("/backgroundService/market/searchMenber")
    Observable<JsonObject> searchMember(@Body FormBody requestBody);
//    新增客户
    @POST("/backgroundService/market/addSaleGroupMenber")
    Observable<JsonObject> addSaleGroupMember(@Body FormBody requestBody);

//    查询团队销量
    @POST("/backgroundService/market/marketSaleIdList")
    Observable<JsonObject> getTeamSalesVolume(@Body FormBody requestBody);
    //查询设备模式列表
    @POST("/appService/therapyModel/list")
    Observable<JsonObject> queryDevicePattenList(@Body FormBody requestBody);


    //身份认证照片上传
    @Multipart
    @POST("/appService/idCard/uploadIdCardPic")
    Observable<JsonObject> uploadIdCardPic(@Part MultipartBody.Part file,@Part MultipartBody.Part file1);
    //医生列表
    @POST("/appService/doctor/list")
    Observable<JsonObject> queryDoctorList(@Body FormBody requestBody);
    //医生历史列表
    @POST("/appService/doctor/listHistory")
    Observable<JsonObject> queryDoctorListHistory(@Body FormBody requestBody);
    //返回个人用户信息
    @POST("/appService/userExt/")
    Observable<JsonObject> lookInformation();
    //个人用户信息添加
    @POST("/appService/userExt/add")
    Observable<JsonObject> submitInformation(@Body FormBody requestBody);
    //我的问诊列表
    @POST("/appService/queueConsult/list")
    Observable<JsonObject> queueConsult(@Body FormBody requestBody);

    /**
     * Takes no arguments, so the request carries no parameters.
     */
    @POST("/appService/queueConsult/queueboole")
    Observable<JsonObject> queueBoole();
    /**
     * businessType:     业务种类
     devId:     设备Id
     doctorId:    医生ID
     patientId:   患者Id
     patientCondition:    患者病情自述
     ossUrl:    图片地址

     */
    @GET("/appService/consulRecord/save")//上传文字或者文字图片都调用这个接口
    Observable<JsonObject> submitConsultPersonalDetails(@Query("businessType") int businessType, @Query("devId") int devId,
                                                        @Query("doctorId") String doctorId, @Query("patientId") int patientId,
                                                        @Query("patientCondition") String patientCondition, @Query("ossUrl") List<String> ossUrl);
    //查询问诊信息
    @POST(" /appService/consulRecord/getConsultantInfo")
    Observable<JsonObject> getConsultantInfo(@Body FormBody requestBody);
    /**
     * Posts the caller's FormBody to the consulRecord end path, a different path from the GET that
     * saves consultation details above.
     */
    @POST("/appService/consulRecord/end")
    Observable<JsonObject> submitComments(@Body FormBody requestBody);
 //查询方案
    @POST("/appService/courseOfTreatment/find")
    Observable<JsonObject> find(@Body FormBody requestBody);
    //查询方案
    @POST("/appService/courseOfTreatment/findDefault")
    Observable<JsonObject>findDefault();
    //查询方案
    @POST("/appService/courseOfTreatment/findUnfinished")
    Observable<JsonObject> findUnfinished();
    //新增方案
    @POST("/appService/courseOfTreatment/save")
    Observable<JsonObject> commitPlan(@Body FormBody requestBody);
    //方案删除
    @POST("/appService/courseOfTreatment/delete")
    Observable<JsonObject> deletePlan(@Body FormBody requestBody);

    //查询证件状态
    @POST("/appService/certificate/getStatus")
    Observable<JsonObject> queryCertificateStatus();

    //保存证件照
    @POST("/appService/certificate/save")
    Observable<JsonObject> saveCertificate(@Body FormBody requestBody);

    //获取证件照
    @POST("/appService/certificate/list")
    Observable<JsonObject>getCertificateImg(@Body FormBody requestBody);
    //查询服务人员信息
    @POST("/backgroundService/market/menberInfo")
    Observable<JsonObject> getMemberInfo(@Body FormBody requestBody);

 //查询评价列表
    @POST("/appService/consulRecord/getAppraise")
    Observable<JsonObject>getAppraise(@Body FormBody requestBody);
//保存评价
@GET("/appService/evaluation/save")
Observable<JsonObject> updateFeel(@Query("content")String content,@Query("id") String id,@Query("ossUrl") List<String> ossUrl);
//评价图片上传
@Multipart
@POST("appService/fileUploadEvaluation")
Observable<JsonObject> uploadPic(@Part MultipartBody.Part file);
//    根据上级ID查询部门和成员

@POST("/backgroundService/market/listDepartAndMenberByParentId")
    Observable<JsonObject>getListDepartAndMemberByParentId(@Body FormBody requestBody);
    //app端绑定我的医生
    @POST("/appService/doctor/save")
    Observable<JsonObject>saveDoctorData(@Body FormBody requestBody);
    //查询我绑定的医生信息
    @POST("/appService/doctor/get")
    Observable<JsonObject>getDoctorData();
    //我关注的医生列表
    @POST("/appService/doctor/listAttention")
    Observable<JsonObject>queryMyDoctorList(@Body FormBody requestBody);
      //关注或取消关注我的医生
    @POST("/appService/doctor/attention")
    Observable<JsonObject>attentionDoctor(@Body FormBody requestBody);
//查询是否关注我的医生
@POST("/appService/doctor/checkAttention")
    Observable<JsonObject>getCheckAttention(@Body FormBody requestBody);

//获取app最新版本
@POST("/appService/appVersion/getUpdateVersion")
Observable<JsonObject>getAppUpdate();

    /**
     * loginOut takes a FormBody, while loginOff further down takes none; the two use separate
     * paths.
     */
    @POST("/appService/loginOut")
Observable<JsonObject>loginOut(@Body FormBody requestBody);
@POST("/backgroundService/market/marketMemberList")
    Observable<JsonObject>getSalesByMembers(@Body FormBody requestBody);
    //获取用户数字模型的编码
@POST("/appService/therapyModel/getUserModel")
    Observable<JsonObject>getUserModel(@Body FormBody requestBody);
/**
 * DeviceModelSettingBean is not a RequestBody, so Retrofit serializes it with the converter of the
 * Retrofit instance that created this service, as it does for IdCardBean in idCardSave.
 */
@POST("/appService/therapyModel/addUserModel")
    Observable<JsonObject>addUserModel(@Body DeviceModelSettingBean settingBean);

@POST("/appService/device/CountEcap")
    Observable<JsonObject>updateCountEcap(@Body FormBody requestBody);

/**
 * Version lookup under hyDeviceFirmware, separate from the app-version endpoints above.
 */
@POST("/appService/hyDeviceFirmware/getVersion")
Observable<JsonObject>getVersion(@Body FormBody requestBody);

/**
 * Declares no parameters, so the request has no caller-supplied fields.
 */
@POST("/appService/loginOff")
Observable<JsonObject>loginOff();

/**
 * A GET with no parameters, unlike the other hyyhq calls, which are POSTs.
 */
@GET("/appService/hyyhq/orderCount")
    Observable<JsonObject>getOrderCount();
/**
 * Together with save, update and list above, this covers the hyyhq calls, and each of those four
 * takes a caller-built FormBody.
 */
@POST("/appService/hyyhq/delete")
    Observable<JsonObject>deleteDistribution(@Body FormBody requestBody);
/**
 * Takes no arguments, and the JsonObject response is handed back unparsed.
 */
@POST("/appService/hyyhq/encryptString")
    Observable<JsonObject>encryptString();
/**
 * getFeedback below posts to the matching list path, also with a caller-built FormBody.
 */
@POST("/appService/feedback/save")
    Observable<JsonObject>saveFeedback(@Body FormBody requestBody);
    //查询反馈列表
@POST("/appService/feedback/list")
Observable<JsonObject>getFeedback(@Body FormBody requestBody);
/**
 * Like every method here, returns the server's JSON without mapping it to a bean, so callers
 * extract the parameters they need themselves.
 */
@POST("/appService/therapy/getActualParam")
    Observable<JsonObject>getActualParam(@Body FormBody requestBody);
}
