/*
 * Shows the signed-in user's family members and reuses the list as a person picker, with the
 * behaviour chosen by the "type" extra. initView builds the list, initData asks the presenter for
 * the members, and getListResult fills the adapter, so initView must run before results arrive. In
 * the family-member mode a tap opens the member's details. In four picker modes a tap returns the
 * chosen user id and nickname to the caller. Any other type, including none, asks for Bluetooth
 * and location permissions, then opens a cure screen using the device details carried in the
 * launch intent.
 */
package com.example.huayitms.ui.mine.familymember;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.FamilyMemberBean;
import com.example.huayitms.contract.FamilyMemberContract;
import com.example.huayitms.databinding.ActivityFamilyMemberBinding;
import com.example.huayitms.ui.adapter.FamilyMemberAdapter;
import com.example.huayitms.ui.cure.CureActivity;
import com.example.huayitms.ui.cure.TESCureActivity;
import com.example.huayitms.utils.SPUtils;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.FastUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyMemberActivity extends MvpActivity<FamilyMemberContract.MyPresenter, ActivityFamilyMemberBinding> implements FamilyMemberContract.ImView, View.OnClickListener {
    /**
     * Intent extra key whose value picks the mode. getType reads it and compares it with the
     * constants below.
     */
    private static final String TYPE = "type";

    /**
     * Mode values compared in the click handler and in getListResult. A value that matches none of
     * the click branches falls through to the permission and cure flow.
     */
    public final static String FAMILY_MEMBER = "family_member";
    public final static String PLAN_DETAILS = "plan_details";
    public final static String CONSULT = "consult";
    public final static String MY_THERAPY = "my_therapy";
    public final static String DEVICE_MODEL = "device_model";
    public final static String DEVICE_LIST = "device_list";
    /**
     * Request code used by the two-argument start; callers match it in onActivityResult to read
     * the picked user.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * Backing list handed to the adapter. The click handler indexes it by adapter position, so its
     * order must match what is displayed.
     */
    private List<FamilyMemberBean> list = new ArrayList<>();
    private FamilyMemberAdapter adapter;
    /**
     * Signed-in user id from SPUtils key "id", or -1 when nothing is stored. It is used both for
     * the query and for the "自己" (self) entry.
     */
    public int userid;
    /**
     * Avatar path stored under "httpHeadPath", used only for the self entry.
     */
    private String headPath;

    @Override
    protected ActivityFamilyMemberBinding getViewBinding() {
        // Inflates with attachToRoot true into the base layout's root, so this screen's content
        // sits inside the shared frame that holds the header.
        return ActivityFamilyMemberBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected FamilyMemberContract.MyPresenter createPresenter() {
        return new FamilyMemberContract.MyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_member;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    public boolean isExistEventBus() {
        return true;
    }

    /**
     * Launches with the device details that the permission path later forwards to a cure screen.
     * It uses startActivity, so no result comes back. The device_type argument is stored under the
     * "device_name" key.
     */
    public static void start(Activity activity, String type, String device_pic, String device_type, String mac_address, int devId, int goodsId,
                             int devType, int commInterface, int parentId, String code) {
        Intent intent = new Intent(activity, FamilyMemberActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra("device_pic", device_pic);
        intent.putExtra("device_name", device_type);
        intent.putExtra("mac_address", mac_address);
        intent.putExtra("devId", devId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("devType", devType);
        intent.putExtra("commInterface", commInterface);
        intent.putExtra("parentId", parentId);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    /**
     * Launches for a result; the picker modes answer it with setResult before finishing.
     */
    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, FamilyMemberActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Returns "" when the extra is absent, so the equals checks still run and an untyped launch
     * reaches the permission branch.
     */
    private String getType() {
        if (getIntent().hasExtra(TYPE)) {
            return getIntent().getStringExtra(TYPE);
        }
        return "";
    }


    private String getDevicePic() {
        if (getIntent().hasExtra("device_pic")) {
            return getIntent().getStringExtra("device_pic");
        }
        return "";
    }

    private String getCode() {
        if (getIntent().hasExtra("code")) {
            return getIntent().getStringExtra("code");
        }
        return "";
    }




    private String getDeviceName() {
        if (getIntent().hasExtra("device_name")) {
            return getIntent().getStringExtra("device_name");
        }
        return "";
    }

    private String getMacAddress() {
        if (getIntent().hasExtra("mac_address")) {
            return getIntent().getStringExtra("mac_address");
        }
        return "";
    }

    /**
     * Each id getter falls back to 0 when its extra is missing.
     */
    private int getGoodsId() {
        if (getIntent().hasExtra("goodsId")) {
            return getIntent().getIntExtra("goodsId", 0);
        }
        return 0;
    }

    private int getDevId() {
        if (getIntent().hasExtra("devId")) {
            return getIntent().getIntExtra("devId", 0);
        }
        return 0;
    }

    /**
     * Falls back to -1. A -1 matches neither the 1/0 nor the 2/5 pair checked after permissions
     * are granted, so no cure screen opens.
     */
    private int getDevType() {
        if (getIntent().hasExtra("devType")) {
            return getIntent().getIntExtra("devType", -1);
        }
        return -1;
    }

    private int getCommInterface() {
        if (getIntent().hasExtra("commInterface")) {
            return getIntent().getIntExtra("commInterface", -1);
        }
        return -1;
    }

    private int getParentId() {
        if (getIntent().hasExtra("parentId")) {
            return getIntent().getIntExtra("parentId", -1);
        }
        return -1;
    }


    @Override
    public void initView() {
        // Tints the status bar with the same colour as the header set on the next line and makes
        // the navigation bar transparent.
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getColor(this, R.color.family_top));
        getHeadLayout().setBgColor(ContextCompat.getColor(this, R.color.family_top));

        userid = SPUtils.getInt("id", -1, MyApplication.getContext());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Offsets are in pixels, so each item gets 20 px of padding (see SpaceItemDecoration).
        viewBinding.recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        viewBinding.recyclerView.setLayoutManager(manager);

        headPath = SPUtils.getString("httpHeadPath", "", MyApplication.getContext());

        adapter = new FamilyMemberAdapter(list);
        viewBinding.recyclerView.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);

        // Shown by the adapter whenever its list is empty; the text asks the user to add family
        // members with the button below.
        View view = View.inflate(BaseApplication.getContext(), R.layout.layout_empty, null);
        TextView text = view.findViewById(R.id.text);
        text.setText("还没有添加亲友，可点击下方按钮添加哦~");
        adapter.setEmptyView(view);
    }

    /**
     * Adds mSpace on the left, right and bottom of every item, and on top only for position 0.
     * With 20, the first item gets 20 px above it and each later item gets 20 px from the bottom
     * of the item before, so gaps are never doubled.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        public SpaceItemDecoration(int space) {
            mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }

    }


    @Override
    public void initEvent() {
        // The type is re-read on every tap. PLAN_DETAILS, MY_THERAPY, DEVICE_MODEL and CONSULT all
        // return the same result.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (getType().equals(FAMILY_MEMBER)) {
                    FamilyInformationActivity.start(FamilyMemberActivity.this
                            , "family_information"
                            , list.get(position).getId() + ""
                            , list.get(position).getNickname()
                            , list.get(position).getAvator()
                            , list.get(position).getPhone()
                            , list.get(position).getFamilyId()
                            , list.get(position).getUserId());
                } else if (getType().equals(PLAN_DETAILS)) {
                    // The caller reads the extras "userid" and "NickName". In picker modes
                    // position 0 is the self entry, so choosing it returns the signed-in user's
                    // own id.
                    Intent intent1 = new Intent();
                    intent1.putExtra("userid", list.get(position).getUserId());
                    intent1.putExtra("NickName", list.get(position).getNickname());
                    setResult(Activity.RESULT_OK, intent1);
                    finish();
                } else if (getType().equals(MY_THERAPY)) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("userid", list.get(position).getUserId());
                    intent1.putExtra("NickName", list.get(position).getNickname());
                    setResult(Activity.RESULT_OK, intent1);
                    finish();
                } else if (getType().equals(DEVICE_MODEL)) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("userid", list.get(position).getUserId());
                    intent1.putExtra("NickName", list.get(position).getNickname());
                    setResult(Activity.RESULT_OK, intent1);
                    finish();
                } else if (getType().equals(CONSULT)) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("userid", list.get(position).getUserId());
                    intent1.putExtra("NickName", list.get(position).getNickname());
                    setResult(Activity.RESULT_OK, intent1);
                    finish();
                } else {
                    // Reached for any other type, including "". The cure screen opens only if the
                    // permissions are granted.
                    permissionsRequest(position);
                }
            }
        });
        viewBinding.imgAdd.setOnClickListener(this);
    }


    @Override
    public void initData() {
        setHeadTitle("我的亲友");
        // Asynchronous: the members come back through getListResult.
        mPresenter.queryFamilyMember(userid);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reloads the list when an event tagged with FamilyInformationActivity arrives, so members
        // added or changed there show up here.
        if (FastUtil.isItTAG(event, FamilyInformationActivity.class)) {
            mPresenter.queryFamilyMember(userid);
        }
    }

    @Override
    public void onClick(View v) {
        // Only imgAdd is registered with this listener, so every click opens the empty add-member
        // form.
        FamilyInformationActivity.start(this, "add_family_information");
    }


    @Override
    public void getListResult(List<FamilyMemberBean> FamilyMemberlist) {
        // The family-member mode shows the server list as it is. Other modes rebuild the field
        // list with the self entry first, which shifts each member's position by one.
        if (getType().equals(FAMILY_MEMBER)) {
            adapter.setList(FamilyMemberlist);
        } else {
            // The current user is offered first, ahead of the family members
            list.clear();
            // The self entry uses the stored avatar path and user id. A null server list still
            // leaves this single entry, so a picker never shows the empty view.
            list.add(new FamilyMemberBean("自己", headPath, userid));
            if (FamilyMemberlist != null) {
                list.addAll(FamilyMemberlist);
            }
            adapter.setList(list);
        }
    }

    private void permissionsRequest(final int position) {
        // This local list of permission names hides the field of the same name, which is why the
        // callback below reaches the members through FamilyMemberActivity.this.list.
        List<String> list = new ArrayList<>();
        // From API 31 scanning, advertising and connecting over Bluetooth are runtime permissions,
        // so they are requested along with location. Older versions need only the location pair.
        if (Build.VERSION.SDK_INT >= 31) {
            list.add(Manifest.permission.BLUETOOTH_SCAN);
            list.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            list.add(Manifest.permission.BLUETOOTH_CONNECT);
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // Runtime permissions exist only from API 23. Below that this method does nothing, so no
        // cure screen is opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionX.init(this)
                    .permissions(list)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(new ExplainReasonCallback() {
                        @Override
                        public void onExplainReason(final ExplainScope scope, final List<String> deniedList) {
                            // Shown before the system prompt and again after a normal denial,
                            // listing the permissions still missing.
                            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消");
                        }
                    })
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(final ForwardScope scope, final List<String> deniedList) {
                            // Reached for permissions the user denied permanently; confirming
                            // opens the app's system settings page.
                            scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序中手动开启权限", "我已明白", "取消");
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            if (allGranted) {
                                // The device kind picks the screen: devType 1 with interface 0
                                // opens CureActivity, devType 2 with interface 5 opens
                                // TESCureActivity, and any other pair opens nothing. The member is
                                // read by the position captured when the item was tapped.
                                if (getDevType() == 1 && getCommInterface() == 0) {
                                    CureActivity.start(FamilyMemberActivity.this, "cure"
                                            , FamilyMemberActivity.this.list.get(position).getAvator()
                                            , FamilyMemberActivity.this.list.get(position).getNickname()
                                            , getDevicePic(), getDeviceName(), getMacAddress()
                                            , getDevId(),getGoodsId(), FamilyMemberActivity.this.list.get(position).getUserId(),
                                            0,0,getParentId(),getCode());
                                } else if (getDevType() == 2 && getCommInterface() == 5) {
                                    TESCureActivity.start(FamilyMemberActivity.this, "cure"
                                            , FamilyMemberActivity.this.list.get(position).getAvator()
                                            , FamilyMemberActivity.this.list.get(position).getNickname()
                                            , getDevicePic(), getDeviceName(), getMacAddress()
                                            , getDevId(),getGoodsId(), FamilyMemberActivity.this.list.get(position).getUserId(), 0);
                                }
                            } else {
                                // Joins the denied permission names, one per line, into a single
                                // short toast.
                                StringBuffer s = new StringBuffer();
                                for (String s2 : deniedList) {
                                    s.append(s2 + "\n");
                                }
                                Toast.makeText(MyApplication.getContext(), "您拒绝了如下权限：" + s, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }


}
