/*
 * Covers the doctor detail screen, the consultation tab with its doctor search and history, and
 * the consultant information screen, all as user 1. The detail test adds ten copies of appraisal 1
 * so the appraisal list needs a second page. It then checks the tag counts and the follow toggle.
 * The tab test hosts the fragment in a bare FragmentActivity and drives its search two ways. The
 * last test passes a ConsultantInfoBean and checks how it is rendered.
 */
package com.example.huayitms.home;

import static com.example.huayitms.home.Screens.tap;
import static com.example.huayitms.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.example.huayitms.AppTest;
import com.example.huayitms.R;
import com.example.huayitms.bean.ConsultantInfoBean;
import com.example.huayitms.bean.SpecialistListBean;
import com.example.huayitms.ui.HealthConsultationFragment;
import com.example.huayitms.ui.consultation.ConsultantInformationActivity;
import com.example.huayitms.ui.consultation.ConsultingHistoryActivity;
import com.example.huayitms.ui.consultation.HealthConsultationActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ConsultationTest extends AppTest {

    @Before
    public void login() {
        loginAs(1);
    }

    @Test
    public void doctorDetailPagesAppraisalsCountsTagsAndFollows() {
        for (int i = 0; i < 10; i++) {
            JsonObject a = backend.data().get("appraisals", 1).deepCopy();
            // The id is dropped so the copies don't carry appraisal 1's id, and each copy gets its
            // own endTime.
            a.remove("id");
            a.addProperty("endTime", "2026-09-" + (10 + i));
            backend.data().insert("appraisals", a);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthConsultationActivity.class)
                .putExtra("bean", Screens.doctor(backend, "13800000002"));
        HealthConsultationActivity detail = Robolectric.buildActivity(HealthConsultationActivity.class, intent).setup().get();
        RecyclerView appraisals = detail.viewBinding.recyclerView;
        // Ten a page: the list loads the second page as its end comes into view.
        await(() -> count(appraisals) == 13 && count(detail.viewBinding.listItem) == 4);
        assertEquals("按医生的方案调整后睡眠好多了。", text(appraisals, 0, R.id.content));
        assertEquals("态度很好", text(detail.viewBinding.listItem, 0, R.id.str));
        // Tag counts are taken over every appraisal, including the ten copies.
        assertEquals("12", text(detail.viewBinding.listItem, 0, R.id.number));
        assertEquals("1", text(detail.viewBinding.listItem, 1, R.id.number));
        // The load-more module reports End once the second page runs out.
        assertEquals(LoadMoreStatus.End, ((BaseQuickAdapter<?, ?>) appraisals.getAdapter()).getLoadMoreModule().getLoadMoreStatus());

        // The follow icon is set once the follow state has loaded, so its drawable is captured
        // only after that.
        await(() -> detail.viewBinding.textAskDoctor.getDrawable() != null);
        Drawable before = detail.viewBinding.textAskDoctor.getDrawable();
        detail.viewBinding.textAskDoctor.performClick();
        await(() -> detail.viewBinding.textAskDoctor.getDrawable() != before);
        // Following updates the doctor's followCount in the backend to 13.
        assertEquals(13, backend.data().get("doctors", 1).get("followCount").getAsInt());
    }

    @Test
    public void consultationTabSearchesDoctorsAndOpensTheHistory() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HealthConsultationFragment tab = new HealthConsultationFragment();
        // commitNow attaches the fragment at once, so its viewBinding can be read on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView doctors = tab.viewBinding.recyclerView;
        await(() -> count(doctors) == 1);
        assertEquals("李医生", text(doctors, 0, R.id.name));

        shadowOf(host).setCurrentFocus(tab.viewBinding.searchEdt);
        tab.viewBinding.searchEdt.setText("康复");
        pressKeyboardAction(tab.viewBinding.searchEdt);
        // Both the keyboard action and the search button run the search. "康复" matches no doctor
        // and "神经" matches the one doctor.
        await(() -> count(doctors) == 0);
        tab.viewBinding.searchEdt.setText("神经");
        tab.viewBinding.searchText.performClick();
        await(() -> count(doctors) == 1);
        tap(doctors, 0);
        assertEquals(HealthConsultationActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        tab.viewBinding.consultingHistory.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        ConsultingHistoryActivity history = Robolectric.buildActivity(ConsultingHistoryActivity.class, intent).setup().get();
        assertEquals("咨询过的医生", Screens.title(history));
        RecyclerView consulted = history.viewBinding.recyclerView;
        await(() -> count(consulted) == 1);
        // The consulted doctor is reopened through the row's ask-doctor button, which passes the
        // doctor bean.
        consulted.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_ask_doctor).performClick();
        intent = shadowOf(history).getNextStartedActivity();
        assertEquals("李医生", intent.<SpecialistListBean.RecordsDTO>getParcelableExtra("bean").getName());
    }

    @Test
    public void consultantInformationShowsTheBeanItIsGiven() {
        ConsultantInfoBean info = new ConsultantInfoBean();
        info.setName("张三");
        info.setSex("0");
        info.setAge("45");
        info.setIdNumber("110101198001010011");
        info.setPatientCondition("入睡困难两个月");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultantInformationActivity.class).putExtra("bean", info);
        ConsultantInformationActivity screen = Robolectric.buildActivity(ConsultantInformationActivity.class, intent).setup().get();
        // Name, sex and age are joined with spaces, and a sex code of "0" renders as 男.
        assertEquals("张三 男 45", screen.viewBinding.tv1.getText().toString());
        // Only the suffix is checked because the ID number follows a label in the same text view.
        assertTrue(screen.viewBinding.tv3.getText().toString().endsWith("110101198001010011"));
        assertEquals("入睡困难两个月", screen.viewBinding.tvDetailsDescription.getText().toString());
    }
}
