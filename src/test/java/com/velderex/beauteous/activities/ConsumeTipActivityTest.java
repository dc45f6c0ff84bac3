/*
 * Opens the consume-tips screen through ECForwardController with a commodity built in the test
 * that carries only a notice. The screen must show that notice and two service promises.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** A commodity's consume tips: its notice, then the mall's service promises. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConsumeTipActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void showsTheNoticeAndTheServiceTips() throws Exception {
        // Only the notice is set, so every other field of the commodity keeps its default value.
        CommodityObject commodity = new CommodityObject();
        commodity.setNotice("请提前一天电话预约到院时间");
        // The plain host activity stands where the order screen would call toConsumeTip, and
        // Shown.startedActivity returns the ConsumeTipActivity it started.
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        ECForwardController.toConsumeTip(order, commodity);
        ConsumeTipActivity tips = Shown.startedActivity(order, ConsumeTipActivity.class);

        assertNotNull(Taps.shown(tips.getWindow().getDecorView(), "请提前一天电话预约到院时间"));
        // Neither promise was set on the commodity, so these texts must be supplied apart from the
        // object passed in.
        assertNotNull(Taps.shown(tips.getWindow().getDecorView(), "正品保障"));
        assertNotNull(Taps.shown(tips.getWindow().getDecorView(), "到院无隐形消费"));
    }
}
