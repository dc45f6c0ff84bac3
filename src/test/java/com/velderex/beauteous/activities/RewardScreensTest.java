package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Reward screens from other versions, each opened from its intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
public class RewardScreensTest {

    @Test
    public void moneyRuleScreenShowsTheRules() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoneyRuleActivity.class);
        MoneyRuleActivity screen = Robolectric.buildActivity(MoneyRuleActivity.class, intent).setup().get();
        assertEquals(screen.getString(R.string.hint_money_tip),
                ((TextView) screen.findViewById(R.id.text_header_title)).getText().toString());
        assertEquals(screen.getString(R.string.money_rule_content),
                ((TextView) screen.findViewById(R.id.text_money_rule)).getText().toString());
    }
}
