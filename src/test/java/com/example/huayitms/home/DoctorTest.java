/*
 * Tests the expert page, FamousDoctorDetailsActivity, as user 1: its content, follow toggling, the
 * introduction sheet and the screens its buttons start. It also tests the gates in front of a
 * request: pending records, expert accounts, real-name verification and WeChat binding. open
 * passes the doctor bean and CategoryId "4" and waits for the follow icon, so each test begins
 * once the follow state has loaded. Results are read from the backend's attentions, doctors,
 * consultRecords, idCards and users, and from the latest dialog, toast or started Intent.
 */
package com.example.huayitms.home;

import static com.example.huayitms.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.huayitms.AppTest;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.SpecialistListBean;
import com.example.huayitms.ui.consultation.ConsultPersonalDetailsActivity;
import com.example.huayitms.ui.home.FamousDoctorDetailsActivity;
import com.example.huayitms.ui.home.SubdirectoryFragment;
import com.example.huayitms.utils.SPUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DoctorTest extends AppTest {

    @Before
    public void login() {
        loginAs(1);
    }

    /** The expert's page as the free-clinic list opens it. */
    private FamousDoctorDetailsActivity open(String userName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamousDoctorDetailsActivity.class)
                .putExtra("bean", Screens.doctor(backend, userName)).putExtra("CategoryId", "4");
        FamousDoctorDetailsActivity expert = Robolectric.buildActivity(FamousDoctorDetailsActivity.class, intent).setup().get();
        await(() -> expert.viewBinding.textAskDoctor.getDrawable() != null);
        return expert;
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg)).getText().toString();
    }

    /** The message of the confirm dialog on top, or "" while another dialog (the spinner) is. */
    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog without a tvMsg view, such as a loading spinner, yields "" so a wait on a
        // message keeps going until the confirm dialog is on top.
        return dialog == null || dialog.findViewById(R.id.tvMsg) == null ? "" : dialogText();
    }

    /**
     * A follow counts when one of user 1's attentions names the doctor's username.
     */
    private boolean follows(String userName) {
        return backend.data().findAll("attentions", "userId", 1).stream()
                .anyMatch(f -> userName.equals(f.get("doctorUserName").getAsString()));
    }

    @Test
    public void expertPageShowsArticlesFollowsAndIntroduction() {
        FamousDoctorDetailsActivity expert = open("13800000011");
        assertEquals("赵医生", expert.viewBinding.name.getText().toString());
        assertEquals("9", expert.viewBinding.consultCount.getText().toString());
        RecyclerView articles = ((SubdirectoryFragment) expert.getSupportFragmentManager().findFragmentByTag("SubdirectoryFragment")).viewBinding.recyclerView;
        await(() -> count(articles) == 1);
        assertEquals("社区义诊活动回顾", text(articles, 0, R.id.content));

        // The first click follows and the second unfollows. Each click is checked both by the icon
        // changing and by the attentions table, and following sets doctor 3's followCount to 4.
        Drawable unfollowed = expert.viewBinding.textAskDoctor.getDrawable();
        expert.viewBinding.textAskDoctor.performClick();
        await(() -> expert.viewBinding.textAskDoctor.getDrawable() != unfollowed);
        await(() -> follows("13800000011"));
        assertEquals(4, backend.data().get("doctors", 3).get("followCount").getAsInt());
        Drawable followed = expert.viewBinding.textAskDoctor.getDrawable();
        expert.viewBinding.textAskDoctor.performClick();
        await(() -> expert.viewBinding.textAskDoctor.getDrawable() != followed);
        await(() -> !follows("13800000011"));

        expert.viewBinding.textSeeIntroduction.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The introduction opens in a BottomSheetDialog; the exact class is compared, so a
        // subclass would fail the check.
        assertEquals(BottomSheetDialog.class, sheet.getClass());
        assertEquals("多次参加公益义诊活动。", ((TextView) sheet.findViewById(R.id.text_brief_introduction)).getText().toString());
    }

    @Test
    public void bookingOpensTheAvFormAndChatNeedsWeChat() {
        FamousDoctorDetailsActivity expert = open("13800000002");
        expert.viewBinding.toYuyinzixun.performClick();
        Intent intent = shadowOf(expert).getNextStartedActivity();
        assertEquals(ConsultPersonalDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("av", intent.getStringExtra("type"));
        assertEquals("13800000002", intent.<SpecialistListBean.RecordsDTO>getParcelableExtra("bean").getUserName());

        expert.viewBinding.toZixun.performClick();
        // The Robolectric device has no WeChat installed, so the chat button only shows a toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void waitingRequestsAndExpertAccountsAreStopped() {
        // Adds one unfinished record per business type, 0 and 1, for user 1; both request buttons
        // then show their already-requested labels and answer with a dialog instead of opening the
        // form.
        for (int type = 0; type < 2; type++) {
            JsonObject c = new JsonObject();
            c.addProperty("userId", 1);
            c.addProperty("doctorId", 10);
            c.addProperty("businessType", type);
            c.addProperty("isFinished", 0);
            backend.data().insert("consultRecords", c);
        }
        FamousDoctorDetailsActivity expert = open("13800000002");
        // The parameter button's label changes only after the records load, so it is waited on
        // before the booking label is read.
        await(() -> "已申请".contentEquals(expert.viewBinding.toParameterConfiguration.getText()));
        assertEquals("已预约", expert.viewBinding.toYuyinzixun.getText().toString());
        expert.viewBinding.toYuyinzixun.performClick();
        assertEquals("您已经预约过了，请您耐心等待并注意查看示例机构公众号推送的消息。", dialogText());
        expert.viewBinding.toParameterConfiguration.performClick();
        assertEquals("您已经申请过了，请您耐心等待并注意查看示例机构公众号推送的消息。", dialogText());

        // With the pending records cleared and the "professional" preference set, the account
        // counts as an expert. A fresh page shows the expert dialog for chat and starts nothing
        // for booking.
        backend.data().deleteAll("consultRecords", "isFinished", 0);
        SPUtils.putBoolean("professional", true, MyApplication.getContext());
        FamousDoctorDetailsActivity asExpert = open("13800000002");
        asExpert.viewBinding.toZixun.performClick();
        assertEquals("专家账号无法咨询哦~", dialogText());
        asExpert.viewBinding.toYuyinzixun.performClick();
        assertNull(shadowOf(asExpert).getNextStartedActivity());
    }

    @Test
    public void parameterRequestNeedsRealNameThenWeChat() {
        FamousDoctorDetailsActivity expert = open("13800000002");
        expert.viewBinding.toParameterConfiguration.performClick();
        // Without an ID card the request stops at the real-name message.
        await(() -> "请先进行实名认证！".equals(shownMessage()));

        // A card with statue 1 and an end date later than the run clears the real-name check, so
        // the next stop is WeChat binding.
        JsonObject card = new JsonObject();
        card.addProperty("userId", 1);
        card.addProperty("statue", 1);
        card.addProperty("endDate", "20380301");
        backend.data().insert("idCards", card);
        expert.viewBinding.toParameterConfiguration.performClick();
        await(() -> shownMessage().startsWith("请先绑定微信并关注公众号"));

        // With both WeChat fields set on user 1, the request goes through and the form is started.
        // The Intent is read from the application's shadow, with its "type" extra set to
        // "arguments".
        backend.data().set("users", 1, "wechat", "wx_zhangsan");
        backend.data().set("users", 1, "wechatPublic", 1);
        expert.viewBinding.toParameterConfiguration.performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("arguments", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("type"));
    }
}
