/*
 * Covers the reward center, its share targets and the withdrawal flow, against one fresh backend
 * shared by every test in the class. openRewards starts the screen through the shop forward
 * controller and waits for a known figure, so later reads see loaded data. click() sleeps past the
 * app's repeat-tap window and then drains the main looper. fill() completes the withdrawal form,
 * and fillWithdrawal() first opens that form with a given amount. Tests sign in as 1001, who has a
 * balance, or as 1002, whose withdrawal of 0 the backend refuses.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ECForwardController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** The reward center, the withdrawal and its history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MyRewardActivityTest {

    /**
     * Kept so tests can read and count what the backend stored.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.startFresh();
    }

    static MyRewardActivity openRewards() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ECForwardController.toMyReward(caller);
        MyRewardActivity rewards = Shown.startedActivity(caller, MyRewardActivity.class);
        // Waits on one figure of the income summary, so the tests that follow read fields that are
        // already filled.
        Waiting.until("the income summary", () -> "3".equals(((TextView) rewards.findViewById(R.id.agent_total_order_num)).getText().toString()));
        return rewards;
    }

    static void click(View view) throws InterruptedException {
        // the app drops a tap that follows the last one within half a second
        Thread.sleep(600);
        view.performClick();
        // Runs the work the click posted to the main thread before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardCenterShowsTheIncome() throws Exception {
        SignedIn.as(1001);
        MyRewardActivity rewards = openRewards();
        assertEquals("1", ((TextView) rewards.findViewById(R.id.agent_total_sub_num)).getText().toString());
        assertEquals("358", ((TextView) rewards.findViewById(R.id.agent_total_income_price)).getText().toString());
        assertEquals("50", ((TextView) rewards.findViewById(R.id.agent_account_unsettled_income_price)).getText().toString());
        assertEquals(View.VISIBLE, rewards.findViewById(R.id.agent_package_section).getVisibility());
    }

    @Test
    public void aPackageCouponsUseButtonListsWhatItBuys() throws Exception {
        SignedIn.as(1001);
        MyRewardActivity rewards = openRewards();
        // Looked up inside the package section, so the button tapped is that section's use button
        // and not another view with the same id.
        click(rewards.findViewById(R.id.agent_package_section).findViewById(R.id.btn_use_now));
        Intent next = shadowOf(rewards).getNextStartedActivity();
        assertEquals(ListCommodityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ApiUrls.ShopApiUrls.getCouponStocksUrl(501), next.getStringExtra("get_url_key"));
    }

    @Test
    public void sharedRedPacketLinkIsCopied() throws Exception {
        SignedIn.as(1001);
        MyRewardActivity rewards = openRewards();
        Taps.tap(Taps.shown(rewards.getWindow().getDecorView(), "分享红包"));
        GridView targets = ShadowDialog.getLatestDialog().findViewById(R.id.shareGrid);
        // Six share targets, at positions 0 to 5.
        assertEquals(6, targets.getAdapter().getCount());
        // the last target copies the link
        targets.performItemClick(null, 5, 5);
        ClipboardManager clipboard = (ClipboardManager) rewards.getSystemService(Context.CLIPBOARD_SERVICE);
        // Read back from the first item of the platform clipboard's primary clip.
        assertEquals("https://m.app-host.example/hongbao/XM1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void weiboShareComesBackThroughTheShareScreens() throws Exception {
        // Weibo is on the device; its share stand-in answers that the user cancelled
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // Registering the package makes the package manager report it as installed, so the app
        // treats the Weibo target as available.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        SignedIn.as(1001);
        MyRewardActivity rewards = openRewards();
        click(rewards.findViewById(R.id.agent_share_package));
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.shareGrid)).performItemClick(null, 2, 2);

        // Robolectric records started intents without launching them, so the bridge screen is
        // built from this intent by hand on the next lines.
        Intent bridge = shadowOf(rewards).getNextStartedActivity();
        assertEquals(5, bridge.getIntExtra("type", -1));
        MDLShareActivity share = Robolectric.buildActivity(MDLShareActivity.class, bridge).setup().get();
        // the red packet's picture is fetched, then handed to Weibo, which answers to the app's Weibo screen
        Intent answer = null;
        // Runs up to 100 rounds of a 100 ms real sleep plus 100 ms of looper time, about ten
        // seconds in all, while the picture is fetched. If nothing starts in that time, answer
        // stays null and the check below fails.
        for (int i = 0; i < 100 && answer == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            answer = shadowOf(share).getNextStartedActivity();
        }
        // the answer goes to the screen that declares Weibo's response action
        assertEquals(SinaShareActivity.class.getName(),
                rewards.getPackageManager().resolveActivity(answer, 0).activityInfo.name);
        // Building the resolved screen with the answer lets it handle the response and show the
        // cancel toast.
        Robolectric.buildActivity(SinaShareActivity.class, answer).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rewards.getString(R.string.share_operation_cancel), LoginActivityTest.toastText());
    }

    /**
     * Fills the holder, card number and two further fields with accepted values, so a test can
     * blank one field and see it refused.
     */
    private static SubmitGetIncomeActivity fill(SubmitGetIncomeActivity withdraw) {
        ((EditText) withdraw.findViewById(R.id.edit_holder)).setText("李小美");
        ((EditText) withdraw.findViewById(R.id.edit_card_number)).setText("6222020200001234");
        ((EditText) withdraw.findViewById(R.id.edit_amount)).setText("工商银行");
        ((TextView) withdraw.findViewById(R.id.text_bank)).setText("北京 北京");
        return withdraw;
    }

    /**
     * Opens the form with the given amount and drains the main looper, so its views are set before
     * fill() writes into them.
     */
    private static SubmitGetIncomeActivity fillWithdrawal(Activity caller, float money) throws InterruptedException {
        ECForwardController.toSubmitGetIncome(caller, money);
        SubmitGetIncomeActivity withdraw = Shown.startedActivity(caller, SubmitGetIncomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return fill(withdraw);
    }

    @Test
    public void withdrawalTakesTheBalanceAndShowsInTheHistory() throws Exception {
        SignedIn.as(1001);
        MyRewardActivity rewards = openRewards();
        assertEquals("128", ((TextView) rewards.findViewById(R.id.agent_account_balance)).getText().toString());
        Taps.tap(Taps.shown(rewards.getWindow().getDecorView(), "提现"));
        SubmitGetIncomeActivity withdraw = Shown.startedActivity(rewards, SubmitGetIncomeActivity.class);
        // The balance is passed to the form as a float, so 128 reads back as "128.0".
        assertEquals("128.0", ((TextView) withdraw.findViewById(R.id.text_amount)).getText().toString());
        click(fill(withdraw).findViewById(R.id.btn_ok));

        // Polls the stored agent's balance in cents until the backend has paid all of it out.
        JSONObject agent = (JSONObject) server.store.list("agents").get(0);
        Waiting.until("the backend pays out the balance", () -> agent.getIntValue("balanceCent") == 0);
        // the reply may reach the screen a little after the backend has paid out
        Waiting.until("the result shows", () -> {
            // Each poll advances the main looper by two seconds, so a reply delivered late still
            // reaches the screen.
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
            return withdraw.findViewById(R.id.linear_result).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.linear_result).getVisibility());
        // The account shows as the bank text followed by the card number's last four digits, so
        // 6222020200001234 becomes (1234).
        assertEquals("工商银行(1234)", ((TextView) withdraw.findViewById(R.id.text_user_account)).getText().toString());

        click(withdraw.findViewById(R.id.btn_back));
        // The back button on the result leads to the withdrawal history.
        GetIncomHistoryActivity history = Shown.startedActivity(withdraw, GetIncomHistoryActivity.class);
        // Polls until the same account text appears somewhere in the history's views.
        Waiting.until("the history lists the withdrawal",
                () -> SystemSettingActivityTest.find(history.getWindow().getDecorView(), "工商银行(1234)") != null);
    }

    @Test
    public void emptyHolderNameIsRefused() throws Exception {
        SignedIn.as(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SubmitGetIncomeActivity withdraw = fillWithdrawal(caller, 1);
        ((EditText) withdraw.findViewById(R.id.edit_holder)).setText(" ");
        // Counted first, so the final check shows that no withdrawal reached the backend.
        int before = server.store.list("withdrawals").size();
        click(withdraw.findViewById(R.id.btn_ok));
        // The toast is read right after the click, so the refusal happens on the device before any
        // request is sent.
        assertEquals(withdraw.getString(R.string.error_field_required_cashcard_address), LoginActivityTest.toastText());
        assertEquals(before, server.store.list("withdrawals").size());
    }

    @Test
    public void nothingToWithdrawIsRefusedByTheBackend() throws Exception {
        // User 1002 opens the form with 0. The app still sends the request, and the backend's
        // refusal comes back as a toast prefixed "Error:".
        SignedIn.as(1002);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SubmitGetIncomeActivity withdraw = fillWithdrawal(caller, 0);
        click(withdraw.findViewById(R.id.btn_ok));
        Waiting.until("the refusal is shown", () -> "Error:没有可提现的余额".equals(LoginActivityTest.toastText()));
        // The result section stays GONE after a refusal.
        assertEquals(View.GONE, withdraw.findViewById(R.id.linear_result).getVisibility());
    }
}
