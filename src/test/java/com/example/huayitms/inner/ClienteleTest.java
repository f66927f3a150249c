/*
 * Tests a salesman's client list reached from InnerPassageActivity while logged in as user 80.
 * Setup opens the menu, taps the client entry and waits for the first ten rows. client() reads the
 * adapter's data rather than views, so names and phones are checked on the beans the screen holds.
 * Tests then compare what the screen shows or sent with the backend's saleGroupMembers and users
 * data, and decode the drawn QR code with ZXing to check what a scanner would read.
 */
package com.example.huayitms.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.huayitms.R;
import com.example.huayitms.bean.MyClienteleBean;
import com.example.huayitms.ui.mine.innerpassage.InnerPassageActivity;
import com.example.huayitms.ui.mine.innerpassage.clientele.ClienteleDetailActivity;
import com.example.huayitms.ui.mine.innerpassage.clientele.MyClienteleActivity;
import com.example.huayitms.ui.mine.innerpassage.clientele.QRCodeActivity2;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;

/** Job 22, clients: a salesman's (seed user 80) client group, paged and searched, delete, details, own QR code. */
public class ClienteleTest extends InnerTest {

    /**
     * Rebuilt before each test, already showing its first page of ten clients.
     */
    private MyClienteleActivity clients;

    @Before
    public void openClients() {
        loginAs(80);
        InnerPassageActivity menu = Robolectric.buildActivity(InnerPassageActivity.class).setup().get();
        menu.findViewById(R.id.rl_my_client).performClick();
        // next comes from InnerTest and yields the screen the menu tap started.
        clients = next(menu, MyClienteleActivity.class);
        awaitRows(view(clients), 10);
    }

    private MyClienteleBean.PageDTO.RecordsDTO client(int position) {
        return (MyClienteleBean.PageDTO.RecordsDTO) adapter(view(clients)).getData().get(position);
    }

    @Test
    public void clientsComePagedAndTheRestLoadsAtTheEnd() {
        assertEquals("王芳", client(0).getName());
        // Taking row 9, the last of the first page, brings the list's end into view; twelve rows
        // afterwards means the second page held two.
        row(view(clients), 9);
        awaitRows(view(clients), 12);
        assertEquals("沈玉", client(11).getName());
    }

    @Test
    public void searchFindsAClientWhoJoinedByTheQrCodeAndClearingShowsAllAgain() {
        // what the home tab's join adds to the salesman's group
        JsonObject joined = new JsonObject();
        // User 1 is added to group 80 as the QR join would add them, so the phone checked is user
        // 1's.
        joined.addProperty("saleId", 80);
        joined.addProperty("userId", 1);
        backend.data().insert("saleGroupMembers", joined);
        search(clients, "张三");
        awaitRows(view(clients), 1);
        assertEquals("13800000001", client(0).getPhone());

        // delete_btn clears the search, and the full first page of ten returns.
        clients.findViewById(R.id.delete_btn).performClick();
        awaitRows(view(clients), 10);
    }

    @Test
    public void emptySearchIsRefused() {
        // A query of only spaces is refused just like an empty one.
        search(clients, "  ");
        assertEquals("搜索内容不能为空", toast());
    }

    @Test
    public void swipeDeleteRemovesTheClientFromTheGroup() {
        // The first client's membership, record 60, is deleted: the next client moves to row 0 and
        // the group drops from 12 to 11 members.
        row(view(clients), 0).findViewById(R.id.delete).performClick();
        await(() -> "删除成功！".equals(toast()));
        assertEquals("赵强", client(0).getName());
        assertNull(backend.data().get("saleGroupMembers", 60));
        assertEquals(11, backend.data().findAll("saleGroupMembers", "saleId", 80).size());
    }

    @Test
    public void aClientsDetailsComeFromTheUser() {
        row(view(clients), 0).performClick();
        ClienteleDetailActivity detail = next(clients, ClienteleDetailActivity.class);
        // Details are compared with user 60, the same person as the first row.
        JsonObject user = backend.data().get("users", 60);
        assertEquals("王芳", ((TextView) detail.findViewById(R.id.name2)).getText().toString());
        // Sex is stored as a number; 1 must show the female label and any other value must not.
        assertEquals("女".equals(((TextView) detail.findViewById(R.id.sex)).getText().toString()), user.get("sex").getAsInt() == 1);
        assertEquals(user.get("address").getAsString(), ((TextView) detail.findViewById(R.id.address)).getText().toString());
        assertEquals("13900000060", ((TextView) detail.findViewById(R.id.phone)).getText().toString());
        // Age is only checked to be positive, so the test does not depend on the current date.
        assertTrue(Integer.parseInt(((TextView) detail.findViewById(R.id.age)).getText().toString()) > 0);
    }

    @Test
    public void ownQrCodeIsDrawnSavedToTheGalleryAndShared() throws Exception {
        // tv_right is the head bar's right action, which opens the QR screen.
        clients.findViewById(com.example.mvplibrary.R.id.tv_right).performClick();
        QRCodeActivity2 qr = next(clients, QRCodeActivity2.class);
        // The bitmap is read back pixel by pixel and decoded, so the check covers what a scanner
        // would actually read.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // what the home tab's scan reads to offer joining this salesman's group
        JsonObject info = JsonParser.parseString(text).getAsJsonObject();
        assertEquals(80, info.get("id").getAsInt());
        assertEquals("周明", info.get("name").getAsString());

        // the gallery (MediaStore) takes the picture of each insert
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        ByteArrayOutputStream shared = new ByteArrayOutputStream();
        // Streams are registered for the first two MediaStore inserts, /1 for save and /2 for
        // share, so the bytes each writes can be measured.
        shadowOf(qr.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        shadowOf(qr.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"), shared);
        qr.findViewById(R.id.save).performClick();
        assertEquals("图片已保存至本地", toast());
        // The first insert's display name must start with qr_.
        assertTrue(shadowOf(qr.getContentResolver()).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("qr_"));
        assertTrue(saved.size() > 0);

        qr.findViewById(R.id.share).performClick();
        // Sharing writes a second copy and then starts a chooser wrapping ACTION_SEND whose stream
        // is that second URI.
        Intent chooser = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(shared.size() > 0);
    }
}
