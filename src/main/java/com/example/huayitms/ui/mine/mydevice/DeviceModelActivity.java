/*
 * Lets a user assign a pattern to each of a device's three mode slots, give each slot a remark,
 * and submit all three together. On start it takes the device id from the launching intent and the
 * stored user id, then asks the presenter for the current assignments; getUserModelSuccess fills
 * the three rows and model_id_1..3. Tapping a slot row stores its number in set and requests the
 * pattern list, and the bottom sheet's confirm button writes the chosen id into that slot. Remark
 * rows open an input dialog. Commit sends three DTOs built from these fields, and a family-member
 * result switches userid and reloads.
 */
package com.example.huayitms.ui.mine.mydevice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.DeviceModelSettingBean;
import com.example.huayitms.bean.TmsDataBean;
import com.example.huayitms.contract.DeviceModelContract;
import com.example.huayitms.databinding.ActivityDeviceModelBinding;
import com.example.huayitms.ui.adapter.DeviceModelListAdapter;
import com.example.huayitms.ui.mine.familymember.FamilyMemberActivity;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.utils.VersionUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

public class DeviceModelActivity extends MvpActivity<DeviceModelContract.MyPresenter, ActivityDeviceModelBinding> implements DeviceModelContract.ImView, View.OnClickListener {
    /**
     * remark1..3 are filled only when commit is pressed. model_name holds the name of the item
     * last tapped in the open pattern sheet.
     */
    private String model_name, remark1, remark2, remark3;
    /**
     * 模式设置 1
     * 模式设置 2
     * 模式设置 3
     */
    private int model_id_1, model_id_2, model_id_3;
    public int model_position;//点击模式列表某个item的position
    /**
     * Starts as the stored "id" value, or -1 if none is stored. It is replaced by the member
     * chosen in onActivityResult and is sent with every presenter request.
     */
    private int userid;
    private BottomSheetDialog bottomSheetDialog;
    private View bottomView;
    private String NickName;
    private DeviceModelListAdapter adapter;
    /**
     * Holds the slot (1, 2 or 3) whose row was tapped last. It stays 0 until a slot row is tapped,
     * and with 0 the sheet's confirm button updates no slot.
     */
    private int set;

    @Override
    protected ActivityDeviceModelBinding getViewBinding() {
        // The screen's layout is inflated into the base activity's root and attached to it,
        // because the third argument is true.
        return ActivityDeviceModelBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_model;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    protected DeviceModelContract.MyPresenter createPresenter() {
        return new DeviceModelContract.MyPresenter();
    }

    /**
     * @param context
     * @param devId   设备ID
     */
    public static void start(Activity context, int devId) {
        // The id is passed as the "devId" extra, which getDevId reads back for every request.
        Intent intent = new Intent(context, DeviceModelActivity.class);
        intent.putExtra("devId", devId);
        context.startActivity(intent);
    }

    /**
     * 获取设备ID
     *
     * @return int
     */
    private int getDevId() {
        // getIntExtra falls back to -1 as well, so a missing or absent extra gives -1. The value
        // is read from the intent on each call instead of being cached.
        if (getIntent().hasExtra("devId")) {
            return getIntent().getIntExtra("devId", -1);
        }
        return -1;
    }

    @Override
    public void initView() {
        Sofia.with(this).navigationBarBackgroundAlpha(0).statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        userid = SPUtils.getInt("id", -1, MyApplication.getContext());
        // Loads the saved slot assignments for this device and the current user.
        mPresenter.getUserModel(getDevId(), userid);
    }


    @Override
    public void initEvent() {
        viewBinding.llUserName.setOnClickListener(this);
        viewBinding.setting1.setOnClickListener(this);
        viewBinding.setting2.setOnClickListener(this);
        viewBinding.setting3.setOnClickListener(this);
        viewBinding.edt1.setOnClickListener(this);
        viewBinding.edt2.setOnClickListener(this);
        viewBinding.edt3.setOnClickListener(this);
        viewBinding.commit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setHeadTitle("模式设置");
    }

    public void showDialog(List<TmsDataBean> list) {
        // A new sheet and adapter are built on every call, and the selection is reset. If the user
        // confirms without tapping an item, position -1 fails the check on confirm and nothing
        // changes.
        bottomSheetDialog = new BottomSheetDialog(context);
        model_position = -1;
        model_name = null;
        bottomView = getLayoutInflater().inflate(R.layout.device_model_dialog_bottom, null);
        bottomSheetDialog.setContentView(bottomView);
        // design_bottom_sheet is the Material container around the content view. Making it
        // transparent leaves only the inflated layout's own background visible.
        View bottomSheet = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        //将背景设置为透明
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        TextView tv_cancel = bottomView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = bottomView.findViewById(R.id.confirm);
        RecyclerView recyclerView = bottomView.findViewById(R.id.recycler_view);
        //recyclerView->布局管理器
        recyclerView.setLayoutManager(getLinearLayoutManager());
        //recyclerView->数据
        adapter = new DeviceModelListAdapter(DeviceModelActivity.this, list);
        //recyclerView-添加item间距
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ((DeviceModelListAdapter) adapter).changeBackground(position);
                // model_position and model_name are fields, so they keep the last tapped item
                // until the next tap; each new sheet clears them.
                model_position = position;
                model_name = list.get(position).getName();
            }
        });

        tv_cancel.setOnClickListener(v -> bottomSheetDialog.dismiss());
        tv_confirm.setOnClickListener(v -> {
            // Guards against confirming with no selection. For example, model_position -1
            // dismisses the sheet without touching any slot.
            if (model_position < 0 || model_position >= list.size()) {
                bottomSheetDialog.dismiss();
                return;
            }
            // Only the slot stored in set receives the chosen name and id. Any other value just
            // closes the sheet.
            if (set == 1) {
                viewBinding.text12.setText(model_name);
                model_id_1 = list.get(model_position).getId();
            } else if (set == 2) {
                viewBinding.text22.setText(model_name);
                model_id_2 = list.get(model_position).getId();
            } else if (set == 3) {
                viewBinding.text32.setText(model_name);
                model_id_3 = list.get(model_position).getId();
            }
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();

    }

    /**
     * Opens a text dialog for one slot's remark. Type 1 writes to edt1, type 2 to edt2, and any
     * other value writes to edt3.
     */
    private void showDialog(String title, int type) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.high_opinion_dialog_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(inflate).create();
        Button btn_cancel_high_opion = inflate.findViewById(R.id.btn_cancel_high_opion);
        Button btn_agree_high_opion = inflate.findViewById(R.id.btn_agree_high_opion);
        TextView title_high_opion = inflate.findViewById(R.id.title);
        final EditText et_input = inflate.findViewById(R.id.et_input);
        // Posted with a 500 ms delay so that it runs after dialog.show() further down. The field
        // is then on screen before it takes focus and the keyboard is requested.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //执行的代码
                et_input.requestFocus();
                //获取输入法管理器
                InputMethodManager imm = (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                //显示
                imm.showSoftInput(et_input, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);

        title_high_opion.setText(title);
        btn_cancel_high_opion.setOnClickListener(v -> {
            dialog.dismiss();
        });
        btn_agree_high_opion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed. Blank input puts an empty string into the row, and
                // readRemark later sends that as "".
                String et_event = et_input.getText().toString().trim();
                if (type == 1) {
                    viewBinding.edt1.setText(et_event);
                } else if (type == 2) {
                    viewBinding.edt2.setText(et_event);
                } else {
                    viewBinding.edt3.setText(et_event);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window is resized after show(), to a fixed width from VersionUtil.dip2px(290) and a
        // wrapping height. The transparent background leaves only the custom layout visible.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = VersionUtil.dip2px(290, this);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Maps the placeholder back to an empty remark. For example, "点击此处" becomes "" and "abc" stays
     * "abc".
     */
    private String readRemark(TextView edt) {
        String text = edt.getText().toString();
        return "点击此处".equals(text) ? "" : text;
    }

    protected RecyclerView.LayoutManager getLinearLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        return layoutManager;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user_name:
                FamilyMemberActivity.start(this, "device_model");
                break;
            case R.id.setting_1:
                // The slot number is stored in set so that the sheet opened from the pattern list
                // result knows which slot to fill.
                mPresenter.queryDevicePattenList(getDevId(), userid);
                set = 1;
                break;
            case R.id.setting_2:
                mPresenter.queryDevicePattenList(getDevId(), userid);
                set = 2;
                break;
            case R.id.setting_3:
                mPresenter.queryDevicePattenList(getDevId(), userid);
                set = 3;
                break;
            case R.id.edt1:
                showDialog("输入备注", 1);
                break;
            case R.id.edt2:
                showDialog("输入备注", 2);
                break;
            case R.id.edt3:
                showDialog("输入备注", 3);
                break;
            // The remarks are read from edt1..edt3; the "点击此处" default is sent as an empty
            // remark.
            case R.id.commit:
                remark1 = readRemark(viewBinding.edt1);
                remark2 = readRemark(viewBinding.edt2);
                remark3 = readRemark(viewBinding.edt3);
                DeviceModelSettingBean deviceModelSettingBean = new DeviceModelSettingBean();
                List<DeviceModelSettingBean.UserModelDtosDTO> userModelDtos = new ArrayList<>();
                // Each DTO carries the device id, the chosen pattern id, the slot number 1–3, the
                // remark, and the current userid. A slot that shows "无" sends pattern id 0.
                userModelDtos.add(new DeviceModelSettingBean.UserModelDtosDTO(getDevId(), model_id_1, 1, remark1, userid));
                userModelDtos.add(new DeviceModelSettingBean.UserModelDtosDTO(getDevId(), model_id_2, 2, remark2, userid));
                userModelDtos.add(new DeviceModelSettingBean.UserModelDtosDTO(getDevId(), model_id_3, 3, remark3, userid));
                deviceModelSettingBean.setUserModelDtos(userModelDtos);
                mPresenter.addUserModel(deviceModelSettingBean);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a request code of 1 with RESULT_OK switches the user. The screen then reloads that
        // member's assignments for the same device.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // If the extra is missing, userid becomes 0.
            userid = data.getIntExtra("userid", 0);
            NickName = data.getStringExtra("NickName");
            viewBinding.name.setText(NickName);
            mPresenter.getUserModel(getDevId(), userid);
        }
    }

    @Override
    public void getPattenListResult(List<TmsDataBean> list) {
        // Only the first entry is checked. It is dropped when its name is "上次使用", so that entry is
        // not offered as a choice. A null or empty list is passed on unchanged.
        if (list != null) {
            if (list.size() != 0) {
                if (list.get(0).getName().equals("上次使用")) {
                    list.remove(0);
                }
            }
        }
        showDialog(list);
    }

    @Override
    public void addUserModelSuccess() {
        showMsg("提交成功");
    }

    @Override
    public void getUserModelSuccess(List<TmsDataBean> data) {
        // Items are matched to slots by getModeIdDev. Values other than 1–3 are ignored, and a
        // slot with no item keeps its earlier text and id, for example after switching user. A
        // getModeIdApp of 0 means nothing is assigned, so the slot shows "无" and its id becomes 0.
        // An empty note shows the "点击此处" placeholder, which readRemark turns back into "".
        for (TmsDataBean item : data) {
            if (item.getModeIdDev() == 1) {
                if (!TextUtils.isEmpty(item.getNoteName())) {
                     viewBinding.edt1.setText(item.getNoteName());
                } else {
                    viewBinding.edt1.setText("点击此处");
                }
                if (item.getModeIdApp() != 0) {
                    model_id_1 = item.getModeIdApp();
                    viewBinding.text12.setText(item.getName());
                } else {
                    model_id_1 = 0;
                    viewBinding.text12.setText("无");
                }
            } else if (item.getModeIdDev() == 2) {
                if (!TextUtils.isEmpty(item.getNoteName())) {
                    viewBinding.edt2.setText(item.getNoteName());
                } else {
                    viewBinding.edt2.setText("点击此处");
                }
                if (item.getModeIdApp() != 0) {
                    model_id_2 = item.getModeIdApp();
                    viewBinding.text22.setText(item.getName());
                } else {
                    model_id_2 = 0;
                    viewBinding.text22.setText("无");
                }
            } else if (item.getModeIdDev() == 3) {
                if (!TextUtils.isEmpty(item.getNoteName())) {
                    viewBinding.edt3.setText(item.getNoteName());
                } else {
                    viewBinding.edt3.setText("点击此处");
                }
                if (item.getModeIdApp() != 0) {
                    model_id_3 = item.getModeIdApp();
                    viewBinding.text32.setText(item.getName());
                } else {
                    model_id_3 = 0;
                    viewBinding.text32.setText("无");
                }
            }
        }

    }

    /**
     * Puts mSpace on the left, right and bottom of every item, and on the top of the first item
     * only. With 20, each pair of neighbouring items is separated by 20 pixels rather than 40.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
            //第一个item的间距
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }
    }
}
