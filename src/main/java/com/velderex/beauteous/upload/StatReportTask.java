/*
 * Sends stored analytics reports to the server one by one as form fields, deleting each one the
 * server accepts, then calls the callback. Reports stay stored when a send fails, so a later run
 * retries them.
 */
package com.velderex.beauteous.upload;

import android.content.Context;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.datamodels.database.StatReportInfo;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BasicResponse;

import okhttp3.Response;

import java.util.HashMap;
import java.util.List;

public class StatReportTask extends BaseAsyncTask {

    Context context;

    StatCallback callback;

    public StatReportTask(Context context) {
        this.context = context;
    }

    @Override
    protected Object a(Object[] params) {
        try {
            // Exceptions from reportStats are only printed; the result is always null and the
            // callback still runs.
            reportStats();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void reportStats() throws Exception {
        try {
            System.gc();
            List<StatReportInfo> statReportInfos = AnalyticsHelper.loadStatReports(context);
            // Nothing stored means no request is made.
            if (statReportInfos.isEmpty()) {
                return;
            }

            for (StatReportInfo info : statReportInfos) {

                HashMap<String, String> params = new HashMap<String, String>();

                params.put("appid", info.getAppid());
                // version is turned into text by appending an empty string.
                params.put("version", info.getVersion() + "");
                params.put("machine", info.getMachine());
                params.put("imei", info.getImei());
                params.put("ratio", info.getRatio());
                params.put("os", info.getOs());
                params.put("channel", info.getChannel());
                params.put("net", info.getNet());
                // uid is sent only when present.
                if (info.getUid() != null)
                    params.put("uid", info.getUid() + "");
                params.put("operator", info.getOperator());
                params.put("brand", info.getBrand());
                params.put("listActivityPathVar", info.getListActivityPath());

                c.f.a.b.d_2 builder = new c.f.a.b.d_2();
                builder.a(ApiUrls.getReportFormDataUrl());
                builder.b(params);

                Response r = builder.a().b();
                String responseJson = r.body().string();

                BasicResponse response =
                        AppUtils.fromJson(responseJson, BasicResponse.class);

                // A null or rejected reply stops the loop, so this report and all after it stay
                // stored for the next run.
                if (response != null && response.isOk()) {
                    AnalyticsHelper.deleteStatReport(context, info);
                } else {
                    break;
                }

            }
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError ends the run after a garbage-collection request; reports already
            // deleted stay deleted.
            e.printStackTrace();
            System.gc();
        }
    }

    @Override
    protected void a(Object result) {
        if (callback != null) {
            callback.onDone();
        }
    }

    public void setCallback(StatCallback callback) {
        this.callback = callback;
    }

    public interface StatCallback {
        public void onDone();
    }
}
