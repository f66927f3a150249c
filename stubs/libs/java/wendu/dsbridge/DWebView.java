// Stand-in for DSBridge's DWebView (wendu.dsbridge), which no registry serves. Own code: a
// WebView with a small JS <-> Java bridge.
//  - Page -> Java: the page calls _dsbridge.call("namespace.method", argJson), argJson being
//    {"data": <argument>}. The Java object added under that namespace (the empty namespace when
//    there is no dot) has a public @JavascriptInterface method of that name taking (Object arg);
//    the call answers {"code":0,"data":<its result>}, or code -1 with the reason. Methods run on
//    the thread the page calls from.
//  - Java -> page: callHandler(name, args) runs window._dsbridgeHandlers[name](...args) in the
//    page, the arguments as JSON; the page registers its handlers in that object.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** namespace null or "" is the default namespace. */
    public void addJavascriptObject(Object object, String namespace) {
        synchronized (javascriptObjects) {
            javascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    public void callHandler(String method, Object[] args) {
        JSONArray json = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                json.put(arg == null ? JSONObject.NULL : JSONObject.wrap(arg));
            }
        }
        runJs("(function(){var h=window._dsbridgeHandlers&&window._dsbridgeHandlers[" + JSONObject.quote(method)
                + "];if(h){h.apply(null," + json + ");}})()");
    }

    private void runJs(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    private static String answer(int code, Object data) {
        try {
            JSONObject result = new JSONObject();
            result.put("code", code);
            result.put("data", data == null ? JSONObject.NULL : JSONObject.wrap(data));
            return result.toString();
        } catch (Exception e) {
            return "{\"code\":-1,\"data\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
    }

    private static Method find(Object target, String name) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1
                    && method.isAnnotationPresent(JavascriptInterface.class)) {
                return method;
            }
        }
        return null;
    }

    /** The object the page reaches as _dsbridge. */
    public class Bridge {

        @JavascriptInterface
        public String call(String method, String argJson) {
            int dot = method.lastIndexOf('.');
            String namespace = dot < 0 ? "" : method.substring(0, dot);
            String name = method.substring(dot + 1);
            Object target;
            synchronized (javascriptObjects) {
                target = javascriptObjects.get(namespace);
            }
            try {
                JSONObject args = argJson == null || argJson.isEmpty() ? new JSONObject() : new JSONObject(argJson);
                Object data = args.isNull("data") ? null : args.get("data");
                Method javaMethod = target == null ? null : find(target, name);
                if (javaMethod != null) {
                    return answer(0, javaMethod.invoke(target, argument(javaMethod, data)));
                }
                return answer(-1, "no JavaScript method " + method);
            } catch (InvocationTargetException e) {
                return answer(-1, String.valueOf(e.getCause()));
            } catch (Exception e) {
                return answer(-1, String.valueOf(e));
            }
        }

        private Object argument(Method method, Object data) {
            return method.getParameterTypes()[0] == String.class && data != null ? String.valueOf(data) : data;
        }
    }
}
