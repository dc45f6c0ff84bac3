/*
 * A one-to-one chat screen built on BaseInputActivity. MessagePresenter holds the peer, the
 * current user and the message items. The activity feeds the presenter intent data, EventBus chat
 * commands and user input, and the presenter drives the UI back through messageView. The presenter
 * is created and bound before super.onCreate, so it is ready before the base class creates
 * anything. Back presses and touches on the list close, in order, the full-screen picture, the
 * attachment or emoji panel, and the soft keyboard before the screen itself is left.
 */
package com.velderex.beauteous.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.adapter.ChatMessageAdapter;
import com.velderex.beauteous.chat.CommandWrapper;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.hospitalpm.MsgCommandObject;
import com.velderex.beauteous.datamodels.hospitalpm.MsgObject;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.fragments.BigPictureFragment;
import com.velderex.beauteous.presenter.MessagePresenter;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.AddResizeListenerRelativeLayout;
import com.velderex.beauteous.views.FaceEditText;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HospitalPMDetailActivityNew extends BaseInputActivity implements
        XListView.XListViewRefreshListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (messageManager == null) {
            messageManager = new MessagePresenter(this);
        }
        messageManager.setView(messageView);
        // finish only marks the activity as finishing, so without an intent the read receipt and
        // super.onCreate still run below.
        if (getIntent() != null) {
            messageManager.initFromIntent(getIntent());
        } else {
            finish();
        }
        // A read receipt is sent on every creation, before the layout is built.
        messageManager.sendReadReceipt();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so chat commands are delivered here only while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles chat commands delivered through EventBus on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommandWrapper cmd) {
        // Commands are routed by their type string: newMessage, message, history and miss each
        // pass the command to a matching presenter method, connect calls reportMissedMessages, and
        // every other type is ignored.
        if (messageManager != null) {
            final MsgCommandObject command = cmd.getCommand();
            String cmdType = command.getType();
            if ("newMessage".equals(cmdType)) {
                messageManager.onNewMessage(cmd.getCommand());
            } else if ("message".equals(cmdType)) {
                messageManager.updateSendStatus(command);
            } else if ("history".equals(cmdType)) {
                messageManager.onHistoryLoaded(command);
            } else if ("connect".equals(cmdType)) {
                messageManager.reportMissedMessages();
            } else if ("miss".equals(cmdType)) {
                messageManager.appendMessages(command);
            }
        }
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_hospital_pm_detail_new);

        headerBar = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        headerBar.showLeftIcon(R.drawable.btn_back_selector);
        headerBar.showHeaderText("");
        headerBar.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });
        // This replaces the empty title set above and needs getPeerUser to return a user, which
        // initFromIntent in onCreate supplies.
        headerBar.showHeaderText(messageManager.getPeerUser().getNickname());

        listView = (XListView) findViewById(R.id.hospital_list);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setRefreshListener(this);
        // Only pull-down is used on this list, and it loads history; load-more is marked finished
        // with no more data, and onLoadMore is empty.
        listView.setLoadMoreFinished(true);
        listView.setNoMoreData();
        listView.setDividerHeight(0);
        listView.setFadingEdgeLength(0);
        // Any touch on the list collapses the input, and returning false lets the list still
        // scroll and handle clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cancelInput();
                return false;
            }
        });
        AddResizeListenerRelativeLayout container = (AddResizeListenerRelativeLayout)
                findViewById(R.id.container_view);
        // keyboardOpen changes only when the two values differ; when they are equal, the previous
        // state is kept. isKeyboardOpen reads this flag when handling back presses.
        container.setResizeListener(new AddResizeListenerRelativeLayout.OnResizeListener() {
            @Override
            public void onResize(int x, int y, int width, int height) {
                // a layout that got shorter means the soft keyboard is shown
                if (y > height) {
                    keyboardOpen = false;
                } else if (y < height) {
                    keyboardOpen = true;
                }
            }
        });

        findViews();
        initOptionsBar();
        adapter = new ChatMessageAdapter(this, messageManager.getItems());
        adapter.setCurrentUser(messageManager.getSelfUser());
        adapter.setItemClickListener(messageClickListener);
        listView.setAdapter(adapter);
        // The adapter is refreshed at once, and the first history load is posted so it starts once
        // the list is in place.
        adapter.notifyDataSetChanged();
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.refreshNow();
            }
        });
    }

    private MessagePresenter messageManager;
    boolean keyboardOpen = false;
    /**
     * Holds the last picture fragment opened from a message, so onBackPressed can hand the back
     * press to it while it is visible.
     */
    BigPictureFragment currentFragment;

    ItemViewHolder headerBar;
    XListView listView;

    private MessagePresenter.MessageView messageView = new MessagePresenter.MessageView() {
        @Override
        public void refreshList() {
            adapter.notifyDataSetChanged();
        }

        // ListView positions include header views, so the item index is offset by
        // getHeaderViewsCount: with one header, item 5 is list position 6. The scroll is posted so
        // it runs after the data change. alwaysInTheCenter selects a smooth scroll rather than an
        // instant jump.
        @Override
        public void scrollToItem(final int itemPosition, final boolean alwaysInTheCenter) {
            adapter.notifyDataSetChanged();
            listView.post(new Runnable() {
                @Override
                public void run() {
                    if (alwaysInTheCenter) {
                        listView.smoothScrollToPosition(listView.getHeaderViewsCount() + itemPosition);
                    } else {
                        listView.setSelection(listView.getHeaderViewsCount() + itemPosition);
                    }
                }
            });
        }

        @Override
        public void hideProgress() {
            listView.stopRefresh();
        }

        @Override
        public void showToast(String msg) {
            HospitalPMDetailActivityNew.this.showToast(msg);
        }

        @Override
        public boolean isFinished() {
            return isFinishing();
        }

        @Override
        public int getLastVisiblePosition() {
            return listView.getLastVisiblePosition();
        }
    };

    /**
     * History loads 500 ms after the pull; the refresh indicator stays until the presenter calls
     * hideProgress.
     */
    @Override
    public void onRefresh() {
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageManager.loadHistory();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {

    }

    ChatMessageAdapter adapter;

    /**
     * Views without a MessageTag are ignored. Type 0 opens the sender's user page when a user is
     * set. Type 1 shows the image URL in a fading BigPictureFragment. Type 2 asks for confirmation
     * and then resends the message by its cmId. Any other type does nothing.
     */
    View.OnClickListener messageClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            ChatMessageAdapter.MessageTag tag = (ChatMessageAdapter.MessageTag) v.getTag();
            if (tag == null) {
                return;
            }
            if (tag.type == 0) {
                UserInfoObject userInfo = tag.user;
                if (userInfo != null) {
                    SNSForwardController.toUserPage(HospitalPMDetailActivityNew.this, userInfo);
                }
            } else if(tag.type == 1) {
                String url = tag.url;
                BigPictureFragment fragment = new BigPictureFragment();
                Bundle args = new Bundle();
                args.putString("url", url);
                fragment.setArguments(args);
                // Keeping the reference is what lets onBackPressed close the picture before
                // anything else.
                currentFragment = fragment;
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                        .replace(R.id.container, currentFragment)
                        .commitAllowingStateLoss();
            } else if (tag.type == 2) {
                final MsgObject message = tag.message;
                new AlertDialog.Builder(HospitalPMDetailActivityNew.this)
                        .setTitle(R.string.resend_msg_title)
                        .setMessage(R.string.resend_msg_message)
                        .setPositiveButton(R.string.resend_msg_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                messageManager.resendMessage(message.getCmId());
                            }
                        })
                        .setNegativeButton(R.string.resend_msg_cancel, null)
                        .show();
            }
        }
    };

    @Override
    protected void initOptionsBar() {
        optionsBar.resetOptions();
        optionsBar.hideOptions();
    }

    /**
     * Priority order: a visible picture fragment, then an open panel (which resets both icons and
     * sets inputMode to 0), then the keyboard, and only then the default back action.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment != null && currentFragment.isVisible()) {
            currentFragment.onBackPressed();
        } else if (isPanelShown()) {
            hidePanels();
            setAddIcon(true);
            setEmojiIcon(true);
            inputMode = 0;
        } else if (isKeyboardOpen()) {
            InputViewUtils.hideKeyboard(this, editText);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void cancelInput() {
        collapseInputPanel();
    }

    /**
     * An open panel (inputMode not 0) is closed together with an icon reset; otherwise the
     * keyboard is hidden. Only one of the two happens per call.
     */
    protected void collapseInputPanel() {
        if (isPanelShown()) {
            hidePanels();
            setAddIcon(true);
            setEmojiIcon(true);
            inputMode = 0;
        } else {
            InputViewUtils.hideKeyboard(this, editText);
        }
    }

    @Override
    protected void setupKeyboardListener() {
        findViewById(R.id.blank_area).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cancelInput();
                return false;
            }
        });
    }

    @Override
    protected void findViews() {
        rootView = findViewById(R.id.layout_bottom_area);
        closeButton = (TextView) findViewById(R.id.button_close);
        placeholderHint = findViewById(R.id.send_placeholder_hint);
        picButton = findViewById(R.id.button_send_pic);
        attachmentBar = findViewById(R.id.attachment_bar);
        addContentIcon = (ImageView) findViewById(R.id.add_content_icon);
        emojiIcon = (ImageView) findViewById(R.id.button_emojis1);
        editText = (FaceEditText) findViewById(R.id.edit_text);
        picButton.setOnClickListener(clickListener);
        emojiIcon.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);

        // The base-class panels and the options bar are set up only after the views above are
        // bound.
        emojiPanel.initPanel();
        quotePanel.initPanel();
        picsPanel.initPanel();
        optionsBar.initBar();

        setupKeyboardListener();

        inputPanel = findViewById(R.id.input_panel);
        // A tap on the input panel closes every panel, restores both icons, hides the panel itself
        // and returns the input to mode 0.
        inputPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanels();
                setEmojiIcon(true);
                setAddIcon(true);
                inputPanel.setVisibility(View.INVISIBLE);
                setInputMode(0);
            }
        });
        // The placeholder hint tracks the text both before and after each change. The
        // afterTextChanged check uses the final text, so it decides the visibility left on screen.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (TextUtils.isEmpty(s.toString())) {
                    placeholderHint.setVisibility(View.VISIBLE);
                } else {
                    placeholderHint.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    placeholderHint.setVisibility(View.VISIBLE);
                } else {
                    placeholderHint.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Non-empty text is sent as it is; text made only of spaces counts as non-empty for
     * TextUtils.isEmpty. The field is cleared whether or not anything was sent.
     */
    @Override
    protected void closeInput() {
        String content = editText.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            messageManager.sendText(content);
        }
        editText.setText("");
    }

    protected boolean isPanelShown() {
        return inputMode != 0;
    }

    protected boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    /**
     * The picker is limited to one image, and addImages reads only index 0 of the list it
     * receives.
     */
    @Override
    protected int getMaxImages() {
        return 1;
    }

    @Override
    protected void addImages(ArrayList<ImageBean> images) {
        ImageBean image = images.get(0);
        if (messageManager != null) {
            messageManager.sendImage(image);
        }
    }

    /**
     * The camera result at photoPath is wrapped in an ImageBean and sent the same way as a picked
     * image.
     */
    @Override
    protected void addCapturedPhoto() {
        ImageBean image = new ImageBean();
        image.setImagePath(photoPath);
        if (messageManager != null) {
            messageManager.sendImage(image);
        }
    }
}
