/*
 * Walks from the reward centre into its income lists and checks what each shows for user 1001. The
 * rows helper polls a list's adapter until it holds objects of a wanted type, looking inside
 * LayoutBaseItem wrappers. The tests use it to count settlements, a month's settled orders,
 * friends' orders before and after a status filter, and invited users. Each screen is reached by
 * clicking a reward-centre entry and taking the started activity.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.datamodels.AccountIncomeObject;
import com.velderex.beauteous.datamodels.MonthIncomeObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.datamodels.listitem.ListInfoItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The lists the reward center leads to: settlements by month, a month's settled orders, friends' orders, invited users. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class IncomeListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /** The rows of the screen's list that hold an object of the type, once some are there. */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(Activity screen, int listId, Class<T> type) throws InterruptedException {
        // Cleared at the start of each poll so a retry does not add rows twice. The list returned
        // is what the last poll found.
        List<T> found = new ArrayList<>();
        Waiting.until("the list shows " + type.getSimpleName(), () -> {
            found.clear();
            ListView list = screen.findViewById(listId);
            ListAdapter adapter = list == null ? null : list.getAdapter();
            // A missing list or adapter counts as empty, so the wait goes on until the screen has
            // filled it.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                Object item = adapter.getItem(i);
                // Header or section rows wrap their data in a LayoutBaseItem. Unwrapping lets, for
                // example, a wrapped AccountIncomeObject match along with a bare one.
                Object object = item instanceof LayoutBaseItem ? ((LayoutBaseItem) item).getmObject() : item;
                if (type.isInstance(object)) {
                    found.add((T) object);
                }
            }
            // The wait ends on the first poll with any match, so callers that need an exact count
            // must wait again, as the status-filter check does.
            return !found.isEmpty();
        });
        return found;
    }

    @Test
    public void monthlySettlementOpensItsSettledOrders() throws Exception {
        SignedIn.as(1001);
        MyRewardActivity rewards = MyRewardActivityTest.openRewards();
        MyRewardActivityTest.click(rewards.findViewById(R.id.agent_redbag_rule));
        IncomeListActivity months = Shown.startedActivity(rewards, IncomeListActivity.class);
        List<AccountIncomeObject> settled = rows(months, R.id.list_content, AccountIncomeObject.class);
        assertEquals(1, settled.size());
        // The one settlement is for month 11.
        assertEquals(11, settled.get(0).getMonth());

        ListView list = months.findViewById(R.id.list_content);
        // Clicks each row holding a settlement, one here, passing the position as both position
        // and id and a null view.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof LayoutBaseItem
                    && ((LayoutBaseItem) list.getAdapter().getItem(i)).getmObject() instanceof AccountIncomeObject) {
                list.performItemClick(null, i, i);
            }
        }
        IncomeListActivity orders = Shown.startedActivity(months, IncomeListActivity.class);
        // the month's settled orders, not the unsettled one of December
        int settledOrders = 0;
        for (MonthIncomeObject row : rows(orders, R.id.list_content, MonthIncomeObject.class)) {
            // Rows without an order object are not counted, so only the month's order rows add to
            // the total.
            settledOrders += row.getOrderObjectNew() == null ? 0 : 1;
        }
        assertEquals(2, settledOrders);
    }

    @Test
    public void friendsOrdersListsTheInvitedUsersOrders() throws Exception {
        SignedIn.as(1001);
        MyRewardActivity rewards = MyRewardActivityTest.openRewards();
        MyRewardActivityTest.click(rewards.findViewById(R.id.agent_recommend_orders));
        FriendsOrderActivity friendsOrders = Shown.startedActivity(rewards, FriendsOrderActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Three orders before any status filter.
        assertEquals(3, rows(friendsOrders, R.id.list_content, OrderObject.class).size());

        // the status filter: completed orders only
        MyRewardActivityTest.click(friendsOrders.findViewById(R.id.layout_right));
        ListView statuses = friendsOrders.findViewById(R.id.list_right);
        for (int i = 0; i < statuses.getAdapter().getCount(); i++) {
            // Picks the filter row whose first value is the completed-status string and clicks it.
            if (friendsOrders.getString(R.string.order_status_completed).equals(((ListInfoItem) statuses.getAdapter().getItem(i)).getValue1())) {
                statuses.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // rows() returns on any match, so this outer wait holds out for exactly two orders. Its
        // InterruptedException is rethrown unchecked because the supplier cannot throw checked
        // exceptions.
        Waiting.until("only the completed orders", () -> {
            try {
                return rows(friendsOrders, R.id.list_content, OrderObject.class).size() == 2;
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void invitedUsersAreListed() throws Exception {
        SignedIn.as(1001);
        MyRewardActivity rewards = MyRewardActivityTest.openRewards();
        MyRewardActivityTest.click(rewards.findViewById(R.id.agent_recommand_friends));
        InviteFriendsListActivity invited = Shown.startedActivity(rewards, InviteFriendsListActivity.class);
        List<UserInfoObject> users = rows(invited, R.id.list_content, UserInfoObject.class);
        // User 1001 has invited exactly one user, nicknamed 安安.
        assertEquals(1, users.size());
        assertEquals("安安", users.get(0).getNickname());
    }
}
