package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.huayitms.application.MyApplication;
import com.example.huayitms.utils.SPUtils;
import com.example.mvplibrary.util.MySPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import standin.backend.Backend;
import standin.device.Device;
import standin.device.TesDevice;
import standin.device.TmsBleDevice;
import standin.device.TmsDevice;

/**
 * The start: runs the app the way Android does, with Robolectric as the host.
 * <p>
 * The backend stand-in starts on 127.0.0.1 and the app is pointed at it; MyApplication is created from the
 * manifest; the launcher activity (or the one named) is launched and the main looper runs. Activities the app
 * starts are launched in turn (results go back to their callers), finished ones are closed. At the end the text
 * on screen (with dialogs and the last toast) is printed and a PNG of the screen is written to target/screens/.
 * <pre>
 * mvn -q test -Dtest=Start                                    # SplashActivity, first run: the consent dialog
 * mvn -q test -Dtest=Start -Dstart.tap='同意'                  # tap the views with these texts (';' between)
 * mvn -q test -Dtest=Start -Dstart.later=true -Dstart.user=13800000001 -Dstart.seconds=8
 * mvn -q test -Dtest=Start -Dstart.activity=.webview.WebViewH5MainActivity -Dstart.extras='url=http://...;title=标题'
 * mvn -q test -Dtest=Start -Dstart.later=true -Dstart.tap='我的;登录/注册;请输入手机号=13800000001;请输入密码=123456;登录'
 * mvn -q test -Dtest=Start -Dstart.later=true -Dstart.user=13800000001 -Dstart.devices=00:15:83:00:00:01 -Dstart.tap='我的;我的设备'
 * </pre>
 * start.activity: a declared activity (".x.Y" is relative to the app's package); start.extras: extras
 * "key=value" separated by ';', strings, or ints where the key ends in ":int" (as adb shell am start -e, --ei); start.seconds: how long the looper runs before the
 * first tap and after each (default 5); start.later: a later run (consent given before); start.user: the phone of
 * a seed user who is logged in; start.scan: what the scan "camera" reads; start.port: the stand-in's port;
 * start.devices: the Bluetooth MACs (',' between) of seed units whose device stand-ins are attached for the run.
 * An item of start.tap is a text to tap, "field=text" (types text into the shown field with that hint or id
 * name) or "&lt;back&gt;" (presses the back key on the dialog or activity in front).
 * The device is what {@link Host} prepares.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    private final Deque<Running> stack = new ArrayDeque<>();

    /** A launched activity and, when it was started for a result, its caller. */
    private static class Running {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Running caller;

        Running(ActivityController<? extends Activity> controller, Intent intent, Running caller) {
            this.controller = controller;
            this.intent = intent;
            this.caller = caller;
        }

        Activity activity() {
            return controller.get();
        }
    }

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(Integer.getInteger("start.port", 0));
        System.setProperty("huayitms.api", backend.url());
        System.out.println("backend stand-in: " + backend.url());
        Application app = RuntimeEnvironment.getApplication();
        Host.prepare(app);

        if (Boolean.getBoolean("start.later")) {
            SPUtils.putBoolean("isFirst", false, app);
            MyApplication.SdkInit();
        }
        String phone = System.getProperty("start.user");
        if (phone != null) {
            JsonObject user = backend.data().find("users", "phone", phone);
            int id = user.get("id").getAsInt();
            MySPUtils.put("token", backend.issueToken(id));
            SPUtils.putBoolean("isLogin", true, app);
            SPUtils.putInt("id", id, app);
            SPUtils.putString("phone", phone, app);
        }
        com.huawei.hms.hmsscankit.ScanUtil.nextResult = System.getProperty("start.scan");
        List<Device<?>> devices = new ArrayList<>();
        for (String mac : System.getProperty("start.devices", "").split(",")) {
            if (!mac.isEmpty()) devices.add(attach(backend, mac));
        }

        launch(launchIntent(app), null);
        long seconds = Long.getLong("start.seconds", 5);
        run(seconds);
        String taps = System.getProperty("start.tap");
        if (taps != null) {
            for (String text : taps.split(";")) {
                if (type(text)) continue;
                View view = find(text);
                System.out.println(view == null ? "[tap] no view shows \"" + text + "\"" : "[tap] " + text);
                if (view != null) {
                    // as a finger would: the tap goes to the clickable view that holds the text
                    while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                    view.performClick();
                    run(seconds);
                }
            }
        }
        report();
        for (Device<?> device : devices) device.close();
        backend.stop();
    }

    /** Attaches the stand-in of this seed unit as its type says: TES on BLE, TMS on BLE (commInterface 5) or classic Bluetooth (paired once bound). */
    private static Device<?> attach(Backend backend, String mac) {
        JsonObject unit = backend.data().find("deviceUnits", "bluetoothCode", mac);
        JsonObject type = backend.data().get("deviceTypes", unit.get("devId").getAsInt());
        System.out.println("[device] " + mac + " " + type.get("devModel").getAsString());
        if (type.get("devType").getAsInt() == 1 && type.get("commInterface").getAsInt() == 5) return new TmsBleDevice(mac).attach();
        if (type.get("devType").getAsInt() == 2) return new TesDevice(mac).attach();
        return new TmsDevice(mac).paired(unit.get("userId").getAsInt() != 0).attach();
    }

    /** Presses back ("&lt;back&gt;") or types into a field ("field=text"); false when the item is neither. */
    private boolean type(String item) throws Exception {
        if (item.equals("<back>") && !stack.isEmpty()) {
            List<View> roots = roots();
            View front = roots.get(roots.size() - 1);
            front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            System.out.println("[back]");
        } else {
            int eq = item.indexOf('=');
            EditText field = null;
            List<View> roots = roots();
            Collections.reverse(roots);
            for (View root : roots) {
                if (field == null && eq > 0) field = field(root, item.substring(0, eq));
            }
            if (field == null) return false;
            field.requestFocus();
            field.setText(item.substring(eq + 1));
            System.out.println("[type] " + item);
        }
        run(Long.getLong("start.seconds", 5));
        return true;
    }

    private static EditText field(View view, String name) {
        if (!view.isShown()) return null;
        if (view instanceof EditText && (name.equals(String.valueOf(((EditText) view).getHint()))
                || view.getId() > 0 && name.equals(view.getResources().getResourceEntryName(view.getId())))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Intent launchIntent(Application app) {
        String name = System.getProperty("start.activity");
        Intent intent;
        if (name == null || name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        }
        String extras = System.getProperty("start.extras");
        if (extras != null && !extras.isEmpty()) {
            for (String pair : extras.split(";")) {
                int eq = pair.indexOf('=');
                String key = pair.substring(0, eq);
                if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(pair.substring(eq + 1)));
                else intent.putExtra(key, pair.substring(eq + 1));
            }
        }
        return intent;
    }

    private void launch(Intent intent, Running caller) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), 0);
        if (info == null) {
            System.out.println("[intent for another app] " + intent);
            return;
        }
        if (!stack.isEmpty()) stack.peek().controller.pause();
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
        stack.push(new Running(Robolectric.buildActivity(type, intent).setup(), intent, caller));
        System.out.println("[activity] " + info.name);
    }

    /** Runs the main looper for about that many seconds, following the activities the app starts and ends. */
    private void run(long seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end && !stack.isEmpty()) {
            // starts and ends are taken before the clock moves on, as Android pauses an activity as soon as it finishes
            Running top = stack.peek();
            ShadowActivity.IntentForResult next = shadowOf(top.activity()).getNextStartedActivityForResult();
            if (next != null) {
                launch(next.intent, next.requestCode >= 0 ? top : null);
            }
            for (Running r : new ArrayList<>(stack)) {
                if (r.activity().isFinishing()) close(r);
            }
            if (stack.isEmpty()) break;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        if (stack.isEmpty()) System.out.println("[the app has ended]");
    }

    private void close(Running r) {
        stack.remove(r);
        Activity activity = r.activity();
        if (r.caller != null && stack.contains(r.caller)) {
            shadowOf(r.caller.activity()).receiveResult(r.intent, shadowOf(activity).getResultCode(),
                    shadowOf(activity).getResultIntent());
        }
        r.controller.pause().stop().destroy();
        System.out.println("[finished] " + activity.getClass().getName());
        if (!stack.isEmpty()) stack.peek().controller.resume();
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (stack.isEmpty()) return roots;
        roots.add(stack.peek().activity().getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // a dialog shows over its own activity only
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (dialog.isShowing() && owner == stack.peek().activity()) roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    private View find(String text) {
        List<View> roots = roots();
        Collections.reverse(roots);
        for (View root : roots) {
            View found = find(root, text);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void text(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            if (text.length() > 0) out.append(text).append('\n');
            else if (view instanceof EditText && tv.getHint() != null) out.append('[').append(tv.getHint()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) text(group.getChildAt(i), out);
        }
    }

    private void report() throws Exception {
        if (stack.isEmpty()) return;
        Activity activity = stack.peek().activity();
        StringBuilder out = new StringBuilder();
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) out.append("---- dialog ----\n");
            text(roots.get(i), out);
        }
        if (ShadowToast.getTextOfLatestToast() != null) out.append("---- toast ----\n").append(ShadowToast.getTextOfLatestToast()).append('\n');
        System.out.println("==== " + activity.getClass().getName() + " ====");
        System.out.print(out);

        View decor = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (View dialog : roots.subList(1, roots.size())) {
            canvas.drawColor(Color.argb(96, 0, 0, 0));
            canvas.save();
            canvas.translate((decor.getWidth() - dialog.getWidth()) / 2f, (decor.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
