/*
 * Robolectric tests of real-name and expert certification. They walk from personal details through
 * the ID card photo screens, with camera and gallery results, the check screen and its date
 * picker. They then read the records and files the test backend stored. Photos are written to
 * files the app reads back, and some steps rebuild a screen from saved state to show that a
 * pending result still reaches the new instance.
 */
package com.example.huayitms.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.example.huayitms.R;
import com.example.huayitms.bean.IdCardBean;
import com.example.huayitms.ui.mine.setting.ExpertsCertificationActivity;
import com.example.huayitms.ui.mine.setting.PersonalDetailsActivity;
import com.example.huayitms.ui.mine.setting.RealNameAuthentication2Activity;
import com.example.huayitms.ui.mine.setting.RealNameAuthenticationActivity;
import com.example.huayitms.ui.mine.setting.SpecialistPersonalDataActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.backend.IdCardPhotos;

public class CertificationTest extends AccountTestBase {

    /**
     * Picks the photo in the gallery for the image view tapped, and waits for its upload; with anew, the photo comes
     * back to the screen made anew while the gallery was open. Returns the screen that took the photo.
     */
    private <T extends Activity> T fromGallery(T page, int imageView, byte[] photo, boolean anew) throws Exception {
        tap(page, imageView);
        // The photo chooser dialog offers the album; tapping it starts the gallery pick intent
        // that is read below.
        tap(dialog(), R.id.tv_open_album);
        // The file name holds the image view id, so picks for two views in one test use different
        // files.
        File picked = new File(page.getCacheDir(), "gallery_" + imageView + ".png");
        Files.write(picked.toPath(), photo);
        Intent pick = shadowOf(page).getNextStartedActivity();
        // With anew, the result goes to a screen rebuilt from saved state, which must still know
        // which image was tapped.
        T screen = anew ? recreated(page) : page;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The helper treats the latest dialog being closed as a sign that the upload is done.
        await(() -> !dialog().isShowing());
        return screen;
    }

    /** The id of the image the user picks for the label under it. */
    private static int labelled(Activity page, String label) {
        // Relies on the layout placing the image as the first child of the label's parent.
        return ((ViewGroup) viewWithText(page.getWindow().getDecorView(), label).getParent()).getChildAt(0).getId();
    }

    @Test
    public void idCardPhotosAreReadByTheServerCheckedAndSubmitted() throws Exception {
        PersonalDetailsActivity details = details(1);
        tap(details, R.id.real_name_authentication);
        // The real-name entry asks for confirmation first, and confirming starts the photo screen.
        tap(dialog(), R.id.viewConfirm);
        RealNameAuthenticationActivity before = next(details, RealNameAuthenticationActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(before, R.id.img_rz1);
        tap(dialog(), R.id.tv_take_pictures);
        Intent capture = shadowOf(before).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes to the EXTRA_OUTPUT Uri, so the test puts a generated front-side image
        // into the file behind that Uri.
        Files.write(shared(before, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toPath(),
                IdCardPhotos.front("王小明", "汉", "北京市海淀区中关村大街1号", "110108199005120013"));
        // the photo comes back to the screen made anew while the camera was open, for the side tapped
        RealNameAuthenticationActivity upload = recreated(before);
        // Null data matches a camera that only writes the output file, so the rebuilt screen must
        // itself recall the side and the file.
        shadowOf(upload).receiveResult(capture, Activity.RESULT_OK, null);
        await(() -> !dialog().isShowing());

        fromGallery(upload, R.id.img_rz2, IdCardPhotos.back("北京市公安局海淀分局", "2016.05.10-2036.05.10"), false);

        tap(upload, R.id.next_btn);
        RealNameAuthentication2Activity check = next(upload, RealNameAuthentication2Activity.class);
        assertEquals("王小明", text(check, R.id.name_edt));
        assertEquals("110108199005120013", text(check, R.id.ID_number_edt));
        // The dotted validity range from the back side is split into begin and end and rewritten
        // as plain digits.
        assertEquals("20160510", text(check, R.id.period_validity_begin));
        assertEquals("20360510", text(check, R.id.period_validity_end));
        tap(check, R.id.commit_btn);
        await(check::isFinishing);
        assertEquals("提交成功", toast());
        await(() -> "审核中".equals(text(details, R.id.name_authentication_statue)));
        JsonObject card = backend.data().find("idCards", "userId", 1);
        // The gender and the back image URL come from the backend's record, and the image is
        // stored on the backend's own host.
        assertEquals("男", card.get("gender").getAsString());
        assertTrue(card.get("imgInsignia").getAsString().startsWith(backend.url()));
    }

    @Test
    public void anExpiredCardIsRefusedUntilALaterEndDateIsPicked() {
        // Starts the check screen directly with a filled bean, skipping the photo screens.
        loginAs(1);
        IdCardBean bean = new IdCardBean();
        bean.setName("王小明");
        bean.setIdNumber("110108199005120013");
        bean.setStartDate("20050510");
        bean.setEndDate("20150510");
        bean.setImgAvatar(backend.url() + "files/face.png");
        bean.setImgInsignia(backend.url() + "files/back.png");
        // A bare Activity serves as the caller that start launches the check screen from.
        Activity upload = open(Activity.class, new Intent());
        RealNameAuthentication2Activity.start(upload, bean);
        RealNameAuthentication2Activity check = next(upload, RealNameAuthentication2Activity.class);
        // The end date lies in the past, so submitting is refused locally with the expired-card
        // toast.
        tap(check, R.id.commit_btn);
        assertEquals("身份证已过有效期，不能提交。", toast());

        tap(check, R.id.period_validity_end);
        // Navigates the picker dialog by child index: child 1 is the DatePicker and child 2 the
        // button row, whose child 1 confirms. updateDate takes a zero-based month, so 4 shows as
        // 05 in the field.
        ViewGroup picker = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
        ((DatePicker) picker.getChildAt(1)).updateDate(2035, 4, 10);
        ViewGroup buttons = (ViewGroup) picker.getChildAt(2);
        buttons.getChildAt(1).performClick();
        assertEquals("20350510", text(check, R.id.period_validity_end));
        assertNull(backend.data().find("idCards", "userId", 1));
        tap(check, R.id.commit_btn);
        await(check::isFinishing);
        assertEquals("20350510", backend.data().find("idCards", "userId", 1).get("endDate").getAsString());
    }

    @Test
    public void expertCertificateNeedsACertifiedIdCardThenItsTwoPhotosAreSaved() throws Exception {
        PersonalDetailsActivity details = details(1);
        assertFalse(details.findViewById(R.id.specialist_data).isShown());
        tap(details, R.id.specialist_authentication);
        // Without a certified ID card, the expert entry only shows a dialog that asks for
        // real-name certification first.
        assertEquals("请先进行实名认证!", text(dialog(), R.id.tvMsg));

        // A reviewer certifies the ID card.
        JsonObject card = new JsonObject();
        card.addProperty("userId", 1);
        card.addProperty("endDate", "20360510");
        // With statue 1, the reopened details offer expert certification.
        card.addProperty("statue", 1);
        backend.data().insert("idCards", card);
        PersonalDetailsActivity certified = details(1);
        await(() -> "去认证".equals(text(certified, R.id.specialist_authentication_statue)));
        tap(certified, R.id.specialist_authentication);
        ExpertsCertificationActivity before = next(certified, ExpertsCertificationActivity.class);
        // Submitting is refused until both photos are present, first for the emblem page and then
        // for the photo page.
        tap(before, R.id.commit_btn);
        assertEquals("请上传国徽画照片！", toast());
        // The emblem page photo returns to a screen rebuilt from saved state; the rest of the test
        // uses that returned screen.
        ExpertsCertificationActivity page = fromGallery(before, labelled(before, "执业证书（国徽页）"), photo(0x8c2d2d), true);
        tap(page, R.id.commit_btn);
        assertEquals("请上传照片画照片！", toast());
        fromGallery(page, labelled(page, "执业证书（照片页）"), photo(0xf2ead8), false);
        tap(page, R.id.commit_btn);
        await(page::isFinishing);
        await(() -> "审核中".equals(text(certified, R.id.specialist_authentication_statue)));
        JsonObject saved = backend.data().find("certificates", "userId", 1);
        String files = backend.url() + "files/";
        // Stored URLs start with the backend's files prefix; the remainder is a file name whose
        // content must not be empty.
        assertTrue(backend.file(saved.get("imgFront").getAsString().substring(files.length())).length > 0);
        assertTrue(backend.file(saved.get("imgBack").getAsString().substring(files.length())).length > 0);
    }

    @Test
    public void expertProfileIsShownAndSavedWithTitleAndHospitalInTheirPlaces() {
        PersonalDetailsActivity details = details(2);
        // Seed user 2 has already submitted an expert profile, so the data row is shown with its
        // submitted status.
        await(() -> "已提交".equals(text(details, R.id.specialist_data_statue)));
        assertEquals(View.VISIBLE, details.findViewById(R.id.specialist_data).getVisibility());
        tap(details, R.id.specialist_data);
        SpecialistPersonalDataActivity page = next(details, SpecialistPersonalDataActivity.class);
        // The title goes in the first search field and the hospital in the second; on submit they
        // are saved as deptRole and practicePlace.
        assertEquals("主任医师", text(page, R.id.search_edt_1));
        assertEquals("示例市第一人民医院", text(page, R.id.search_edt_2));
        type(page, R.id.search_edt_1, "副主任医师");
        tap(page, R.id.commit_btn);
        await(page::isFinishing);
        assertEquals("提交成功", toast());
        await(() -> "审核中".equals(text(details, R.id.specialist_data_statue)));
        JsonObject doctor = backend.data().find("doctors", "userId", 2);
        assertEquals("副主任医师", doctor.get("deptRole").getAsString());
        assertEquals("示例市第一人民医院", doctor.get("practicePlace").getAsString());
    }
}
