/*
 * Uploads one image file to a storage host, handling the upload token and the host address. upload
 * tries the stored token, refreshes it once on a 401, and as a last step asks the app server for a
 * new host, saves it in the "Debug" preferences and tries again without a token. statusCode and
 * lastResponse carry the state of the latest request between these steps, and a saved host is read
 * back by each later PicUploader.
 */
package com.velderex.beauteous.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.CookieStore;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.PicUploadDomainResponse;
import com.velderex.beauteous.response.QiNiuUploadResponse;
import com.velderex.beauteous.response.UploadTokenResponse;

import okhttp3.Response;

import java.io.File;

public class PicUploader {

    String uploadDomain = "https://up.qbox.me";

    String filePath;
    int statusCode = -1;
    String lastResponse;
    String errorMessage;
    Context context;
    /**
     * Selects the watermark token methods of CookieStore instead of the plain ones.
     */
    boolean useSecondaryToken;
    CookieStore tokenStore;

    public PicUploader(Context context) {
        this.context = context;
        tokenStore = new CookieStore(context);

        // restore upload domain
        SharedPreferences pref = context.getSharedPreferences("Debug", Context.MODE_PRIVATE);
        String uploadDomain = pref.getString("KEY_TEMP_PIC_UPLOAD_DOMAIN", null);
        // A stored host replaces the default only when non-empty.
        if (!TextUtils.isEmpty(uploadDomain)) {
            this.uploadDomain = uploadDomain;
        }
    }

    public PicObject upload() {

        // A null or blank path returns null without any request.
        if (filePath == null || filePath.trim().length() == 0) {
            return null;
        }

        PicObject result = uploadWithToken(false);

        if (result == null) {

            // A 401 means the stored token was refused, so one retry fetches a new one; any other
            // failure keeps the server's error text in errorMessage.
            if (statusCode == 401) {
                result = uploadWithToken(true);
            } else {
                QiNiuUploadResponse response = AppUtils.fromJson(lastResponse, QiNiuUploadResponse.class);
                errorMessage = response.getError();
            }

            // Still no result: ask for the current upload host, store it for later instances, and
            // try once more without a token.
            if (result == null) {
                try {
                    c.f.a.b.c_2<c.f.a.b.a_2> builder = new c.f.a.b.a_2();
                    builder.a(ApiUrls.getUploadImageDomainUrl());
                    Response r = ((c.f.a.b.a_2) builder).a().b();
                    lastResponse = r.body().string();
                    statusCode = r.code();
                    PicUploadDomainResponse res = AppUtils.fromJson(lastResponse,
                            PicUploadDomainResponse.class);
                    if (res.isOk()) {
                        String uploadDomain = res.getObj();
                        if (!TextUtils.isEmpty(uploadDomain)) {
                            SharedPreferences pref = context.getSharedPreferences("Debug",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("KEY_TEMP_PIC_UPLOAD_DOMAIN", uploadDomain);
                            editor.commit();
                            this.uploadDomain = uploadDomain;
                            result = uploadFile(null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    protected PicObject uploadFile(String token) throws Exception {
        File file = new File(filePath);
        c.f.a.b.d_2 builder = new c.f.a.b.d_2();
        builder.a(uploadDomain);
        builder.a("file", file.getName(), file);
        // The token field is left out when the token is empty, as in the host-fallback retry.
        if (!TextUtils.isEmpty(token)) {
            builder.a("token", token);
        }
        Response r = builder.a().b();
        String response = r.body().string();
        String logMessage = "response :" + response;
        // statusCode is set on every reply, but lastResponse only changes on a success status.
        statusCode = r.code();
        if (r.isSuccessful()) {
            lastResponse = response;
            if (!TextUtils.isEmpty(response)) {
                QiNiuUploadResponse res = AppUtils.fromJson(response, QiNiuUploadResponse.class);
                PicObject obj = res.getObj();
                statusCode = r.code();
                return obj;
            }
        }
        // Null covers both a failure status and an empty success body.
        return null;
    }

    protected PicObject uploadWithToken(boolean forceRefresh) {
        try {
            String uptoken = null;
            if (useSecondaryToken) {
                uptoken = tokenStore.getUploadTokenWithWatermark();
            } else {
                uptoken = tokenStore.getUploadToken();
            }

            // A new token is fetched when none is stored or a refresh is forced; the token URL
            // depends on useSecondaryToken.
            if (uptoken.equals("") || forceRefresh) {
                c.f.a.b.c_2<c.f.a.b.a_2> tokenBuilder = new c.f.a.b.a_2();
                tokenBuilder.a(ApiUrls.getUpTokenUrl(useSecondaryToken));
                Response r = ((c.f.a.b.a_2) tokenBuilder).a().b();

                statusCode = r.code();

                if (!r.isSuccessful()) {
                    // A fixed error JSON is stored so that upload can still read an error from
                    // lastResponse.
                    lastResponse = "{error: \"server error\"}";
                    return null;
                }

                lastResponse = r.body().string();

                UploadTokenResponse tokenResponse = AppUtils.fromJson(lastResponse,
                        UploadTokenResponse.class);

                if (!tokenResponse.isOk()) {
                    lastResponse = "{error: \"" + tokenResponse.getMessage() + "\"}";
                    return null;
                }

                uptoken = tokenResponse.getObj().getUptoken();

                // The new token is cached in the same slot it was read from.
                if (useSecondaryToken) {
                    tokenStore.setUploadTokenWithWatermark(uptoken);
                } else {
                    tokenStore.setUploadToken(uptoken);
                }
            }
            // Any exception, from the token request or from uploadFile, is caught below and gives
            // null.
            return uploadFile(uptoken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
