/*
 * Shows the details of one consultant, which arrive as a Parcelable extra under the key "bean".
 * start builds that intent. initView styles the status bar and header and reads the extra into the
 * bean field. initData reads that field, so it depends on initView having run first. It formats
 * name, sex, age, height, weight, ID number and the medical histories into the view binding. When
 * no extra is present, bean stays null and only the title is set.
 */
package com.example.huayitms.ui.consultation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.example.huayitms.R;
import com.example.huayitms.bean.ConsultantInfoBean;
import com.example.huayitms.databinding.ActivityConsultantInformationBinding;
import com.example.mvplibrary.base.BaseHeadActivity;
import com.yanzhenjie.sofia.Sofia;

public class ConsultantInformationActivity extends BaseHeadActivity<ActivityConsultantInformationBinding> {

    private ConsultantInfoBean bean;

    @Override
    protected ActivityConsultantInformationBinding getViewBinding() {
        // Inflated into the base layout's root with attachToRoot true, so this content sits inside
        // the base page under its header.
        return ActivityConsultantInformationBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consultant_information;
    }

    /**
     * getBean reads the value back with getParcelableExtra under the same key, so both must use
     * "bean".
     */
    public static void start(Activity activity, ConsultantInfoBean bean) {
        Intent intent = new Intent(activity, ConsultantInformationActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    /**
     * Returns null when the extra is absent, and initData then skips filling the fields.
     */
    private ConsultantInfoBean getBean() {
        if (getIntent().hasExtra("bean")) {
            return getIntent().getParcelableExtra("bean");
        }
        return null;
    }

    @Override
    public void initView() {
        // The navigation bar is fully transparent with content drawn behind it. The status bar is
        // white with dark icons, to match the white header set below.
        Sofia.with(this).navigationBarBackgroundAlpha(0).invasionNavigationBar().statusBarBackground(getResources().getColor(R.color.white, null)).statusBarDarkFont();
        getHeadLayout().setBgColor(getResources().getColor(R.color.white, null));
        getHeadLayout().setLeftDrawable(R.drawable.ic_arrow_back_black_24dp);
        getHeadLayout().setMiddleTextColor(getResources().getColor(R.color.black_20, null));
        bean = getBean();
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        setHeadTitle("咨询人信息");
        if (bean != null) {
            // Sex code "0" maps to 男 and "1" to 女. Any other value, or an empty one, leaves sex
            // empty. For example, sex "1" gives "name 女 age", and an unknown code gives "name
            // age" with two spaces.
            String sex = "";
            if (!TextUtils.isEmpty(bean.getSex())) {
                if (bean.getSex().equals("0")) {
                    sex = "男";
                } else if (bean.getSex().equals("1")) {
                    sex = "女";
                }
            }
            viewBinding.tv1.setText(bean.getName() + " " + sex + " " + bean.getAge());
            viewBinding.tv2.setText("身高 " + bean.getTall() + "cm  体重 " + bean.getWeight() + "kg");
            viewBinding.tv3.setText("身份证 " + bean.getIdNumber());
            viewBinding.tvPastMedicalHistory.setText(bean.getHistoryDisease());
            // Drug allergies and other allergies are written as two lines in one text view, split
            // by a newline.
            viewBinding.tvAllergicHistory.setText("药物过敏 " + bean.getHistoryAllergyDrug() + "\n" + "其它过敏 " + bean.getHistoryAllergyOther());
            viewBinding.tvGeneticHistory.setText(bean.getHistoryGenetic());
            viewBinding.tvDetailsDescription.setText(bean.getPatientCondition());
        }
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }
}
