// Stand-in for the Sobot customer-service SDK (com.sobot.chat.activity.SobotChatActivity): the chat
// screen. There is no chat service here, so the screen is plain and empty.
package com.sobot.chat.activity;

import android.app.Activity;

public class SobotChatActivity extends Activity {
}
