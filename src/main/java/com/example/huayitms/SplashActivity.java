/*
 * Shows the launch screen, caches the server's system-article URLs in preferences, and then opens
 * MainActivity. On the first launch, while the "isFirst" preference is still true, it shows a
 * non-cancelable consent dialog whose two links open URLs from that cache. Agreeing initializes
 * the SDK through MyApplication, clears "isFirst" and opens MainActivity; refusing finishes the
 * activity and kills the process. On later launches a three-second CountDownTimer opens
 * MainActivity, and tapping the timer view does so at once. Every route to MainActivity passes
 * along the "extInfo" intent extra.
 */
package com.example.huayitms;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Process;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.example.huayitms.api.ApiService;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.SystemArticleUrlBean;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.utils.ToastUtil;
import com.example.huayitms.utils.VersionUtil;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.observer.BaseObserver;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class SplashActivity extends RxAppCompatActivity {
    /**
     * Started in onCreate and cancelled in onDestroy, so its onFinish cannot open MainActivity
     * after this activity is gone.
     */
    private CountDownTimer countDownTimer;
    private TextView mTimer;

    /**
     * Non-null only while the consent dialog exists. showDialog checks it so a repeated call does
     * not build a second dialog, and both dialog buttons reset it to null.
     */
    private AlertDialog dialog;
    /**
     * Stays "" when the launching intent has no "extInfo" extra, and is forwarded unchanged to
     * MainActivity.start.
     */
    private String extInfo = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (getIntent().hasExtra("extInfo")) {
            extInfo = getIntent().getStringExtra("extInfo");
        }
        mTimer = findViewById(R.id.tv_time);
        //判断是否是第一次启动
        boolean isFirst = SPUtils.getBoolean("isFirst", true, MyApplication.getContext());
        // On a first launch only the dialog's agree button leads onward, because the timer's
        // onFinish does nothing while "isFirst" is still true.
        if(isFirst){
            showDialog();

        }

        //获取各系统文章的地址并缓存
        NetworkApi.createService(ApiService.class)
                .getSystemArticle()
                .compose(bindToLife())
                .compose(NetworkApi.applySchedulers(new BaseObserver<List<SystemArticleUrlBean>>() {
                    // Maps each known category title to a short preference key. For example, an
                    // entry titled "隐私权政策" stores its content URL under "ysq", which the dialog's
                    // first link later reads. Titles not listed here are ignored, and if a title
                    // appears twice the later entry's URL overwrites the earlier one.
                    @Override
                    public void onSuccess(DataResponse<List<SystemArticleUrlBean>> t) {
                        for (SystemArticleUrlBean systemArticleUrlBean : t.getData()) {
                            if (systemArticleUrlBean.getCategoryTitle().equals("隐私权政策")) {
                                SPUtils.putString("ysq", systemArticleUrlBean.getContentUrl(), MyApplication.getContext());
                            }
                            if (systemArticleUrlBean.getCategoryTitle().equals("华医健康云用户协议")) {
                                SPUtils.putString("pyfw", systemArticleUrlBean.getContentUrl(), MyApplication.getContext());
                            }
                            if (systemArticleUrlBean.getCategoryTitle().equals("关于我们")) {
                                SPUtils.putString("gywm", systemArticleUrlBean.getContentUrl(), MyApplication.getContext());
                            }
                            if (systemArticleUrlBean.getCategoryTitle().equals("华医介绍")) {
                                SPUtils.putString("hyjs", systemArticleUrlBean.getContentUrl(), MyApplication.getContext());
                            }
                            if (systemArticleUrlBean.getCategoryTitle().equals("在线咨询协议")) {
                                SPUtils.putString("zxxy", systemArticleUrlBean.getContentUrl(), MyApplication.getContext());
                            }
                            if (systemArticleUrlBean.getCategoryTitle().equals("注册协议")) {
                                SPUtils.putString("zcxy", systemArticleUrlBean.getContentUrl(), MyApplication.getContext());
                            }
                            if (systemArticleUrlBean.getCategoryTitle().equals("证照信息")) {
                                SPUtils.putString("zzxx", systemArticleUrlBean.getContentUrl(), MyApplication.getContext());
                            }

                        }
                    }

                    @Override
                    public void onFailure(BaseError e) {
// A failed request only shows a toast, and URLs cached by an earlier successful launch stay as
// they were.
ToastUtil.showShortToast(SplashActivity.this,e.getMessage());
                    }
                }));
        // Runs 3000 ms in total with 1000 ms ticks. onTick is empty, so only onFinish has any
        // effect.
        countDownTimer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Read again instead of reusing the onCreate value, because the agree button may
                // have set "isFirst" to false during the three seconds.
                boolean isFirst = SPUtils.getBoolean("isFirst", true, MyApplication.getContext());
                if (!isFirst){

                    MainActivity.start( SplashActivity.this,extInfo);
                    finish();
                }
            }
        }.start();
        // Opens MainActivity immediately without waiting for the timer; the timer itself is then
        // cancelled in onDestroy.
        mTimer.setOnClickListener(v -> {
                MainActivity.start(SplashActivity.this,extInfo);
                finish();
        });


    }


    /**
     * Through RxLifecycle the subscription is disposed when the activity reaches onPause, so a
     * response that arrives after that is never cached.
     */
    public LifecycleTransformer bindToLife(){
        return bindUntilEvent(ActivityEvent.PAUSE);
    }


    @Override
    protected void onDestroy() {
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void showDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.splash_dialog,null,false);
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).create();
            dialog.setView(view);
            dialog.setCancelable(false);
            dialog.show();

            Window window = dialog.getWindow();
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Fixed width of 276 converted by VersionUtil.dip2px, while the height follows the
            // content.
            layoutParams.width = VersionUtil.dip2px(276, this);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);




            TextView textView = view.findViewById(R.id.content);
            //创建一个 SpannableString对象
            SpannableString sp1 = new SpannableString("《隐私权政策》");
            SpannableString sp2 = new SpannableString("《华医健康宝用户协议》");
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The URL is read at click time, so it reflects whatever the article request
                    // has cached by then, or "" if nothing is stored under "ysq".
                    WebViewH5MainActivity.start(SplashActivity.this, SPUtils.getString("ysq", "", MyApplication.getContext()), "隐私权政策");

                }


            };
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebViewH5MainActivity.start(SplashActivity.this, SPUtils.getString("pyfw", "", MyApplication.getContext()), "华医健康宝用户协议");
                }
            };
            //流程：创建文字对象，指明点击事件，然后将文字追加到textview显示
            //设置ClickableSpan
            sp1.setSpan(clickableSpan1, 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Each end index equals its string's length, 7 characters for "《隐私权政策》" and 11 for
            // "《华医健康宝用户协议》". The whole bracketed title, brackets included, is therefore clickable.
            sp2.setSpan(clickableSpan2, 0, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

           textView.append("亲，感谢您对华医健康宝平台的支持和信任。根据最新监管政策的要求，我们升级了平台相应服务功能，并更新");
            textView.append(sp1);
            textView.append("、");
            textView.append(sp2);
            textView.append("请您务必审慎阅读、充分理解上述协议各条款。同时，重点向您说明如下：\n" + " 1、华医健康宝为用户提供健康科普、健康前沿资讯、运动康复等优质内容，为用户提供设备管理、亲友管理等功能，为用户提供在线设备操作指导等服务。\n" + " 2、我们会基于您的单独明示授权同意来获取您的个人敏感信息，您有权拒绝或撤回授权同意；\n" + " 3、您可以查询、复制、更正删除您的个人信息我们也提供账户注销的渠道；\n" + " 4、未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n" + " 5、我们会采取业界先进的安全措施保护您的信息安全。若您同意，请点击“同意”并开始接受我们的服务。");
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans,
            // and the links would not respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());


            Button btn = view.findViewById(R.id.btn);
            Button un_btn = view.findViewById(R.id.un_btn);


            btn.setOnClickListener(v -> {
                // The SDK is initialized only here, after the user agrees.
                MyApplication.SdkInit();
                dialog.dismiss();
                dialog = null;
                // Saving false before leaving means later launches skip the dialog and rely on the
                // timer instead.
                SPUtils.putBoolean("isFirst", false, MyApplication.getContext());
                MainActivity.start( SplashActivity.this,extInfo);
                finish();

            });

            un_btn.setOnClickListener(v -> {
                dialog.dismiss();
                dialog = null;
                finish();
                // Finishing alone could leave the process running. Killing it ends the app once
                // the user declines.
                Process.killProcess(Process.myPid());
            });


        }
    }
}
