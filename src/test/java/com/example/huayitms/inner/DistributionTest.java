/*
 * Tests the distributor screens reached from InnerPassageActivity while logged in as user 2: the
 * list whose first row is the user's own entry, adding and editing through
 * AddDistributionActivity, the avatar upload, deleting, the coupon QR code and the goods a
 * distributor sold. Setup opens the list and waits for its three rows; distributor() and sold()
 * read adapter data so values are checked as beans. Each change is confirmed in the list the
 * screen reloads and in the backend's distributors or sales data. Goods-sold ranges are computed
 * from LocalDate.now(), so expectations hold on any run date.
 */
package com.example.huayitms.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.huayitms.R;
import com.example.huayitms.bean.DistributionBean;
import com.example.huayitms.bean.GoodsSoldBean;
import com.example.huayitms.ui.mine.innerpassage.InnerPassageActivity;
import com.example.huayitms.ui.mine.innerpassage.clientele.QRCodeActivity2;
import com.example.huayitms.ui.mine.innerpassage.distribution.AddDistributionActivity;
import com.example.huayitms.ui.mine.innerpassage.distribution.GoodsSoldActivity;
import com.example.huayitms.ui.mine.innerpassage.distribution.MyDistributionActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;

import javax.imageio.ImageIO;

/** Job 22, distributors: the list with the self entry, add, edit, delete, goods sold, coupon QR. */
public class DistributionTest extends InnerTest {

    /**
     * Rebuilt before each test with its three rows loaded.
     */
    private MyDistributionActivity distributors;

    @Before
    public void openDistributors() {
        loginAs(2);
        InnerPassageActivity menu = Robolectric.buildActivity(InnerPassageActivity.class).setup().get();
        menu.findViewById(R.id.rl_my_distribution).performClick();
        distributors = next(menu, MyDistributionActivity.class);
        // Three rows: the self entry, then distributors 60 and 61, as later tests rely on.
        awaitRows(view(distributors), 3);
    }

    private DistributionBean.RecordsDTO distributor(int position) {
        return (DistributionBean.RecordsDTO) adapter(view(distributors)).getData().get(position);
    }

    @Test
    public void theSelfEntryComesFirstAndEachShowsItsSales() {
        // Row 0 is the self entry; the rows after it come from the distributors data.
        assertEquals("1", distributor(0).getId());
        assertEquals("李医生", distributor(0).getName());
        assertEquals("刘医生", distributor(1).getName());
        // Row 1's number is 4, and its gross sales are shown with a currency sign and two
        // decimals.
        assertEquals(4, distributor(1).getNumber());
        assertEquals("￥42380.00", ((TextView) row(view(distributors), 1).findViewById(R.id.gross_sales)).getText().toString());
    }

    @Test
    public void addingADistributorSavesItAndTheListShowsIt() {
        distributors.findViewById(com.example.mvplibrary.R.id.tv_right).performClick();
        AddDistributionActivity add = next(distributors, AddDistributionActivity.class);
        enter(add, R.id.name, "马医生");
        enter(add, R.id.phone, "13600000099");
        enter(add, R.id.unitName, "苏州市立医院");
        enter(add, R.id.deptName, "神经内科");
        // Commit closes the add screen and the list reloads to four rows.
        add.findViewById(R.id.bt_commit).performClick();
        awaitRows(view(distributors), 4);
        assertTrue(add.isFinishing());
        JsonObject saved = backend.data().find("distributors", "name", "马医生");
        // The saved record belongs to the logged-in user 2 and gets a non-empty coupon that the
        // form never set.
        assertEquals(2, saved.get("userId").getAsInt());
        assertEquals("13600000099", saved.get("mobilephone").getAsString());
        assertEquals("苏州市立医院", saved.get("unitName").getAsString());
        assertTrue(saved.get("coupon").getAsString().length() > 0);
    }

    @Test
    public void anInvalidPhoneIsRefusedAndNotSent() {
        distributors.findViewById(com.example.mvplibrary.R.id.tv_right).performClick();
        AddDistributionActivity add = next(distributors, AddDistributionActivity.class);
        enter(add, R.id.name, "马医生");
        // A seven-digit phone is refused as soon as it is entered: a toast appears and tv_phone
        // stays empty, so commit then reports the phone as empty and nothing is saved.
        enter(add, R.id.phone, "1360000");
        assertEquals("请输入正确的手机号", toast());
        assertEquals("", ((TextView) add.findViewById(R.id.tv_phone)).getText().toString());
        add.findViewById(R.id.bt_commit).performClick();
        assertEquals("手机号不能为空！", toast());
        assertNull(backend.data().find("distributors", "name", "马医生"));
    }

    @Test
    public void editingKeepsTheOtherFieldsAndTheListShowsTheChange() {
        // Editing row 1, distributor 60, prefills its phone; only the remark is changed, and the
        // saved record must keep its phone and unit.
        row(view(distributors), 1).findViewById(R.id.redact).performClick();
        AddDistributionActivity edit = next(distributors, AddDistributionActivity.class);
        assertEquals("13600000060", ((TextView) edit.findViewById(R.id.tv_phone)).getText().toString());
        enter(edit, R.id.remark, "年度合作");
        edit.findViewById(R.id.bt_commit).performClick();
        await(() -> "年度合作".equals(distributor(1).getRemark()));
        JsonObject saved = backend.data().get("distributors", 60);
        assertEquals("13600000060", saved.get("mobilephone").getAsString());
        assertEquals("上海市第一人民医院", saved.get("unitName").getAsString());
    }

    /** Needs the avatar upload (/appService/fileUploadAvatar) of the account area's stand-in. */
    @Test
    public void theAvatarPickedIsUploadedAndSavedWithTheDistributor() throws Exception {
        distributors.findViewById(com.example.mvplibrary.R.id.tv_right).performClick();
        AddDistributionActivity add = next(distributors, AddDistributionActivity.class);
        // the gallery, then the crop app writes the square picture where it is asked to
        add.findViewById(R.id.head).performClick();
        // The album choice in the dialog starts a gallery pick, and its content URI result leads
        // the screen to start a crop.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_album).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(add).getNextStartedActivity();
        // EXTRA_OUTPUT names the file the crop must write; the test writes a 300 by 300 JPEG there
        // in the app's pictures folder, as the crop app would.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File picture = new File(add.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // the crop comes back to the screen made anew while the crop app was open
        AddDistributionActivity again = recreated(add);
        // The result arrives with no data intent, so the recreated screen can only find the
        // picture from the output location it chose before recreation.
        shadowOf(again).receiveResult(crop, Activity.RESULT_OK, null);
        await(() -> "头像设置成功".equals(toast()));

        enter(again, R.id.name, "马医生");
        enter(again, R.id.phone, "13600000099");
        again.findViewById(R.id.bt_commit).performClick();
        awaitRows(view(distributors), 4);
        String imgUrl = backend.data().find("distributors", "name", "马医生").get("imgUrl").getAsString();
        // The uploaded file is named by the last segment of imgUrl, and its byte length must equal
        // the JPEG written above.
        assertEquals(picture.length(), backend.file(imgUrl.substring(imgUrl.lastIndexOf('/') + 1)).length);
    }

    @Test
    public void deletingRemovesADistributorButTheSelfEntryStays() {
        // Row 0 refuses both delete and edit with toasts, and no screen is started.
        row(view(distributors), 0).findViewById(R.id.delete).performClick();
        assertEquals("自己不可以删除哦", toast());
        row(view(distributors), 0).findViewById(R.id.redact).performClick();
        assertEquals("自己不可以编辑哦", toast());
        assertNull(shadowOf(distributors).getNextStartedActivity());

        // Row 2 is distributor 61; after deleting it, two rows remain.
        row(view(distributors), 2).findViewById(R.id.delete).performClick();
        await(() -> "删除成功！".equals(toast()));
        assertEquals(2, adapter(view(distributors)).getData().size());
        assertNull(backend.data().get("distributors", 61));
    }

    @Test
    public void couponQrCodeCarriesTheDistributorsCoupon() {
        // The left action opens QRCodeActivity2 with the distributor's coupon as qrCordStr and
        // draws a bitmap from it.
        row(view(distributors), 1).findViewById(R.id.left).performClick();
        QRCodeActivity2 qr = next(distributors, QRCodeActivity2.class);
        assertEquals(backend.data().get("distributors", 60).get("coupon").getAsString(), qr.getIntent().getStringExtra("qrCordStr"));
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap());
    }

    private GoodsSoldActivity goodsSold() {
        // Row 1's content opens the goods sold by distributor 60.
        row(view(distributors), 1).findViewById(R.id.content).performClick();
        return next(distributors, GoodsSoldActivity.class);
    }

    private static GoodsSoldBean sold(GoodsSoldActivity screen, int position) {
        return (GoodsSoldBean) adapter(view(screen)).getData().get(position);
    }

    @Test
    public void goodsSoldThisMonthThisQuarterOrBetweenPickedDates() {
        GoodsSoldActivity screen = goodsSold();
        // This month's view starts on day 1 of the current month and holds one sale.
        screen.findViewById(R.id.theSameMonth).performClick();
        awaitRows(view(screen), 1);
        assertEquals("25600.00", sold(screen, 0).getGoodsPrice());
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), ((TextView) screen.findViewById(R.id.startTime)).getText().toString());

        // a sale on the quarter's first day counts for the quarter
        LocalDate quarter = LocalDate.now().withMonth((LocalDate.now().getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1);
        // A copy of sale 62 dated on that day is inserted, so the quarter view shows two rows.
        JsonObject sale = backend.data().get("sales", 62).deepCopy();
        sale.remove("id");
        sale.addProperty("createTime", quarter.toString());
        backend.data().insert("sales", sale);
        screen.findViewById(R.id.inSeason).performClick();
        awaitRows(view(screen), 2);
        assertEquals(quarter.toString(), ((TextView) screen.findViewById(R.id.startTime)).getText().toString());

        screen.findViewById(R.id.btn_startTime).performClick();
        // The copy at the quarter start is at most about 92 days old, so a range from 250 to 95
        // days back excludes it and leaves sales 62 and 63, in that order.
        pickDate(LocalDate.now().minusDays(250));
        screen.findViewById(R.id.btn_endTime).performClick();
        pickDate(LocalDate.now().minusDays(95));
        screen.findViewById(R.id.query).performClick();
        await(() -> "HYSN000062".equals(sold(screen, 0).getTradeSn()));
        assertEquals(2, adapter(view(screen)).getData().size());
        assertEquals("HYSN000063", sold(screen, 1).getTradeSn());
    }

    @Test
    public void queryNeedsBothDatesInOrder() {
        GoodsSoldActivity screen = goodsSold();
        // Checks run in order: start missing, end missing, then end before start, each stopping
        // the query with its own toast.
        screen.findViewById(R.id.query).performClick();
        assertEquals("开始时间不能为空", toast());
        screen.findViewById(R.id.btn_startTime).performClick();
        pickDate(LocalDate.now());
        screen.findViewById(R.id.query).performClick();
        assertEquals("结束时间不能为空", toast());
        screen.findViewById(R.id.btn_endTime).performClick();
        // An end one day before the start fails the order check; equal dates are not covered here.
        pickDate(LocalDate.now().minusDays(1));
        screen.findViewById(R.id.query).performClick();
        assertEquals("结束日期不能小于开始日期", toast());
    }
}
