/*
 * Robolectric tests of the posts area reached from the mine tab: the tab's order badges and its
 * gate on posting, the user's own post list with paging, the public feed with photo preview, and
 * writing or editing a post with photos. Each test logs in as a seeded user, starts a screen the
 * way its caller would, waits for the asynchronous load from the test backend, then checks rows or
 * stored records. pickPhotos replays photo picking through PictureSelector's shared
 * SelectorConfig, using the compress and sandbox engines the screen set there, so the screen must
 * open the picker before pickPhotos runs.
 */
package com.example.huayitms.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huayitms.R;
import com.example.huayitms.ui.MineFragment;
import com.example.huayitms.ui.mine.feel.FeelDetailActivity;
import com.example.huayitms.ui.mine.feel.MyFeelActivity;
import com.example.huayitms.ui.mine.feel.ShowFeelActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.example.huayitms.ui.mine.login.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.magical.BuildRecycleItemViewParams;
import com.luck.picture.lib.utils.DoubleUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Native graphics give real pixels, so photo() can draw noise and Bitmap.compress writes actual
 * JPEG bytes whose sizes the upload test compares.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeelTest extends MineTest {

    /**
     * PictureSelector ignores an opening within 600 ms of the last one by the system clock, which
     * Robolectric starts again for each test: as if the last one was long ago.
     */
    @Before
    public void forgetTheLastPickerOpening() throws ReflectiveOperationException {
        // The field is static, hence the null receiver; setting it 600 ms before now lets the
        // first picker opening of each test through.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, SystemClock.elapsedRealtime() - 600);
    }

    /**
     * Hosts a fresh MineFragment in a new activity; commitNow makes its view and binding exist
     * before this returns, so callers can read badges and click at once.
     */
    private MineFragment mineTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment tab = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /**
     * User 1's seeded orders give the badge counts and leave the awaiting-receipt badge hidden;
     * user 2 has no treatment yet, so My posts first shows a notice dialog instead of a screen.
     */
    @Test
    public void mineTabCountsOrdersAndOpensMyPostsOnlyAfterATreatment() {
        loginAs(1);
        MineFragment tab = mineTab();
        // Counts arrive asynchronously; the payment badge becoming visible marks the end of the
        // load.
        await(() -> tab.viewBinding.awaitFukuanNumber.getVisibility() == View.VISIBLE);
        assertEquals("2", tab.viewBinding.awaitFukuanNumber.getText().toString());
        assertEquals("1", tab.viewBinding.awaitFahuoNumber.getText().toString());
        assertEquals(View.GONE, tab.viewBinding.awaitShouhuoNumber.getVisibility());
        assertEquals("1", tab.viewBinding.awaitPingjiaNumber.getText().toString());

        loginAs(2);
        MineFragment doctorsTab = mineTab();
        doctorsTab.viewBinding.myFeel.performClick();
        assertTrue(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "使用过设备之后才能发表治疗感受哦~") != null);
        JsonObject treatment = new JsonObject();
        treatment.addProperty("userId", 2);
        treatment.addProperty("time", 15);
        backend.data().insert("therapySessions", treatment);
        // Adding a therapy session alone does not change the tab; the test posts the event named
        // after LoginActivity so the tab loads the user's data again.
        EventBus.getDefault().post(MessageEvent.newInstance(LoginActivity.class.getName()));
        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
        // The reload is asynchronous, so the tap is repeated until one of them starts a screen;
        // peek leaves that Intent queued for the check below.
        await(() -> {
            doctorsTab.viewBinding.myFeel.performClick();
            return host.peekNextStartedActivity() != null;
        });
        assertEquals(MyFeelActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads a row's TextView by id as a String.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * User 1's two seeded posts appear in order; tapping the first opens the editor with the
     * post's id and its photo URLs as Intent extras.
     */
    @Test
    public void myPostsListEveryReviewStateAndOpenOneForEditing() {
        loginAs(1);
        MyFeelActivity mine = startedBy(MyFeelActivity::start);
        RecyclerView list = mine.viewBinding.recyclerView;
        await(() -> count(list) == 2);
        assertEquals("用了一个疗程，睡眠质量改善了。", text(row(list, 0), R.id.feedback));
        assertEquals("想交流的加我微信。", text(row(list, 1), R.id.feedback));
        row(list, 0).performClick();
        Intent edit = shadowOf(mine).getNextStartedActivity();
        assertEquals(FeelDetailActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("4", edit.getStringExtra("id"));
        // Photos are served under the backend's files path, so a stored name becomes url() +
        // files/ + name.
        assertEquals(backend.url() + "files/feel2.png", edit.getStringArrayListExtra("list").get(0));
    }

    @Test
    public void myPostsComeTenAPage() {
        loginAs(1);
        // Eleven more posts for user 1, dated the 1st to the 11th of one month, on top of the two
        // seeded ones: 13 in all.
        for (int i = 1; i <= 11; i++) {
            JsonObject post = new JsonObject();
            post.addProperty("userId", 1);
            post.addProperty("content", "第" + i + "天");
            post.add("ossUrl", new JsonArray());
            post.addProperty("isPassed", 1);
            // %02d pads the day so the strings sort by date; the post of the 11th is newest and
            // must head the list.
            post.addProperty("modifyTime", String.format("2024-06-%02d 08:00:00", i));
            backend.data().insert("evaluations", post);
        }
        MyFeelActivity mine = startedBy(MyFeelActivity::start);
        RecyclerView list = mine.viewBinding.recyclerView;
        // The adapter's own data list, read again by each await, so rows from the next page show
        // up in it.
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        await(() -> shown.size() > 0);
        // First page: 10 of the 13 posts.
        assertEquals(10, shown.size());
        assertEquals("第11天", text(row(list, 0), R.id.feedback));
        // Laying out through row 9 binds the last loaded row, which makes the adapter ask for the
        // next page; 13 - 10 = 3 more arrive.
        row(list, 9);
        await(() -> shown.size() == 13);
        // Row 12 is a seeded post, so the older seeded posts follow the eleven dated ones.
        assertEquals("想交流的加我微信。", text(row(list, 12), R.id.feedback));
    }

    /**
     * User 2 sees three approved posts from different authors; the first has two photos, and a
     * file named thumb_feel1.png exists on the backend.
     */
    @Test
    public void publicFeedShowsApprovedPostsWithThumbnailsAndPreviewsThePhotos() {
        loginAs(2);
        ShowFeelActivity feed = startedBy(ShowFeelActivity::start);
        RecyclerView list = feed.viewBinding.recyclerView;
        await(() -> count(list) == 3);
        View first = row(list, 0);
        assertEquals("李阿姨", text(first, R.id.name));
        assertTrue(text(first, R.id.content).startsWith("坚持治疗两周"));
        assertEquals("王先生", text(row(list, 1), R.id.name));
        assertEquals("张三", text(row(list, 2), R.id.name));
        RecyclerView photos = first.findViewById(R.id.recycler);
        assertEquals(2, photos.getAdapter().getItemCount());
        assertTrue(backend.file("thumb_feel1.png") != null);

        // Tapping the second photo opens the picture library's preview, which records where each
        // grid item sits on screen so it can animate from there.
        View tapped = row(photos, 1);
        tapped.performClick();
        int[] at = new int[2];
        tapped.getLocationOnScreen(at);
        // the preview grows out of the tapped photo
        assertEquals(at[1], BuildRecycleItemViewParams.getItemViewParams(1).top);
        Intent preview = shadowOf(feed).getNextStartedActivity();
        assertTrue(preview.getComponent().getClassName().startsWith("com.luck.picture.lib"));
        // The preview list sits in the shared SelectorConfig; index 1 is the tapped photo, given
        // by its backend URL.
        ArrayList<LocalMedia> shown = SelectorProviders.getInstance().getSelectorConfig().selectedPreviewResult;
        assertEquals(backend.url() + "files/feel2.png", shown.get(1).getPath());
    }

    /** A real JPEG photo in the app's storage: noise makes it large (Luban compresses it), one colour small (Luban leaves it). */
    private static File photo(String name, int size, boolean noise) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(42, 186, 206));
        // Seeded by size, so a given size always gives the same noise and the same file.
        Random random = new Random(size);
        // With noise off the loop ends at once and the one-colour fill remains.
        for (int y = 0; noise && y < size; y++) {
            // OR-ing in 0xff000000 keeps each pixel fully opaque; the random part picks the RGB.
            for (int x = 0; x < size; x++) bitmap.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the noisy picture large.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * What PictureSelector does with the photos picked in its gallery before it answers (Android
     * 10+): the screen's compress engine runs Luban on them, and a compressed copy in the app's
     * cache becomes the file to send; the others are copied into the app's sandbox by the screen's
     * sandbox engine. Its result Intent holds the whole selection, the photos the screen handed in
     * first.
     */
    private static void pickPhotos(Activity screen, File... photos) {
        // Skips other requests the screen started for a result until the picker's; the screen must
        // have opened the picker first, or the queue runs dry.
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(screen).getNextStartedActivityForResult();
        } while (request.requestCode != PictureConfig.CHOOSE_REQUEST);
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        // Copy of the selection handed to the picker, so those photos stay first and the picked
        // ones follow.
        ArrayList<LocalMedia> result = new ArrayList<>(config.getSelectedResult());
        // Lets the compress callback, which names a photo by its source, find that photo's
        // LocalMedia.
        Map<String, LocalMedia> picked = new HashMap<>();
        ArrayList<Uri> sources = new ArrayList<>();
        for (File photo : photos) {
            LocalMedia media = LocalMedia.generateLocalMedia(screen, photo.getPath());
            result.add(media);
            picked.put(photo.getPath(), media);
            sources.add(Uri.fromFile(photo));
        }
        String cache = screen.getExternalCacheDir().getPath();
        // One count per photo, lowered on every callback whether compressed or not, so the wait
        // below ends only when the engine has answered for all.
        AtomicInteger compressing = new AtomicInteger(photos.length);
        config.compressFileEngine.onStartCompress(screen, sources, (source, compressed) -> {
            // Only an output inside the external cache counts as compressed; for any other answer,
            // such as for the small photo, the media keeps no sandbox path and gets a copy below.
            if (compressed != null && compressed.startsWith(cache)) {
                LocalMedia media = picked.get(source);
                media.setCompressPath(compressed);
                media.setCompressed(true);
                media.setSandboxPath(compressed);
            }
            compressing.decrementAndGet();
        });
        await(() -> compressing.get() == 0);
        for (LocalMedia media : result) {
            // Media that already hold a sandbox path, the compressed ones, are not copied again.
            if (TextUtils.isEmpty(media.getSandboxPath())) {
                config.uriToFileTransformEngine.onUriToFileAsyncTransform(screen, media.getPath(), media.getMimeType(), (source, copy) -> {
                    if (!TextUtils.isEmpty(copy)) media.setSandboxPath(copy);
                });
            }
        }
        // Delivers the whole list as a successful result for the picker's request, as the
        // gallery's own screen would.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
    }

    /**
     * True when the backend stored exactly the bytes of this local file.
     */
    private static boolean uploaded(byte[] data, File file) throws IOException {
        return Arrays.equals(data, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void newPostUploadsItsPhotosCompressedOrCopiedAndIsSaved() throws IOException {
        loginAs(1);
        MyFeelActivity mine = startedBy(MyFeelActivity::start);
        RecyclerView list = mine.viewBinding.recyclerView;
        await(() -> count(list) == 2);
        // The add button opens an empty editor; the first cell of its grid starts the picker.
        mine.viewBinding.btn.performClick();
        FeelDetailActivity write = (FeelDetailActivity) open(shadowOf(mine).getNextStartedActivity());
        row(write.viewBinding.recycler, 0).performClick();
        File big = photo("big.jpg", 900, true);
        File small = photo("small.jpg", 64, false);
        pickPhotos(write, big, small);
        // Two photos plus the add cell give 3 items.
        assertEquals(3, write.viewBinding.recycler.getAdapter().getItemCount());

        write.viewBinding.editContent.setText("治疗后睡得更香了");
        write.viewBinding.btn.performClick();
        // Saving uploads the photos and then finishes the editor; the toast and the refreshed list
        // follow.
        await(write::isFinishing);
        assertEquals("提交成功~", ShadowToast.getTextOfLatestToast());
        await(() -> count(list) == 3);
        assertEquals("治疗后睡得更香了", text(row(list, 0), R.id.feedback));

        JsonObject post = backend.data().find("evaluations", "content", "治疗后睡得更香了");
        assertEquals(1, post.get("isPassed").getAsInt());
        JsonArray urls = post.getAsJsonArray("ossUrl");
        assertEquals(2, urls.size());
        // Strips url() + files/ to get the stored name that the backend file lookup takes.
        byte[] first = backend.file(urls.get(0).getAsString().substring((backend.url() + "files/").length()));
        byte[] second = backend.file(urls.get(1).getAsString().substring((backend.url() + "files/").length()));
        // The upload order is not fixed: the one matching small.jpg byte for byte was copied, so
        // the other is the compressed big photo, which must be smaller than the 900 px noisy file.
        byte[] compressed = uploaded(first, small) ? second : first;
        assertTrue(uploaded(first, small) || uploaded(second, small));
        assertTrue(compressed.length < big.length());
    }

    /**
     * Post 4 opens with its one existing photo plus the add cell; picking one more and saving must
     * keep the old URL first and store two in all.
     */
    @Test
    public void editedPostKeepsItsPhotoAndAddsTheNewOne() throws IOException {
        loginAs(1);
        FeelDetailActivity edit = startedBy(host -> FeelDetailActivity.start(host, "用了一个疗程，睡眠质量改善了。", "4",
                new ArrayList<>(Arrays.asList(backend.url() + "files/feel2.png"))));
        assertEquals("用了一个疗程，睡眠质量改善了。", edit.viewBinding.editContent.getText().toString());
        assertEquals(2, edit.viewBinding.recycler.getAdapter().getItemCount());
        // Row 1 is the add cell after the existing photo.
        row(edit.viewBinding.recycler, 1).performClick();
        pickPhotos(edit, photo("new.jpg", 64, false));
        edit.viewBinding.editContent.setText("用了一个疗程，睡眠和精神都好了。");
        edit.viewBinding.btn.performClick();
        await(edit::isFinishing);

        JsonObject post = backend.data().get("evaluations", 4);
        assertEquals("用了一个疗程，睡眠和精神都好了。", post.get("content").getAsString());
        assertEquals(2, post.getAsJsonArray("ossUrl").size());
        assertEquals(backend.url() + "files/feel2.png", post.getAsJsonArray("ossUrl").get(0).getAsString());
    }

    /**
     * Text of spaces only is refused before sending; the picker allows 3 photos, and once 3 are
     * picked the grid shows just those 3 with no add cell.
     */
    @Test
    public void postTakesAtMostThreePhotosAndNeedsText() throws IOException {
        loginAs(1);
        FeelDetailActivity write = startedBy(FeelDetailActivity::start);
        write.viewBinding.editContent.setText("   ");
        write.viewBinding.btn.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        row(write.viewBinding.recycler, 0).performClick();
        assertEquals(3, SelectorProviders.getInstance().getSelectorConfig().maxSelectNum);
        pickPhotos(write, photo("a.jpg", 32, false), photo("b.jpg", 48, false), photo("c.jpg", 64, false));
        assertEquals(3, write.viewBinding.recycler.getAdapter().getItemCount());
        assertEquals(5, backend.data().all("evaluations").size());
    }
}
