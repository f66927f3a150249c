/*
 * Tests the shared NetworkApi pipeline against the test backend: a request built from ApiService
 * is composed with applySchedulers and a Recorder, and the test waits until the Recorder has been
 * called. On success the Recorder holds the response data. A wrong password ends in a
 * BusinessError with the server's message, a request without a login in a TokenError, and a
 * stopped server in a WeakNetError.
 */
package com.example.huayitms.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.huayitms.AppTest;
import com.example.huayitms.api.ApiService;
import com.example.huayitms.bean.SystemArticleUrlBean;
import com.example.huayitms.bean.UserBean;
import com.example.huayitms.bean.UserDataBean;
import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.errorhandler.BusinessError;
import com.example.mvplibrary.network.errorhandler.TokenError;
import com.example.mvplibrary.network.errorhandler.WeakNetError;
import com.example.mvplibrary.network.observer.BaseObserver;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.FormBody;

public class NetworkApiTest extends AppTest {

    /** Records what one request ends in: the data on success, else the error. */
    private static class Recorder<T> extends BaseObserver<T> {
        T data;
        BaseError error;
        /**
         * Set by either callback; request() waits on it.
         */
        boolean done;

        @Override
        public void onSuccess(DataResponse<T> response) {
            data = response.getData();
            done = true;
        }

        @Override
        public void onFailure(BaseError e) {
            error = e;
            done = true;
        }
    }

    /**
     * The result of compose is dropped, so the recorder is called only if the transformer itself
     * subscribes it to the call.
     */
    private <T> Recorder<T> request(Observable<JsonObject> call, Recorder<T> recorder) {
        call.compose(NetworkApi.applySchedulers(recorder));
        await(() -> recorder.done);
        return recorder;
    }

    /**
     * A login form with a fixed address and coordinates; the longitude 116.4 is checked on the
     * backend after login.
     */
    private static FormBody login(String phone, String password) {
        return new FormBody.Builder().add("phone", phone).add("password", password)
                .add("ipaddr", "127.0.0.1").add("longitude", "116.4").add("latitude", "39.9").build();
    }

    @Test
    public void successReachesOnSuccessWithTheData() {
        Recorder<List<SystemArticleUrlBean>> r = request(NetworkApi.createService(ApiService.class).getSystemArticle(), new Recorder<List<SystemArticleUrlBean>>() {});
        assertTrue(r.data.stream().anyMatch(a -> "隐私权政策".equals(a.getCategoryTitle()) && a.getContentUrl().startsWith(backend.url())));
    }

    @Test
    public void encryptedFormBodyRoundTripsThroughTheStandIn() {
        Recorder<UserDataBean> r = request(NetworkApi.createService(ApiService.class).login(login("13800000001", "123456")), new Recorder<UserDataBean>() {});
        assertEquals("13800000001", r.data.getPhone());
        // The form's longitude reached the backend's stored last login unchanged, with a delta of
        // 0.
        assertEquals(116.4, backend.data().find("users", "phone", "13800000001").getAsJsonObject("lastLogin").get("longitude").getAsDouble(), 0);
    }

    @Test
    public void businessErrorCarriesTheServerMessage() {
        Recorder<UserDataBean> r = request(NetworkApi.createService(ApiService.class).login(login("13800000001", "bad-password")), new Recorder<UserDataBean>() {});
        assertTrue(r.error instanceof BusinessError);
        assertEquals("密码错误", r.error.getMessage());
    }

    @Test
    public void missingTokenIsATokenError() {
        // No login happens in this test, so the call carries no token.
        Recorder<UserBean> r = request(NetworkApi.createService(ApiService.class).lookInformation(), new Recorder<UserBean>() {});
        assertTrue(r.error instanceof TokenError);
    }

    @Test
    public void unreachableServerIsANetworkError() {
        // With the backend stopped the connection fails, which the pipeline reports as a network
        // error rather than a business one.
        backend.stop();
        Recorder<UserBean> r = request(NetworkApi.createService(ApiService.class).lookInformation(), new Recorder<UserBean>() {});
        assertTrue(r.error instanceof WeakNetError);
    }
}
