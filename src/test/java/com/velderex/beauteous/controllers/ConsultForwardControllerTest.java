/*
 * Robolectric tests of the consult paths. clickConsultTab builds the main screen, lets its looper
 * run for a second, waits past the tap guard and clicks the third child of the bottom bar. The
 * tests then read the intent the main screen started. It names either the customer-service screen
 * with a title, a source and a user line, or, once the synced backend configuration names a
 * consult user, a private chat with user 9000. A notification entrance activity must start the
 * service only when its extra is present, and must finish either way. A bare activity plays the
 * commodity screen. On it, a service contact opens the service with the commodity's title and
 * link, and a hospital contact opens a hospital chat carrying the commodity card.
 */
package com.velderex.beauteous.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.qiyukf.unicorn.api.ServiceActivity;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.HospitalPMDetailActivityNew;
import com.velderex.beauteous.activities.MainActivity;
import com.velderex.beauteous.activities.PrivicyDetailActivity;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.ContactObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * Customer-service consults: the consult tab, the service's notification entrance and a commodity's
 * contacts open the (stand-in) Qiyu service screen with the signed-in user, or a chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConsultForwardControllerTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /**
     * Shared by both tab tests; the caller reads the started intent from the returned main screen.
     */
    static MainActivity clickConsultTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second of looper time lets start-up work posted to the main thread finish before the
        // tab is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // the app drops a tap that follows the last one within half a second
        Thread.sleep(600);
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        return main;
    }

    @Test
    public void theConsultTabOpensTheServiceWithTheSignedInUser() throws Exception {
        SignedIn.as(1001);
        MainActivity main = clickConsultTab();
        Intent service = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("示例客服", service.getStringExtra("title"));
        assertEquals("首页咨询 首页", service.getStringExtra("source"));
        // The user line starts with the signed-in id and a space; the rest of it is not checked.
        assertTrue(service.getStringExtra("user").startsWith("1001 "));
    }

    @Test
    public void withoutTheServiceTheConsultTabOpensAChatWithTheConsultUser() throws Exception {
        SignedIn.as(1001);
        // the backend's configuration turns the third-party service off and names the consult user
        AppHelper.syncSignatures(RuntimeEnvironment.getApplication());
        // The configuration sync runs in the background, so the test waits until the config
        // preferences hold the consult user's id key.
        Waiting.until("the configuration", () -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("MDL_config", 0).contains("KEY_PRIVICY_USER_ID"));
        MainActivity main = clickConsultTab();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivicyDetailActivity.class.getName(), chat.getComponent().getClassName());
        // The chat's user is the consult user the configuration names.
        assertEquals(9000, ((UserInfoObject) chat.getSerializableExtra("key_to_User")).getUserid());
    }

    @Test
    public void theNotificationEntranceOpensTheServiceOnce() throws Exception {
        SignedIn.as(1001);
        // The tapped notification is modelled by this extra key on the entrance's intent.
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), ConsultForwardActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN", "");
        ConsultForwardActivity entrance = Robolectric.buildActivity(ConsultForwardActivity.class, tapped).setup().get();
        // The entrance has already finished by the end of setup, with the service screen started.
        assertTrue(entrance.isFinishing());
        assertEquals(ServiceActivity.class.getName(), shadowOf(entrance).getNextStartedActivity().getComponent().getClassName());

        // opened otherwise, it just closes
        ConsultForwardActivity plain = Robolectric.buildActivity(ConsultForwardActivity.class).setup().get();
        assertTrue(plain.isFinishing());
        // Without the extra, nothing is started.
        assertNull(shadowOf(plain).getNextStartedActivity());
    }

    @Test
    public void aCommodityContactOpensTheServiceWithItsCardOrTheHospitalChat() throws Exception {
        SignedIn.as(1001);
        Activity commodityScreen = Robolectric.buildActivity(Activity.class).setup().get();
        CommodityObject commodity = new CommodityObject();
        commodity.setStockId(301);
        commodity.setTitle("双眼皮套餐");
        // This first head photo becomes the card's cover in the hospital chat below.
        ArrayList<PicObject> heads = new ArrayList<>();
        PicObject head = new PicObject();
        head.setUrl("https://up.qbox.me/files/stock301.jpg");
        heads.add(head);
        commodity.setHeadPhotoes(heads);

        ContactObject service = new ContactObject();
        // A contact of type 1 sent through consultCommodity reaches the service screen.
        service.setType(1);
        ArrayList<ContactObject> contacts = new ArrayList<>();
        contacts.add(service);
        new ContactActionHelper(commodityScreen).consultCommodity(contacts, commodity);
        Intent consult = shadowOf(commodityScreen).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), consult.getComponent().getClassName());
        // The product extra joins the title and a detail link built from stock id 301, separated
        // by a space.
        assertEquals("双眼皮套餐 https://m.app-host.example/stock/detail/301", consult.getStringExtra("product"));

        ContactObject hospital = new ContactObject();
        // A type 4 contact with a service user leads to a hospital chat with that user, here user
        // 2001.
        hospital.setType(4);
        UserInfoObject hospitalUser = new UserInfoObject();
        hospitalUser.setUserid(2001);
        hospital.setService(hospitalUser);
        new ContactActionHelper(commodityScreen).forwardCommodityContact(hospital, commodity, false);
        Intent chat = shadowOf(commodityScreen).getNextStartedActivity();
        assertEquals(HospitalPMDetailActivityNew.class.getName(), chat.getComponent().getClassName());
        assertEquals(2001, ((UserInfoObject) chat.getSerializableExtra("KEY_USER_INFO")).getUserid());
        // The card carries the same commodity, checked by its stock id and by its cover, which was
        // taken from the head photo.
        CommodityObject card = (CommodityObject) chat.getSerializableExtra("KEY_COMMODITY_INFO");
        assertEquals(301, card.getStockId());
        assertEquals("https://up.qbox.me/files/stock301.jpg", card.getCover().getUrl());
    }
}
