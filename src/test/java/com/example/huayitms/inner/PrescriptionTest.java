/*
 * Drives the expert's prescription screens through Robolectric. Each test logs in as seed user 2
 * and sets the "professional" flag, so the inner-passage menu offers the prescription entry. It
 * follows that entry to SelectPatientActivity and waits for the queue to hold its two seeded
 * requests. The queue and history pages are fetched as fragments tagged "f0" and "f1", and their
 * rows are read from the adapters. The tests then check what the backend's consultRecords and
 * mytherapies collections hold after a request is answered. The activity controller is kept so
 * teardown can stop the queue's periodic refresh before the next test.
 */
package com.example.huayitms.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.LineUpListBean;
import com.example.huayitms.bean.TmsDataBean;
import com.example.huayitms.ui.cure.ParameterSettingActivity;
import com.example.huayitms.ui.mine.innerpassage.InnerPassageActivity;
import com.example.huayitms.ui.mine.innerpassage.prescription.IssueDetailsActivity;
import com.example.huayitms.ui.mine.innerpassage.prescription.SelectPatientActivity;
import com.example.huayitms.ui.mine.setting.HealthRecordActivity;
import com.example.huayitms.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Job 22, prescriptions: the expert's queue and history, a request's details, parameters, sending. */
public class PrescriptionTest extends InnerTest {

    /**
     * Kept alongside the activity because next() only hands back the activity, while closeQueue
     * needs the controller to walk it through pause, stop and destroy.
     */
    private ActivityController<SelectPatientActivity> controller;
    private SelectPatientActivity patients;

    @Before
    public void openQueue() {
        loginAs(2);
        // Only this flag makes the menu show the prescription entry, as InnerPassageTest checks
        // for each role.
        SPUtils.putBoolean("professional", true, MyApplication.getContext());
        InnerPassageActivity menu = Robolectric.buildActivity(InnerPassageActivity.class).setup().get();
        menu.findViewById(R.id.rl_prescription).performClick();
        // The started intent is replayed by hand instead of through next() so the controller stays
        // available for teardown.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(SelectPatientActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(SelectPatientActivity.class, intent).setup();
        patients = controller.get();
        // Every test starts from the queue fragment's two seeded requests, so later assertions can
        // rely on positions 0 and 1.
        awaitRows(queue(), 2);
    }

    @After
    public void closeQueue() {
        // stops the queue's 10 s refresh
        controller.pause().stop().destroy();
    }

    private View queue() {
        // The queue sits under tag "f0" and the history under "f1"; both are looked up again on
        // each call, so the view read is the fragment's current one.
        return patients.getSupportFragmentManager().findFragmentByTag("f0").getView();
    }

    private View history() {
        return patients.getSupportFragmentManager().findFragmentByTag("f1").getView();
    }

    /**
     * The cast holds because both pages fill their adapters with LineUpListBean.RecordsDTO; the
     * position must already be loaded or get() throws.
     */
    private static LineUpListBean.RecordsDTO request(View list, int position) {
        return (LineUpListBean.RecordsDTO) adapter(list).getData().get(position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void queueAndHistoryShowTheExpertsRequests() {
        assertEquals("王芳", request(queue(), 0).getNickName());
        assertEquals("经颅磁刺激仪", request(queue(), 0).getDevName());
        // The row's name label prefixes the patient's name, so the second request's patient shows
        // as "治疗人：赵强" rather than the bare name.
        assertEquals("治疗人：赵强", ((TextView) row(queue(), 1).findViewById(R.id.name)).getText().toString());
        // The history page loads on its own, so its single seeded row is waited for separately
        // from the queue rows awaited in setup.
        awaitRows(history(), 1);
        assertEquals("舒缓模式", request(history(), 0).getModelName());
        // The history row prints the stored interval with a label and an "S" suffix: 20 becomes
        // "串间隔：20S".
        assertEquals("串间隔：20S", ((TextView) row(history(), 0).findViewById(R.id.seriesInterval)).getText().toString());
    }

    @Test
    public void theQueueRefreshesItselfEveryTenSeconds() {
        // Copies record 61, drops its id so the insert gets a new one, and points it at patient
        // 62. The third request therefore exists only on the backend, and the screen can learn of
        // it only through its own refresh.
        JsonObject arrived = backend.data().get("consultRecords", 61).deepCopy();
        arrived.remove("id");
        arrived.addProperty("patientId", 62);
        backend.data().insert("consultRecords", arrived);
        // The 15 s limit leaves room for one 10 s refresh. Each pass idles the main looper so
        // posted work runs, then sleeps 50 ms of real time so time-driven work has a chance to
        // fire.
        long deadline = System.currentTimeMillis() + 15_000;
        while (adapter(queue()).getData().size() != 3) {
            if (System.currentTimeMillis() > deadline) fail("queue not refreshed");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The new request lands last, at position 2, with patient 62's nickname.
        assertEquals("孙丽", request(queue(), 2).getNickName());
    }

    @Test
    public void aRequestIsAnsweredWithParametersAndMovesToTheHistory() {
        // The first queue row is consultRecords entry 60, the one whose answer is checked on the
        // backend below.
        row(queue(), 0).performClick();
        IssueDetailsActivity details = next(patients, IssueDetailsActivity.class);
        assertEquals("王芳", text(details, R.id.name));
        // The condition text is compared with the stored record rather than a literal, so the
        // check follows whatever the seed holds.
        assertEquals(backend.data().get("consultRecords", 60).get("patientCondition").getAsString(), text(details, R.id.edit));
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) details.findViewById(R.id.recycler)).getAdapter().getItemCount());

        details.findViewById(R.id.rl_personal_details).performClick();
        Intent record = shadowOf(details).getNextStartedActivity();
        assertEquals(HealthRecordActivity.class.getName(), record.getComponent().getClassName());
        // The personal-details row passes the record's user id, 60, as the "userId" extra.
        assertEquals(60, record.getIntExtra("userId", 0));

        details.findViewById(R.id.next_btn).performClick();
        // Sending before any parameters are chosen is refused with a toast, and the screen stays
        // open.
        assertEquals("治疗参数不能为空！", toast());

        details.findViewById(R.id.configuration_parameter).performClick();
        ShadowActivity.IntentForResult parameters = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(ParameterSettingActivity.class.getName(), parameters.intent.getComponent().getClassName());
        // The parameter screen is started for a result with its own request code, and the device
        // id goes as the string "1", not an int.
        assertEquals(ParameterSettingActivity.REQUEST_CODE, parameters.requestCode);
        assertEquals("1", parameters.intent.getStringExtra("devId"));
        // Builds the TmsDataBean that the parameter screen would return; receiveResult hands it to
        // the details screen under the "TmsDataBean" extra.
        TmsDataBean tms = new TmsDataBean();
        tms.setName("助眠自定义");
        tms.setBrief("每晚睡前一次");
        tms.setSeriesPulseFreq(105);
        tms.setSeriesPulseNumber(30);
        tms.setSeriesInterval(15);
        tms.setTime(25);
        shadowOf(details).receiveResult(parameters.intent, Activity.RESULT_OK, new Intent().putExtra("TmsDataBean", tms));
        assertEquals("助眠自定义", text(details, R.id.model_title));
        // The frequency is kept in tenths: 105 becomes "10.5Hz", while the interval 15 is shown as
        // "15S".
        assertEquals("10.5Hz", text(details, R.id.seriesPulseFreq));
        assertEquals("15S", text(details, R.id.seriesInterval));

        details.findViewById(R.id.next_btn).performClick();
        // With parameters set, the send goes to the backend, which is why this is awaited. Success
        // shows a toast and finishes the details screen.
        await(() -> "下发参数成功！".equals(toast()));
        assertTrue(details.isFinishing());
        JsonObject answered = backend.data().get("consultRecords", 60);
        // The answered record is marked finished and keeps the chosen interval and pulse number. A
        // new mytherapies row is keyed by queueId 60 for user 60, and its totalTime 25 comes from
        // setTime.
        assertEquals(1, answered.get("isFinished").getAsInt());
        assertEquals(15, answered.get("seriesInterval").getAsInt());
        assertEquals(30, answered.get("seriesPulseNumber").getAsInt());
        JsonObject therapy = backend.data().find("mytherapies", "queueId", 60);
        assertEquals(60, therapy.get("userId").getAsInt());
        assertEquals(25, therapy.get("totalTime").getAsInt());

        // The answered request leaves the queue (2 → 1) and joins the history (1 → 2) at the top,
        // with the custom model name.
        awaitRows(queue(), 1);
        awaitRows(history(), 2);
        assertEquals("助眠自定义", request(history(), 0).getModelName());
    }

    @Test
    public void aHistoryRequestIsShownReadOnly() {
        awaitRows(history(), 1);
        row(history(), 0).performClick();
        IssueDetailsActivity details = next(patients, IssueDetailsActivity.class);
        assertEquals("舒缓模式", text(details, R.id.model_title));
        // A history request shows the bare interval "20", with no "S" as on the history row, and
        // hides both the send and the parameter buttons.
        assertEquals("20", text(details, R.id.seriesInterval));
        assertEquals(View.GONE, details.findViewById(R.id.next_btn).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.configuration_parameter).getVisibility());
    }
}
