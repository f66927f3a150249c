/*
 * Settings screen that asks the server for the latest app version as soon as the view is built.
 * When the server version code is higher than the installed one, it keeps the download URL, title,
 * notes and force flag, shows a new-version badge and sets isNew. Tapping check update then hands
 * those values to UpdateAppUtils through updateApp, or else reports that the app is current. The
 * other rows open pages in WebViewH5MainActivity: one at a fixed address, the rest at addresses
 * read from SPUtils.
 */
package com.example.huayitms.ui.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.huayitms.R;
import com.example.huayitms.api.ApiService;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.AppUpdateBean;
import com.example.huayitms.databinding.ActivitySettingBinding;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.utils.ToastUtil;
import com.example.huayitms.utils.VersionUtil;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.mvplibrary.base.BaseHeadActivity;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;
import com.yanzhenjie.sofia.Sofia;

import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

/**
 * 设置
 */
public class SettingActivity extends BaseHeadActivity<ActivitySettingBinding> implements View.OnClickListener {


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected ActivitySettingBinding getViewBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getAppUpdate();
    }

    @Override
    public void initEvent() {
        viewBinding.shippingAddress.setOnClickListener(this);
        viewBinding.aboutUs.setOnClickListener(this);
        viewBinding.checkUpdate.setOnClickListener(this);
        viewBinding.privacyPolicy.setOnClickListener(this);
        viewBinding.zh.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setHeadTitle("设置");
        viewBinding.versionName.setText("v" + VersionUtil.getVersionName(this));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }


    /**
     * Update state written by getAppUpdate and read by the check-update click. netCode and
     * versionName are set whenever data arrives; the rest are set only when a newer version is
     * found.
     */
    private int netCode; //版本号码
    private String versionName; //版本名称
    private String apkUrl;
    private String updateTitle;
    private String updateContent;
    /**
     * Stays false on a failed request, on empty data, or when the server version is equal or
     * older, so the check-update tap then only shows the up-to-date message.
     */
    private boolean isNew = false;
    /**
     * Once updateApp sets this for a forced update, it stays true for any later call on the same
     * screen.
     */
    private boolean force = false;
    private int isForce;  // 0-不强制升级  1-强制升级


    /**
     * Runs once from initView. Until its reply arrives, isNew is false and a tap on check update
     * reports the current version as the latest.
     */
    public void getAppUpdate() {
        NetworkApi.createService(ApiService.class)
                .getAppUpdate()
                .compose(bindToLife())
                .compose(NetworkApi.<AppUpdateBean>applySchedulers(new BaseObserver<AppUpdateBean>() {
                    @Override
                    public void onSuccess(DataResponse<AppUpdateBean> bean) {

                        if (null != bean.getData()) {

                            netCode = bean.getData().getVersionCode();
                            versionName = bean.getData().getVersionName();

                            int code = VersionUtil.getVersionCode(SettingActivity.this);
                            // Plain integer comparison: server 12 against installed 11 marks an
                            // update, while 11 against 11 leaves isNew false.
                            if (netCode > code) {
                                apkUrl = bean.getData().getUrl();
                                updateTitle = "发现新版本V" + bean.getData().getVersionName();
                                updateContent = bean.getData().getUpdateContent();
                                viewBinding.icNew.setVisibility(View.VISIBLE);
                                isNew = true;
                                // isForce is assigned only here, so it keeps its default 0 (no
                                // forced update) unless a newer version is found.
                                isForce=bean.getData().getIsForce();
                            }
                        }
                    }

                    @Override
                    public void onFailure(BaseError e) {
                        // Shows only a toast; the update fields stay as they were.
                        ToastUtil.showShortToast(SettingActivity.this, e.getMessage());

                    }
                }));
    }


    /**
     * Builds the update and UI configs and starts UpdateAppUtils with the URL, title and notes
     * stored by getAppUpdate, while the version name and code passed in go into the config. The
     * download listener callbacks do nothing.
     */
    public void updateApp(String updateVersionName, int updateCode,int isForce) {

        // Only 1 turns force on; any other value leaves the field as it was.
        if (isForce==1){ //强制更新
            force=true;
        }
        UpdateConfig config = new UpdateConfig();
        config.setCheckWifi(true);
        config.setServerVersionName(updateVersionName);
        config.setServerVersionCode(updateCode);
        config.setForce(force);
        config.setAlwaysShowDownLoadDialog(true);

        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");

        UpdateAppUtils
                .getInstance()
                .apkUrl(apkUrl)
                .updateTitle(updateTitle)
                .updateContent(updateContent).uiConfig(uiConfig)
                .updateConfig(config).setUpdateDownloadListener(new UpdateDownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onDownload(int progress) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFinish() {

            }


        })
                .update();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shipping_address) { //收货地址
            // Shipping address opens a fixed web page; the rows below read their page address from
            // preferences and fall back to an empty string when the key was never stored.
            WebViewH5MainActivity.start(this,"https://mall.example/buyer/#/pages/mine/address/addressManageAndroid","收货地址");

        } else if (id == R.id.about_us) {  //关于我们
            WebViewH5MainActivity.start(this,SPUtils.getString("gywm","",MyApplication.getContext()),"关于我们");

        } else if (id == R.id.check_update) {  //检查更新
            // isNew is true only after getAppUpdate saw a higher server version, so versionName,
            // netCode and isForce have been set by then.
            if (isNew) {
                updateApp(versionName, netCode,isForce);

            } else {
                showMsg("已经是最新版本！");
            }

        } else if (id == R.id.privacy_policy) {  //隐私政策

            WebViewH5MainActivity.start(this,SPUtils.getString("ysq","",MyApplication.getContext()),"隐私政策");

        }else if (id == R.id.zh) {  //证照信息

            WebViewH5MainActivity.start(this,SPUtils.getString("zzxx","",MyApplication.getContext()),"证照信息");

        }
    }


}
