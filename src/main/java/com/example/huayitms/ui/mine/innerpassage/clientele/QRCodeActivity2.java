/*
 * Displays a QR code for a string passed in by the caller and lets the user save it to the
 * gallery, share it, or close the screen. start stores the string in the intent extra "qrCordStr",
 * and initView reads it back and builds the bitmap once. The save and share handlers both reuse
 * that one bitmap field. onCreate must run initView before initEvent because the listeners are
 * attached to views that initView looks up.
 */
package com.example.huayitms.ui.mine.innerpassage.clientele;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.huayitms.R;
import com.example.huayitms.utils.ImageUtil;
import com.example.huayitms.utils.QRCodeUtil;
import com.example.huayitms.utils.VersionUtil;
import com.yanzhenjie.sofia.Sofia;

public class QRCodeActivity2 extends Activity implements View.OnClickListener{
    private TextView id, share, save;
    private ImageView img, iv_x;
    private Bitmap qrcode_bitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode2);
        initView();
        initEvent();
        initData();
    }

    public static void start(Activity activity,String qrCordStr){
        Intent intent=new Intent(activity,QRCodeActivity2.class);
        intent.putExtra("qrCordStr",qrCordStr);
        activity.startActivity(intent);
    }

    /**
     * Falls back to an empty string when the activity was started without the extra, that is,
     * other than through start.
     */
    private String getQrCordStr() {
        if(getIntent().hasExtra("qrCordStr")){
            return getIntent().getStringExtra("qrCordStr");
        }
        return "";
    }

    private void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(getResources().getColor(R.color.transparent, null))
                .statusBarDarkFont();// 状态栏黑色字体。
        img = findViewById(R.id.iv_qrcode);
        save = findViewById(R.id.save);
        share = findViewById(R.id.share);
        iv_x = findViewById(R.id.iv_x);
        id = findViewById(R.id.id);

        // Using the same call for both sides keeps the image square.
        int width = VersionUtil.dip2px(200, this);
        int height = VersionUtil.dip2px(200, this);

        qrcode_bitmap=QRCodeUtil.createQRCodeBitmap
                (getQrCordStr(), width, height, "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0f, null);
        img.setImageBitmap(qrcode_bitmap);
    }

    private void initEvent() {
        save.setOnClickListener(this);
        share.setOnClickListener(this);
        iv_x.setOnClickListener(this);
    }

    private void initData() {

    }

    private void saveImg(Bitmap bitmap){
        // The current time in milliseconds goes into the file name, so repeated saves get
        // different names; only the returned flag decides which toast is shown.
        boolean isSave=ImageUtil.saveImageToGallery(this,bitmap,"qr_"+System.currentTimeMillis()+".jpg");
        if(isSave){
            Toast.makeText(this,"图片已保存至本地",Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(this,"保存图片失败，请稍后重试",Toast.LENGTH_SHORT).show();
        }

    }

    private void shareImg(Bitmap bitmap){
        // insertImage writes the bitmap into the system media store and returns its content URI as
        // a string, or null if the insert fails, so every share also adds a copy of the image to
        // the gallery.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
        if(path==null){
            Toast.makeText(this,"分享图片失败，请稍后重试",Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.parse(path);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "分享"));
    }

    @Override
    public void onClick(View v) {
        // The tapped view's id picks the action; taps on any other view are ignored.
        if(v.getId()==R.id.save){
            saveImg(qrcode_bitmap);
        }else if(v.getId()==R.id.share){
            shareImg(qrcode_bitmap);
        }else if(v.getId()==R.id.iv_x){
            finish();
        }
    }


}
