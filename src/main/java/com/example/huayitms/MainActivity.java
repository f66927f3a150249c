/*
 * Runs the app's main screen: a three-tab bottom bar that swaps the home, shop and profile
 * fragments inside one container, plus the work done at startup. At startup it binds a background
 * service whose connection starts that service's task, opens a web page if it was launched with
 * extra info, refreshes the profile when logged in, asks the presenter for update data, and
 * requests location permission. Presenter results come back through the view callbacks, which
 * store role flags in preferences, warn about pending treatment plans, or start an in-app update.
 * Event bus messages and activity results from scans or login trigger more presenter calls or send
 * data into the shop page's web view.
 */
package com.example.huayitms;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.baidu.location.LocationClient;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.AppUpdateBean;
import com.example.huayitms.bean.GankResponse;
import com.example.huayitms.bean.QrCordBean;
import com.example.huayitms.bean.TreatmentPlanBean;
import com.example.huayitms.bean.UserBean;
import com.example.huayitms.contract.MainContract;
import com.example.huayitms.databinding.ActivityMainBinding;
import com.example.huayitms.service.FindUnfinishedService;
import com.example.huayitms.ui.HealthConsultationFragment;
import com.example.huayitms.ui.HomeFragment;
import com.example.huayitms.ui.MineFragment;
import com.example.huayitms.ui.ShopFragment;
import com.example.huayitms.ui.mine.login.LoginActivity;
import com.example.huayitms.ui.mine.mytherapy.PlanDetailsActivity;
import com.example.huayitms.utils.LocationUtils;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.utils.ToastUtil;
import com.example.huayitms.utils.VersionUtil;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.mvplibrary.base.util.LogUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.FastUtil;
import com.example.mvplibrary.network.utils.KLog;
import com.example.mvplibrary.util.MySPUtils;
import com.huawei.hms.ml.scan.HmsScan;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.rosefinches.smiledialog.SmileDialogBuilder;
import com.rosefinches.smiledialog.enums.SmileDialogType;
import com.rosefinches.smiledialog.interfac.OnConformClickListener;

import java.lang.reflect.Field;
import java.util.List;

import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import update.UpdateAppUtils;

/**
 * Serves as the view for MainContract's presenter, the bottom bar's tab listener, and the confirm
 * listener of the treatment reminder dialog.
 */
public class MainActivity extends MvpActivity<MainContract.MainPresenter, ActivityMainBinding> implements MainContract.IMainView, BottomNavigationBar.OnTabSelectedListener
        , OnConformClickListener {

    /**
     * The update fields are filled by getAppUpdate and read by updateApp, so they hold meaningful
     * values only after the server response has arrived.
     */
    private String apkUrl;
    private String updateTitle;
    private String updateContent;
    private boolean force;
    private String versionName;
    private int netCode;
    /**
     * Fragments other than home are created the first time their tab is picked, and
     * setDefaultFragment creates home; a null field means that tab has never been shown.
     */
    private HomeFragment homeFragment;
    private HealthConsultationFragment healthConsultationFragment;
    private ShopFragment shopFragment;
    private MineFragment mineFragment;
    private FragmentManager mFragmentManager;
    /**
     * Reassigned by every onTabSelected call and committed there, so it never holds a transaction
     * across selections.
     */
    private FragmentTransaction transaction;
    /**
     * Index into the three bar items (0 home, 1 shop, 2 mine); it also sets the bar's first
     * selection when the bar is built.
     */
    private int lastSelectedPosition = 0;
    /**
     * True for two seconds after a first back press; a second press inside that window closes
     * every activity.
     */
    private boolean isExit;
    /**
     * Created on the first scan prompt and reused afterwards, so its buttons keep the listeners
     * attached at creation.
     */
    private AlertDialog dialog;
    /**
     * Parsed from the latest home-tab scan; the dialog title and the join button both read the
     * current value.
     */
    private QrCordBean qrInfo;

    /**
     * The latest unfinished plans from the presenter, kept so the reminder dialog's confirm
     * handler can open one.
     */
    private List<TreatmentPlanBean.RecordsDTO> list;

    private FindUnfinishedService.MyBinder mBinder;

    /**
     * Held only until the first location fix, then stopped and set to null.
     */
    private LocationClient mLocationClient;


    @Override
    protected MainContract.MainPresenter createPresenter() {
        return new MainContract.MainPresenter();
    }

    /**
     * extInfo is expected as two values joined by a pipe, which initView splits into the web
     * page's two arguments.
     */
    public static void start(Activity activity, String extInfo) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("extInfo", extInfo);
        activity.startActivity(intent);
    }

    /**
     * An empty string stands for a missing extra, so the isEmpty check in initView skips the web
     * page.
     */
    private String getExtInfo() {
        if (getIntent().hasExtra("extInfo")) {
            return getIntent().getStringExtra("extInfo");
        } else {
            return "";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isExistHead() {
        return false;
    }

    @Override
    public boolean isExistEventBus() {
        return true;
    }

    @Override
    public void initData() {
        // Location is fetched only after the permission callback reports that every requested
        // permission was granted.
        permissionsRequest();
    }

    @Override
    public void initView() {

        //开启后台服务
        Intent intent = new Intent(this, FindUnfinishedService.class);
        // BIND_AUTO_CREATE creates the service if it isn't running, and onServiceConnected then
        // starts its task; onDestroy undoes this binding.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);


        if (!TextUtils.isEmpty(getExtInfo())) {
            // split takes a regex, so the pipe is escaped; "a|b" gives ["a","b"], passed as the
            // web page's two arguments.
            final String[] split = getExtInfo().split("\\|");
            WebViewH5MainActivity.start(MainActivity.this, split[0], split[1]);
        }

        // The login flag stored in preferences decides whether the profile is fetched at startup.
        if (SPUtils.getBoolean("isLogin", false, MyApplication.getContext())) {
            mPresenter.lookInformation();
        }

        // The update check runs on every creation whether or not the user is logged in.
        mPresenter.getAppUpdate();
    }

    @Override
    public void initEvent() {
        initNavigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (FastUtil.isItTAG(messageEvent, FindUnfinishedService.class)) {
            KLog.i("log", "onMessageEvent: 获取未完成计划");
            if (SPUtils.getBoolean("isLogin", false, MyApplication.getContext())) {
                mPresenter.findUnfinished();
            }
        } else if (FastUtil.isItTAG(messageEvent, "submitInformationSuccess")) {
            //刷新信息
            mPresenter.lookInformation();
        } else if (FastUtil.isItTAG(messageEvent, LoginActivity.class)) {
            //获取个人信息
            mPresenter.lookInformation();
        }
    }

    @Override
    public void queryUser(UserBean bean) {
        if (bean.getUserExt() != null) {
            SPUtils.putString("nickName", bean.getUserExt().getNickName(), MyApplication.getContext());
            SPUtils.putString("httpHeadPath", bean.getUserExt().getAvator(), MyApplication.getContext());
        }

        if (bean.getRoles() != null) {
            SPUtils.putBoolean("professional", false, MyApplication.getContext());
            SPUtils.putBoolean("sales_member", false, MyApplication.getContext());
            SPUtils.putBoolean("admin_sales", false, MyApplication.getContext());
            for (UserBean.RolesDTO dto : bean.getRoles()) {
                if (dto.getRoleNameCN().equals("专家")) {
                    SPUtils.putBoolean("professional", true, MyApplication.getContext());
                }
                if (dto.getRoleNameCN().equals("销售成员")) {
                    SPUtils.putBoolean("sales_member", true, MyApplication.getContext());
                }
                if (dto.getRoleNameCN().equals("营销团队管理员")) {
                    SPUtils.putBoolean("admin_sales", true, MyApplication.getContext());
                }
            }
        }

        // The profile fragment refreshes only if its tab has already been opened; otherwise it
        // reads the saved values when it is created.
        if (mineFragment != null) {
            mineFragment.viewRefresh();
        }
    }

    @Override
    public void getListResult(GankResponse gankResponse) {

    }

    @Override
    public void getListFailed(Throwable throwable) {

    }


    @Override
    public void findUnfinishedSuccess(List<TreatmentPlanBean.RecordsDTO> list) {
        this.list = list;
        if (list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (TreatmentPlanBean.RecordsDTO record : list) {
                builder.append("\"" + record.getUserNickName() + "\"");
            }

            // The confirm button calls back into onConformClicked through this activity, and a
            // touch outside the dialog does not close it.
            new SmileDialogBuilder(this, SmileDialogType.WARNING)
                    .setTitleText("治疗提醒")
                    .setTitleTextResColor(R.color.colorTextRed)
                    .setContentText("您的亲友" + builder.toString() + "今天有待完成治疗计划哦")
                    .setContentTextColor(Color.RED)
                    .setConformButton("前往")
                    .setConformBgResColor(R.color.colorPrimary)
                    .setConformTextColor(Color.GREEN)
                    .setOnConformClickListener(this)
                    .setCancelButton("取消")
                    .setCanceledOnTouchOutside(false)     // 设置点击对话框外部是否取消对话框
                    .setWindowAnimations(R.style.dialog_style)
                    .build()
                    .show();

        }
    }

    @Override
    public void getAppUpdate(AppUpdateBean appUpdateBean) {
        apkUrl = appUpdateBean.getUrl();
        updateTitle = "发现新版本V" + appUpdateBean.getVersionName();
        updateContent = appUpdateBean.getUpdateContent();
        force = appUpdateBean.getIsForce() == 1;
        versionName = appUpdateBean.getVersionName();
        netCode = appUpdateBean.getVersionCode();
        int appVersionCode = VersionUtil.getVersionCode(this);
        if (netCode > appVersionCode) {
            updateApp();
        }
    }

    /**
     * Builds the update library's configuration from the fields cached by getAppUpdate, so it
     * depends on that method having run first; the force flag mirrors the server's value and the
     * download dialog is always shown.
     */
    public void updateApp() {
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(true);
        updateConfig.setServerVersionName(versionName);
        updateConfig.setServerVersionCode(netCode);
        updateConfig.setForce(force);
        updateConfig.setAlwaysShowDownLoadDialog(true);

        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");

        UpdateAppUtils.getInstance()
                .apkUrl(apkUrl)
                .updateTitle(updateTitle)
                .updateContent(updateContent)
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onDownload(int i) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                })
                .update();
    }

    @Override
    public void addSaleGroupMemberSuccess() {
        Toast.makeText(this, "加入客户组成功！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConformClicked() {
        if (list.size() == 1) {
            PlanDetailsActivity.start(this, "Treatment_Plan", list.get(0));
        }
    }

    /**
     * Three items are added in order, so positions 0, 1 and 2 match the home, shop and mine cases
     * in onTabSelected.
     */
    private void initNavigation() {
        viewBinding.bottomNavigationBar.setTabSelectedListener(this).
                setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setActiveColor("#2abace")
                .setInActiveColor("#929292")
                .setBarBackgroundColor(R.color.white)
                .addItem(new BottomNavigationItem(R.drawable.ic_home, "首页"))
                .addItem(new BottomNavigationItem(R.drawable.ic_buttom_item_3, "健康商城"))
                .addItem(new BottomNavigationItem(R.drawable.ic_buttom_item_4, "我的"))

                .setFirstSelectedPosition(lastSelectedPosition)
                .initialise();

        // setDefaultFragment assigns mFragmentManager, which onTabSelected needs to begin its
        // transactions.
        setDefaultFragment();
    }

    private void setDefaultFragment() {
        // The local transaction variable hides the field of the same name; this one is committed
        // right away and not kept.
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        homeFragment = new HomeFragment();
        transaction.add(R.id.tb, homeFragment);
        transaction.commit();

    }

    @Override
    public void onTabSelected(int position) {
        // Every fragment created so far is hidden, then the chosen one is added on its first visit
        // or shown again, so each fragment keeps its state across tab switches. Picking shop the
        // first time hides home and adds shop; going back to home hides shop and shows home.
        lastSelectedPosition = position;
        transaction = mFragmentManager.beginTransaction();
        hideFragment(transaction);

        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.tb, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (shopFragment == null) {
                    shopFragment = new ShopFragment();
                    transaction.add(R.id.tb, shopFragment);
                } else {
                    transaction.show(shopFragment);
                }
                break;
            case 2:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.tb, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        // Hides and the add or show go out together in one commit, so no two tabs are visible at
        // once.
        transaction.commit();

    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    private void hideFragment(FragmentTransaction transaction) {
        // The null checks skip tabs that have never been opened, since hiding requires a fragment
        // that has been added.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (healthConsultationFragment != null) {
            transaction.hide(healthConsultationFragment);
        }
        if (shopFragment != null) {
            transaction.hide(shopFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }

    }

    private void setIconItemMargin(BottomNavigationBar bottomNavigationBar, int top, int height, int textSize) {
        Field[] fields = bottomNavigationBar.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            if (field.getName().equals("mTabContainer")) {
                try {
                    LinearLayout mTabContainer = (LinearLayout) field.get(bottomNavigationBar);
                    for (int j = 0; j < mTabContainer.getChildCount(); j++) {
                        View view = mTabContainer.getChildAt(j);

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dip2px(56));
                        final FrameLayout labelContainer = view.findViewById(R.id.fixed_bottom_navigation_container);
                        labelContainer.setLayoutParams(layoutParams);
                        //全部左右空出12dp
                        labelContainer.setPadding(dip2px(12), dip2px(0), dip2px(12), dip2px(0));

                        final TextView labelView = view.findViewById(R.id.fixed_bottom_navigation_title);
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                        labelView.setIncludeFontPadding(false);
                        labelView.setPadding(0, 0, 0, dip2px(20 - textSize - top / 2));

                        final ImageView iconView = view.findViewById(R.id.fixed_bottom_navigation_icon);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dip2px(height), dip2px(height));
                        params.setMargins(0, 0, 0, top / 2);
                        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        iconView.setLayoutParams(params);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private int dip2px(float dpValue) {
        float scale = this.getApplication().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The dialog is built once and reused. Later calls set the title to the current qrInfo name
     * and show it again, and the newly inflated view is not used.
     */
    private void showDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.scan_hint_dialog, null, false);
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).create();
            dialog.setView(dialogView);
            dialog.setCancelable(false);
            dialog.show();
            //必须在show弹出之后在获取Window
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            //宽度
            WindowManager.LayoutParams params = window.getAttributes();
            // The width of 290 dp is converted to pixels for the window, and the height follows
            // the dialog's content.
            params.width = VersionUtil.dip2px(290, this);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            TextView title = dialogView.findViewById(R.id.title);
            ImageView iv_x = dialogView.findViewById(R.id.iv_x);
            Button btn = dialogView.findViewById(R.id.btn);
            title.setText("是否加入到" + qrInfo.getName() + "的客户组？");

            iv_x.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing with the X only dismisses the dialog; no request is sent.
                    dialog.dismiss();
                }
            });
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the scanned group's id as a string; success comes back through
                    // addSaleGroupMemberSuccess.
                    mPresenter.addSaleGroupMember(String.valueOf(qrInfo.getId()));
                    dialog.dismiss();
                }
            });
        } else {
            // On reuse the title is looked up in the dialog's own view, because the view inflated
            // at the top of this call is never attached.
            TextView title = dialog.findViewById(R.id.title);
            title.setText("是否加入到" + qrInfo.getName() + "的客户组？");
            dialog.show();
        }
    }


    /**
     * Only request codes 1, 2 and 102 are handled. Results that are not RESULT_OK, or that carry
     * no data, are dropped. Code 1 is the home tab's scan of a salesman's QR code. Codes 2 and 102 pass values into the shop page's web view, so
     * shopFragment must already have been created by picking its tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == HomeFragment.REQUEST_CODE_SCAN_ONE) {
            HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
            if (hmsScan != null) {
                try {
                    // The scanned text must be JSON matching QrCordBean; malformed text returns
                    // quietly and no dialog appears.
                    qrInfo = new Gson().fromJson(hmsScan.originalValue, QrCordBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                showDialog();
            }
        } else if (requestCode == ShopFragment.REQUEST_CODE_SCAN_ONE) {
            //web跳转扫码
            HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
            if (hmsScan != null) {
                // The raw scan text is passed unchanged to the web page's ScanQRCode handler.
                shopFragment.getWebView().callHandler("ScanQRCode", new Object[]{hmsScan.originalValue});
            }
        } else if (requestCode == LoginActivity.SHOP_REQUEST_CODE) {
            //web页面读取token
            String accessToken = data.getStringExtra("accessToken");
            // Wraps the token as a one-field JSON string such as {"accessToken":"abc"}; if the
            // extra is missing the value is null, which org.json treats as removing the key, so
            // the page receives {}.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("accessToken", accessToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.d("发送数据", jsonObject.toString());
            shopFragment.getWebView().callHandler("accessToken", new Object[]{jsonObject.toString()});
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a hint and sets isExit; a second press within 2000 ms
        // finishes every activity, and otherwise the delayed task clears the flag again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit) {
                MyApplication.getActivityManager().finishAllActivity();
            } else {
                ToastUtil.showShortToastCenter2(this, "再按一次退出程序");
                isExit = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
            }
            // Returning true consumes the back key, so the default handling that would finish only
            // this activity does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * On connection the binder is cast to the service's MyBinder and its task is started; the cast
     * depends on the service returning that binder from a local binding.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBinder = (FindUnfinishedService.MyBinder) service;
            mBinder.doTask();
        }
    };

    /**
     * The request runs only on Android 6.0 and above; on older versions no location is fetched at
     * all. An explanation dialog comes before the system prompt; full approval leads to
     * getLocation, and any denial stores isLocation as false and names the first denied
     * permission.
     */
    private void permissionsRequest() {
        //版本高于或等于6.0的申请方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //申请定位权限
            PermissionX.init(this)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallback() {
                @Override
                public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                    scope.showRequestReasonDialog(deniedList, FastUtil.getAppName(context) + "需要您同意以下权限才能定位您所在的城市", "确定", "取消");
                }
            }).request(new RequestCallback() {
                @Override
                public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                    if (allGranted) {
                        getLocation();
                    } else {
                        MySPUtils.put("isLocation", false);
                        Toast.makeText(context, "您拒绝了如下权限：" + deniedList.get(0), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Takes a single fix: the first callback saves the coordinates, passes the city to the home
     * fragment, then stops the client and clears the field so onDestroy does not stop it again.
     */
    private void getLocation() {
        LocationUtils locationUtils = new LocationUtils();
        mLocationClient = locationUtils.getInit(this, null, new LocationUtils.LocationListener() {
            @Override
            public void getLocation(double longitude, double latitude, String city) {
                Log.d("log==", "getLocation: ");
                MySPUtils.put("longitude", longitude);
                MySPUtils.put("latitude", latitude);
                homeFragment.setCity(city);
                mLocationClient.stop();
                mLocationClient = null;
            }
        });
        // Started only after the listener has been registered through getInit, so the first fix is
        // not missed.
        mLocationClient.start();
    }

    @Override
    protected ActivityMainBinding getViewBinding() {
        // Inflates this screen's layout and attaches it to the base activity's root view, not as a
        // standalone content view.
        return ActivityMainBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the bindService call in initView, so the activity does not keep its binding to
        // the service after it is destroyed.
        unbindService(mConnection);

        // The client is null if permission was denied or the single fix already arrived, so it is
        // stopped only while a fix is still pending.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }
}
