/*
 * Encrypts outgoing request bodies. A fresh AES key encrypts the body, which is sent
 * Base64-encoded as JSON; the key itself is RSA-encrypted with the public key from the RSA.txt
 * asset and sent in the AesKey header. Upload URLs and bodiless requests pass through unchanged,
 * and any encryption failure aborts the call with an IOException.
 */
package com.example.mvplibrary.network.interceptor;

import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.network.utils.KLog;
import com.example.mvplibrary.util.AESUtil;
import com.example.mvplibrary.util.Base64Util;
import com.example.mvplibrary.util.RSAUtils;

import java.io.IOException;
import java.net.URLDecoder;

import javax.crypto.SecretKey;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 数据加密的拦截器
 */

public class DataEncryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // This is a substring test on the full URL, query included; matching requests go out with
        // an added file: true header and their body unchanged.
        if (request.url().toString().contains("fileUploadAvatar") || request.url().toString().contains("uploadIdCardPic")
                || request.url().toString().contains("fileUploadConsult") || request.url().toString().contains("fileUploadEvaluation")) {
            // 文件上传不加密
            return chain.proceed(request.newBuilder().addHeader("file", String.valueOf(true)).build());

        }
        if (request.body() == null) {
            // 无请求体时无需加密
            return chain.proceed(request);
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        // A key generation failure is only printed; aesKey then stays null going into the block
        // below.
        String aesKey = null;
        try {
            //生成AESkey
            aesKey = AESUtil.genKeyAES();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            String oldBodyStr = buffer.readUtf8();
            buffer.close();
            try {
                // URLDecoder throws IllegalArgumentException on a malformed percent sequence such
                // as a lone %, in which case the raw body is logged instead.
                KLog.d("OkHttp", "oldBodyStr= " + URLDecoder.decode(oldBodyStr, "UTF-8"));
            } catch (IllegalArgumentException e) {
                KLog.d("OkHttp", "oldBodyStr= " + oldBodyStr);
            }
            SecretKey key = AESUtil.loadKeyAES(aesKey);
            //加密数据
            String paramsStr = Base64Util.byte2Base64(AESUtil.encryptAES(oldBodyStr.getBytes("utf-8"), key));
            //加密aesKey
            String sendAesKey = RSAUtils.encryptByPublicKey(aesKey, RSAUtils.getRSAKeyFromAssets(BaseApplication.getContext(), "RSA.txt"));

            Headers headers = request.headers();

            // The replacement body is always typed application/json with UTF-8, whatever the
            // original type was, and it holds only the Base64 ciphertext.
            RequestBody body = RequestBody.create(mediaType, paramsStr);
            // The method and headers stay the same, with AesKey added on top.
            request = request.newBuilder()
                    .headers(headers)
                    .addHeader("AesKey", sendAesKey)
                    .method(request.method(), body)
                    .build();

        } catch (Exception e) {
            // 加密失败时不发送请求
            throw new IOException("请求数据加密失败", e);
        }
        return chain.proceed(request);
    }
}
