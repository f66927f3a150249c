/*
 * Shows a screen with a white header and a QR code image that is built once in initView. The code
 * encodes the fixed text "123456" into a square bitmap, so unlike QRCodeActivity2 it reads nothing
 * from the launching intent. The header title is set afterwards, in initData.
 */
package com.example.huayitms.ui.mine.innerpassage.clientele;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.example.huayitms.R;
import com.example.huayitms.databinding.ActivityQrcodeBinding;
import com.example.huayitms.utils.QRCodeUtil;
import com.example.huayitms.utils.VersionUtil;
import com.example.mvplibrary.base.BaseHeadActivity;
import com.yanzhenjie.sofia.Sofia;

public class QRCodeActivity extends BaseHeadActivity<ActivityQrcodeBinding> {
    private Bitmap qrcode_bitmap;

    @Override
    protected ActivityQrcodeBinding getViewBinding() {
        // Attaching to the base class's root places this layout under the header that isExistHead
        // switches on.
        return ActivityQrcodeBinding.inflate(getLayoutInflater(), baseBinding.getRoot(),true);
    }

    public static void start(Activity activity){
        Intent intent=new Intent(activity,QRCodeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        // Status bar is painted white with dark icons so it blends into the white header set just
        // below.
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(getResources().getColor(R.color.white, null))
                .statusBarDarkFont();// 状态栏黑色字体。
        getHeadLayout().setBgColor(getResources().getColor(R.color.white,null));
        getHeadLayout().setLeftDrawable(R.drawable.ic_arrow_back_black_24dp);
        getHeadLayout().setMiddleTextColor(getResources().getColor(R.color.black_20,null));

        // Width and height come from the same call, so the bitmap is square.
        int scaleWidth = VersionUtil.dip2px(200, this);
        int scaleHeight = VersionUtil.dip2px(200, this);

        qrcode_bitmap = QRCodeUtil.createQRCodeBitmap(
                "123456",
                scaleWidth,
                scaleHeight,
                "UTF-8",
                "H", "1", Color.BLACK, Color.WHITE,null,0,null);
        viewBinding.ivQrcode.setImageBitmap(qrcode_bitmap);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // Runs after initView, so the header has already been styled when the title is set.
        setHeadTitle("二维码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }
}
