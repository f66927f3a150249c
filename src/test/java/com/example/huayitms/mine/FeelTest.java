package com.example.huayitms.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.huayitms.R;
import com.example.huayitms.ui.MineFragment;
import com.example.huayitms.ui.mine.feel.FeelDetailActivity;
import com.example.huayitms.ui.mine.feel.MyFeelActivity;
import com.example.huayitms.ui.mine.feel.ShowFeelActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.example.huayitms.ui.mine.login.LoginActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeelTest extends MineTest {

    private MineFragment mineTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment tab = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void mineTabCountsOrdersAndOpensMyPostsOnlyAfterATreatment() {
        loginAs(1);
        MineFragment tab = mineTab();
        await(() -> tab.viewBinding.awaitFukuanNumber.getVisibility() == View.VISIBLE);
        assertEquals("2", tab.viewBinding.awaitFukuanNumber.getText().toString());
        assertEquals("1", tab.viewBinding.awaitFahuoNumber.getText().toString());
        assertEquals(View.GONE, tab.viewBinding.awaitShouhuoNumber.getVisibility());
        assertEquals("1", tab.viewBinding.awaitPingjiaNumber.getText().toString());

        loginAs(2);
        MineFragment doctorsTab = mineTab();
        doctorsTab.viewBinding.myFeel.performClick();
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "使用过设备之后才能发表治疗感受哦~") != null);
        JsonObject treatment = new JsonObject();
        treatment.addProperty("userId", 2);
        treatment.addProperty("time", 15);
        backend.data().insert("therapies", treatment);
        EventBus.getDefault().post(MessageEvent.newInstance(LoginActivity.class.getName()));
        ShadowActivity host = shadowOf(doctorsTab.requireActivity());
        await(() -> {
            doctorsTab.viewBinding.myFeel.performClick();
            return host.peekNextStartedActivity() != null;
        });
        assertEquals(MyFeelActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myPostsListEveryReviewStateAndOpenOneForEditing() {
        loginAs(1);
        MyFeelActivity mine = startedBy(MyFeelActivity::start);
        RecyclerView list = mine.viewBinding.recyclerView;
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("用了一个疗程，睡眠质量改善了。", text(row(list, 0), R.id.feedback));
        assertEquals("想交流的加我微信。", text(row(list, 1), R.id.feedback));
        row(list, 0).performClick();
        Intent edit = shadowOf(mine).getNextStartedActivity();
        assertEquals(FeelDetailActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("4", edit.getStringExtra("id"));
        assertEquals(backend.url() + "files/feel2.png", edit.getStringArrayListExtra("list").get(0));
    }

    @Test
    public void publicFeedShowsApprovedPostsWithThumbnailsAndPreviewsThePhotos() {
        loginAs(2);
        ShowFeelActivity feed = startedBy(ShowFeelActivity::start);
        RecyclerView list = feed.viewBinding.recyclerView;
        await(() -> list.getAdapter().getItemCount() == 3);
        View first = row(list, 0);
        assertEquals("李阿姨", text(first, R.id.name));
        assertTrue(text(first, R.id.content).startsWith("坚持治疗两周"));
        assertEquals("王先生", text(row(list, 1), R.id.name));
        assertEquals("张三", text(row(list, 2), R.id.name));
        RecyclerView photos = first.findViewById(R.id.recycler);
        assertEquals(2, photos.getAdapter().getItemCount());
        assertTrue(backend.file("thumb_feel1.png") != null);

        row(photos, 1).performClick();
        Intent preview = shadowOf(feed).getNextStartedActivity();
        assertTrue(preview.getComponent().getClassName().startsWith("com.luck.picture.lib"));
        ArrayList<LocalMedia> shown = SelectorProviders.getInstance().getSelectorConfig().selectedPreviewResult;
        assertEquals(backend.url() + "files/feel2.png", shown.get(1).getPath());
    }
}
