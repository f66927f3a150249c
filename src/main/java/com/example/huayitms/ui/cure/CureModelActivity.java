/*
 * Shows the user's and device's details, connects over Bluetooth to the MAC address passed in the
 * launch intent, and lets the user pick one of five modes, each button sending its own fixed hex
 * command. Replies and connection states come back through the handler given to BluetoothHelp2. A
 * reply with a matching checksum and an accepted flag switches the screen from the mode grid to
 * the treatment or single-stimulation layout. The isModel flag is shared by the handler and the
 * back button and records whether the grid is showing, so back either leaves the activity or
 * returns to the grid.
 */
package com.example.huayitms.ui.cure;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.example.huayitms.R;
import com.example.huayitms.databinding.ActivityCureModelBinding;
import com.example.huayitms.utils.BluetoothHelp;
import com.example.huayitms.utils.BluetoothHelp2;
import com.example.huayitms.utils.ByteUtils;
import com.example.huayitms.utils.CRC16Util;
import com.example.mvplibrary.base.BaseHeadActivity;
import com.example.mvplibrary.base.util.LogUtil;
import com.permissionx.guolindev.PermissionX;
import com.yanzhenjie.sofia.Sofia;

public class CureModelActivity extends BaseHeadActivity<ActivityCureModelBinding> implements View.OnClickListener {

    public static final String CURE = "cure";
    public static final String PLAN = "plan";
    public static final String CURE_TEST = "cure_test";

    /**
     * Stores type under TYPE and every other argument under a literal key. Each key must match the
     * one its private getter reads, or that getter falls back to an empty string or 0.
     */
    public static void start(Activity activity, String type, String avator, String Nickname, String device_pic,
                             String device_name, String mac_address, int devId, int goodsId, int userID) {
        Intent intent = new Intent(activity, CureModelActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra("avator", avator);
        intent.putExtra("Nickname", Nickname);
        intent.putExtra("device_pic", device_pic);
        intent.putExtra("device_name", device_name);
        intent.putExtra("mac_address", mac_address);
        intent.putExtra("devId", devId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("userID", userID);
        activity.startActivity(intent);
    }

    private static final String TYPE = "type";
    private BluetoothHelp2 bluetoothHelp;

    /**
     * Each getter checks hasExtra first and returns an empty string, or 0 for the int getters,
     * when the launch intent lacks that key.
     */
    private String getType(){
        return getIntent().hasExtra(TYPE) ? getIntent().getStringExtra(TYPE) : "";
    }

    private String getAvator(){
        return getIntent().hasExtra("avator") ? getIntent().getStringExtra("avator") : "";
    }


    private String getNickname(){
        return getIntent().hasExtra("Nickname") ? getIntent().getStringExtra("Nickname") : "";
    }

    private String getDevicePic(){
        return getIntent().hasExtra("device_pic") ? getIntent().getStringExtra("device_pic") : "";
    }

    private String getDeviceName(){
        return getIntent().hasExtra("device_name") ? getIntent().getStringExtra("device_name") : "";
    }

    private String getMacAddress(){
        return getIntent().hasExtra("mac_address") ? getIntent().getStringExtra("mac_address") : "";
    }

    private int getDevId(){return getIntent().hasExtra("devId") ? getIntent().getIntExtra("devId", 0) : 0;}

    private int getGoodsId(){return getIntent().hasExtra("goodsId") ? getIntent().getIntExtra("goodsId", 0) : 0;}

    private int getUserId_2(){return getIntent().hasExtra("userID") ? getIntent().getIntExtra("userID", 0) : 0;}

    @Override
    protected ActivityCureModelBinding getViewBinding() {
        // Inflates this layout and attaches it under the base activity's root view rather than
        // returning a detached view.
        return ActivityCureModelBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cure_model;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        baseBinding.headLayout.headLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        // Created before permissionsRequest because its callback calls openBluetooth and connect
        // on this object. The handler passed here receives the replies and the connection state
        // changes.
        bluetoothHelp = new BluetoothHelp2(this, handler);

        permissionsRequest();

        // The avatar falls back to the default head image if loading fails, while the device
        // picture has no fallback.
        Glide.with(this).load(getAvator()).error(R.drawable.img_head_default).into(viewBinding.civHead);
        Glide.with(this).load(getDevicePic()).into(viewBinding.deviceImg);

        viewBinding.tvName.setText(getNickname());
        viewBinding.tvDeviceName.setText(getDeviceName());

    }

    @Override
    public void initEvent() {
        viewBinding.model1.setOnClickListener(this);
        viewBinding.model2.setOnClickListener(this);
        viewBinding.model3.setOnClickListener(this);
        viewBinding.model4.setOnClickListener(this);
        viewBinding.model5.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The header keeps this connecting text until the handler reports STATE_CONNECTED,
        // STATE_DISCONNECTED or GATT_FAILED.
        getHeadLayout().setRightText("连接中");
    }

    /**
     * 处理蓝牙回复与连接状态
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BluetoothHelp2.MESSAGE_READ: {
                    // msg.obj is read as a hex string, where two characters make one byte.
                    String ack = (String) msg.obj;
                    byte[] bt = ByteUtils.hexToByte(ack);
                    // For an 18-character reply, bt holds 9 bytes and the call gets 2 and 9/2...
                    // precisely 18/2 - 5 = 4. The result is then compared with characters 12 to
                    // 16, which skips the last two characters.
                    String crc2 = CRC16Util.getCrc2(CRC16Util.calcCrc16(bt, 2, ack.length() / 2 - 5));

                    // A reply whose checksum does not match is dropped silently, with no toast and
                    // no state change.
                    if (crc2.equals(ack.substring(ack.length() - 6, ack.length() - 2))) {
                        // Only code 12 in characters 6 to 8 is handled, and any other code is
                        // ignored.
                        switch (ack.substring(6, 8)) {
                            case "12":
                                // Only 01 in characters 8 to 10 leads to a layout change. Any
                                // other value shows the failure toast and leaves the screen and
                                // isModel unchanged.
                                if (ack.substring(8, 10).equals("01")) {
                                    switch (ack.substring(10, 12)){
                                        case "00":
                                            // Code 00 opens the single-stimulation layout and 01
                                            // opens the treatment layout. Codes 02 to 04 change no
                                            // view and keep isModel set.
                                            ToCureTest();
                                            isModel = false;
                                            break;
                                        case "01":
                                            ToCure();
                                            isModel = false;
                                            break;
                                        case "02":
                                            isModel = true;
                                            break;
                                        case "03":
                                            isModel = true;
                                            break;
                                        case "04":
                                            isModel = true;
                                            break;
                                    }
                                } else {
                                    showMsg("指令执行失败！");
                                }
                                break;
                        }
                    }
                }
                break;
                // The mode frame is enabled only once the link is up, and the two failure cases
                // below disable it again.
                case BluetoothHelp2.STATE_CONNECTED:
                    getHeadLayout().setRightText("已连接");
                    viewBinding.flModel.setEnabled(true);
                    viewBinding.flModel.setClickable(true);
                    break;
                case BluetoothHelp2.STATE_DISCONNECTED: {
                    getHeadLayout().setRightText("未连接");
                    viewBinding.flModel.setEnabled(false);
                    viewBinding.flModel.setClickable(false);
                }
                break;
                case BluetoothHelp2.GATT_FAILED: {
                    getHeadLayout().setRightText("未连接");
                    viewBinding.flModel.setEnabled(false);
                    viewBinding.flModel.setClickable(false);
                }
                break;
            }
        }
    };

    /**
     * Starts true, so back closes the activity until a reply with code 00 or 01 switches the
     * layout.
     */
    private boolean isModel = true;

    @Override
    public void onLeftClick(View view) {
        // On the mode grid, back finishes the activity. Inside a treatment layout it returns to
        // the grid and sets the flag so the next back press finishes.
        if (isModel) {
                finish();
        } else {
            ToModel();
            isModel = true;
        }
    }

    private void ToCure() {
        viewBinding.flCure.setVisibility(View.VISIBLE);
        viewBinding.flModel.setVisibility(View.GONE);
        viewBinding.cardViewTime.setVisibility(View.VISIBLE);
        viewBinding.bt.setVisibility(View.VISIBLE);
        viewBinding.bt2.setVisibility(View.VISIBLE);
        // bt3 is hidden here and shown in ToCureTest, so the two layouts show opposite sets of the
        // buttons and cards.
        viewBinding.bt3.setVisibility(View.GONE);
        viewBinding.cardViewPattern.setVisibility(View.VISIBLE);
        setHeadTitle("我的治疗");
    }

    private void ToCureTest() {
        viewBinding.flCure.setVisibility(View.VISIBLE);
        viewBinding.flModel.setVisibility(View.GONE);
        viewBinding.cardViewTime.setVisibility(View.GONE);
        viewBinding.bt.setVisibility(View.GONE);
        viewBinding.bt2.setVisibility(View.GONE);
        viewBinding.bt3.setVisibility(View.VISIBLE);
        viewBinding.cardViewPattern.setVisibility(View.GONE);
        setHeadTitle("单刺激模式");
    }

    private void ToModel() {
        // Only the two frames and the title change. The cards and buttons inside flCure keep
        // whatever ToCure or ToCureTest last set.
        viewBinding.flCure.setVisibility(View.GONE);
        viewBinding.flModel.setVisibility(View.VISIBLE);

        setHeadTitle("模式选择");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After the enable-Bluetooth prompt returns RESULT_OK, connects on a new thread. The
        // reconnect address is set before connect, in the same order as in permissionsRequest.
        if (requestCode == BluetoothHelp.REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == RESULT_OK) {
                showMsg("蓝牙打开成功");
                LogUtil.d("log", "蓝牙打开成功");
                new Thread(new Runnable() {
                    public void run() {
                        bluetoothHelp.setReConnectAddress(getMacAddress());
                        bluetoothHelp.connect(CureModelActivity.this, getMacAddress());
                    }
                }).start();

            } else {
                showMsg("蓝牙打开失败,请手动打开蓝牙。");
                LogUtil.d("log", "蓝牙打开失败");
            }
        }
    }

    private void permissionsRequest() {
        // Below API 23 this body is skipped, so this method neither opens Bluetooth nor connects.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionX.init(this)
                    .permissions(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason((scope, deniedList) -> {
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消");
                    })
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            // 请求蓝牙打开
                            if (bluetoothHelp.openBluetooth()) {
                                Log.d("log", "onResult: " + getMacAddress());
                                bluetoothHelp.setReConnectAddress(getMacAddress());
                                // 请求蓝牙连接
                                bluetoothHelp.connect(CureModelActivity.this, getMacAddress());
                            }
                        } else {
                            // Only the first denied permission is named in the toast.
                            Toast.makeText(context, "您拒绝了如下权限：" + deniedList.get(0), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // A click only sends the command, and no view changes here. The layout switch happens when
        // the reply arrives in handler as MESSAGE_READ.
        switch (v.getId()) {
            case R.id.model_1:
                bluetoothHelp.sendCommand("55AA06120001696155", true);
                break;
            case R.id.model_2:
                bluetoothHelp.sendCommand("55AA06120000A9A055", true);
                break;
            case R.id.model_3:
                bluetoothHelp.sendCommand("55AA06120002682155", true);
                break;
            case R.id.model_4:
                bluetoothHelp.sendCommand("55AA06120003a8e055", true);
                break;
            case R.id.model_5:
                bluetoothHelp.sendCommand("55AA061200046aa155", true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Bluetooth link when the activity is destroyed, then drops the reference to
        // it.
        bluetoothHelp.close();
        bluetoothHelp = null;
    }
}
