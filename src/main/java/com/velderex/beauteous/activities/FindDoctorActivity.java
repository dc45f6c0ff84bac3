/*
 * Runs a list screen with two top tabs and two drop-down filters, all driven through a
 * ListPresenter. onCreate builds the presenter and attaches presenterCallback before initViews,
 * because initViews ends by calling updateTabs, which reaches applyType and asks the presenter for
 * a location and a reload. A tab click moves selectedType between 1 and 2. A filter click opens a
 * DropSelectFragment under a fading dimming mask, and selectListener passes the chosen item back
 * to the presenter before the panel closes. The presenter reports loading, data, empty and error
 * states through presenterCallback, which drives the XListView and the no-data tip. isPanelOpen,
 * currentTab and selectFragment are shared by the open and close paths, and most clicks close an
 * open panel before doing anything else.
 */
package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.adapter.PageListAdapter;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.controllers.SearchForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.ListInfoItem;
import com.velderex.beauteous.fragments.DropSelectFragment;
import com.velderex.beauteous.presenter.ListPresenter;
import com.velderex.beauteous.views.AnimatorEndListener;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

public class FindDoctorActivity extends BaseActivity {

    /**
     * Created in onCreate before the views exist; the click paths, the selection callback and the
     * list listeners all call into it.
     */
    ListPresenter presenter;

    XListView listView;
    NoDataTipView noDataTip;
    PageListAdapter adapter;

    View leftOverlay;
    View rightOverlay;
    TextView leftTabText;
    TextView rightTabText;
    View leftTabIndicator;
    View rightTabIndicator;

    View leftArrow;
    View rightArrow;
    TextView leftValueText;
    TextView rightValueText;

    View dimmingMask;
    /**
     * True from showSelectPanel until hidePanel; while it is set, most clicks only close the
     * panel.
     */
    boolean isPanelOpen = false;

    /**
     * 0 when the left filter panel was opened last and 1 for the right one; hidePanel and
     * selectListener read it to pick the arrow to reset and the value to update.
     */
    int currentTab = 0;
    /**
     * -1 until the first applyType call, then 1 or 2. applyType ignores a call that repeats it,
     * and the search kind and the right panel type are chosen from it.
     */
    int selectedType = -1;

    /**
     * Set by showSelectPanel and cleared by hidePanel, so it is null whenever no panel is open.
     */
    DropSelectFragment selectFragment;
    /**
     * Read from the KEY_FIND_DOCTOR_TYPE intent extra with a default of true; true starts on the
     * left tab (type 1) and false on the right tab (type 2).
     */
    private boolean findDoctorType = true;

    /**
     * Gives the chosen tab color_787878 and a visible indicator, and gives the other tab
     * color_383838 and a hidden indicator. The left tab applies type 1 and the right tab type 2,
     * and refresh is handed through applyType to presenter.reload.
     */
    protected void updateTabs(boolean isLeftValue, Boolean refresh) {
        if (isLeftValue) {
            rightTabText
                    .setTextColor(getResources().getColor(R.color.color_383838));
            leftTabText
                    .setTextColor(getResources().getColor(R.color.color_787878));
            leftTabIndicator.setVisibility(View.VISIBLE);
            rightTabIndicator.setVisibility(View.INVISIBLE);
            applyType(1, refresh);
        } else {
            leftTabText.setTextColor(getResources()
                    .getColor(R.color.color_383838));
            rightTabText
                    .setTextColor(getResources().getColor(R.color.color_787878));
            rightTabIndicator.setVisibility(View.VISIBLE);
            leftTabIndicator.setVisibility(View.INVISIBLE);
            applyType(2, refresh);
        }

    }

    /**
     * currentTab is set first so that a later selection or close acts on the left side; the panel
     * opens as type 0 and the arrow turns to point up.
     */
    protected void showAreaPanel(String defaultSelect) {
        currentTab = 0;
        int type = 0;
        showSelectPanel(type, defaultSelect);
        leftArrow.animate().rotation(180);
    }

    /**
     * The panel type follows the active tab: selectedType 1 gives panel type 1, and any other
     * value gives 2.
     */
    protected void showSpecialtyPanel(String defaultSelect) {
        currentTab = 1;
        int type = selectedType == 1 ? 1 : 2;
        showSelectPanel(type, defaultSelect);
        rightArrow.animate().rotation(180);
    }

    /**
     * Back closes an open panel first and only leaves the screen when no panel is shown.
     */
    @Override
    public void onBackPressed() {
        if (isPanelOpen) {
            hidePanel();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Because super is not called, the framework writes neither view nor fragment state into
     * outState, so nothing from this screen is restored when it is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Deliberately saves no state.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must exist before initViews, whose final updateTabs call leads to
        // presenter.resolveLocationName and presenter.reload.
        presenter = new ListPresenter(getActivityContext());
        presenter.setView(presenterCallback);

        if (getIntent() != null) {
            // The extra picks the starting tab; when there is no intent, the field keeps its
            // default of true.
            findDoctorType = getIntent().getBooleanExtra("KEY_FIND_DOCTOR_TYPE", true);
        }

        setContentView(R.layout.activity_find_doctor);
        initViews();

    }

    /**
     * Reverses showSelectPanel. It hides both overlays, fades the mask out over 250 ms and sets it
     * INVISIBLE only when that fade ends, dismisses and drops the fragment, and rotates back only
     * the arrow of currentTab.
     */
    protected void hidePanel() {
        leftOverlay.setVisibility(View.INVISIBLE);
        rightOverlay.setVisibility(View.INVISIBLE);

        dimmingMask.animate().alpha(0).setDuration(250)
                .setListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator arg0) {
                        dimmingMask.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationStart(Animator arg0) {
                    }
                });

        isPanelOpen = false;
        if (selectFragment != null) {
            selectFragment.dismiss();
            selectFragment = null;
        }
        if (currentTab == 0) {
            leftArrow.animate().rotation(0);
        } else {
            rightArrow.animate().rotation(0);
        }
    }

    /**
     * Binds every view and listener, so it must run after setContentView; the final updateTabs
     * call picks the first tab and starts the first load.
     */
    protected void initViews() {
        listView = (XListView) findViewById(R.id.list_content);
        listView.setRefreshListener(listRefreshListener);
        listView.setLoadMoreEnabled(true);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setDividerHeight(0);
        listView.setFadingEdgeLength(0);

        noDataTip = (NoDataTipView) findViewById(R.id.rl_no_data_tip);
        noDataTip.setOnClickListener(noDataClickListener);

        dimmingMask = findViewById(R.id.view_dragging_mask);
        dimmingMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the mask close the panel only while the fragment reports itself visible.
                if (selectFragment != null && selectFragment.isVisible())
                    hidePanel();
            }
        });

        leftTabText = (TextView) findViewById(R.id.text_tab_left);
        rightTabText = (TextView) findViewById(R.id.text_tab_right);
        leftTabIndicator = findViewById(R.id.view_tab_left);
        rightTabIndicator = findViewById(R.id.view_tab_right);

        leftArrow = findViewById(R.id.image_dropdown_left);
        rightArrow = findViewById(R.id.image_dropdown_right);
        leftValueText = (TextView) findViewById(R.id.text_left);
        rightValueText = (TextView) findViewById(R.id.text_right);

        leftOverlay = findViewById(R.id.view_left_overlay);
        rightOverlay = findViewById(R.id.view_right_overlay);

        // This button only closes an open panel; when no panel is open it does nothing.
        findViewById(R.id.button_left_back).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isPanelOpen) {
                    hidePanel();
                }
            }
        });
        findViewById(R.id.image_left_icon).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isPanelOpen) {
                    hidePanel();
                } else {
                    onBackPressed();
                }
            }
        });
        findViewById(R.id.image_right_icon).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isPanelOpen) {
                    hidePanel();
                } else {
                    // The search kind follows the active tab: type 1 searches "doctor" and any
                    // other value searches "hospital".
                    String type = selectedType == 1 ? "doctor" : "hospital";
                    SearchForwardController.toSearchActivity(getActivityContext(),
                            type);
                }
            }
        });
        findViewById(R.id.relative_doctor).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isPanelOpen) {
                    hidePanel();
                } else {
                    // refresh true is passed on to presenter.reload; applyType ignores a click on
                    // the tab that is already active.
                    updateTabs(true, true);
                }
            }
        });
        findViewById(R.id.relative_hospital).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isPanelOpen) {
                    hidePanel();
                } else {
                    updateTabs(false, true);
                }
            }
        });
        findViewById(R.id.layout_left).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isPanelOpen) {
                    hidePanel();
                } else {
                    // The overlay is shown before the panel opens, and the text currently on the
                    // filter is passed as the default selection.
                    leftOverlay.setVisibility(View.VISIBLE);
                    showAreaPanel(leftValueText.getText().toString());
                }
            }
        });
        findViewById(R.id.layout_right).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isPanelOpen) {
                    hidePanel();
                } else {
                    rightOverlay.setVisibility(View.VISIBLE);
                    showSpecialtyPanel(rightValueText.getText().toString());
                }
            }
        });

        // The first tab is applied with refresh false, unlike the later tab clicks.
        updateTabs(findDoctorType, false);
    }

    // ================================================================================
    // action

    protected void applyType(int type, boolean refresh) {
        // A repeated type returns here without a reload. selectedType changes only at the end,
        // after the reload has been requested. Type 1 shows find_doctor_hospital on the right
        // filter and calls reload(true, ...); type 2 shows find_doctor_specialty and calls
        // reload(false, ...).
        if (selectedType == type)
            return;

        // Both types reset the left filter to the presenter's location name, which replaces any
        // area picked earlier.
        String location = presenter.resolveLocationName();

        if (type == 1) {
            leftValueText.setText(location);
            rightValueText
                    .setText(com.velderex.beauteous.R.string.find_doctor_hospital);

            presenter.reload(true, refresh);
        } else if (type == 2) {
            leftValueText.setText(location);
            rightValueText.setText(com.velderex.beauteous.R.string.find_doctor_specialty);

            presenter.reload(false, refresh);
        }

        selectedType = type;
    }

    /**
     * The mask is made VISIBLE at alpha 0 when the animation starts, so the fade to 1 over 250 ms
     * begins from transparent even after hidePanel left the mask INVISIBLE.
     */
    protected void showSelectPanel(int type, String defaultSelect) {
        dimmingMask.animate().alpha(1).setDuration(250)
                .setListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationStart(Animator arg0) {
                        dimmingMask.setVisibility(View.VISIBLE);
                        dimmingMask.setAlpha(0);
                    }

                    @Override
                    public void onAnimationEnd(Animator arg0) {
                    }
                });

        isPanelOpen = true;
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putInt("type", type);
        fragmentArgs.putString("default", defaultSelect);

        // Each open builds a new fragment with the panel type and default text; replace swaps out
        // any fragment already in chooseArea.
        selectFragment = new DropSelectFragment();
        selectFragment.setArguments(fragmentArgs);
        selectFragment.setSelectCallback(selectListener);

        // commitAllowingStateLoss lets the transaction run even after state has been saved, which
        // fits onSaveInstanceState keeping nothing.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.dialog_in_down, R.anim.dialog_out_down)
                .replace(R.id.chooseArea, selectFragment, "com.velderex.beauteous.fragments.FindDoctorSelectItemFragment").commitAllowingStateLoss();
    }

    /**
     * A toast appears only when hasData is false. A network error gives error_network_exception;
     * otherwise the server message is shown, or error_has_not_network when that message is empty.
     * When hasData is true, no toast appears and the tip is shown with type 2.
     */
    protected void handleLoadError(boolean networkError, boolean hasData,
                                   String errorMessage) {
        if (!hasData) {
            if (networkError) {
                showToast(R.string.error_network_exception);
            } else {
                if (TextUtils.isEmpty(errorMessage))
                    showToast(R.string.error_has_not_network);
                else
                    showToast(errorMessage);
            }
        }
        if (hasData) {
            noDataTip.showWithType(2);
        }
    }

    // ================================================================================
    // listeners

    DropSelectFragment.SelectCallback selectListener = new DropSelectFragment.SelectCallback() {
        @Override
        public void onItemSelected(ListInfoItem item) {
            // currentTab still names the side that opened the panel, because hidePanel runs only
            // after this branch. The left side passes value2 then value1 to setLocation; the right
            // side passes the whole item to selectFilter.
            if (currentTab == 0) {
                leftValueText.setText(item.value1);
                String label = "Area : " + item.value1 + ", " + item.value2;
                presenter.setLocation(item.value2, item.value1);
            } else {
                rightValueText.setText(item.value1);
                presenter.selectFilter(item);
            }

            // The panel closes first, then the presenter redraws with the new filter.
            hidePanel();
            presenter.updateView();
        }

        @Override
        public void onClose() {
            hidePanel();
        }
    };

    ListPresenter.ViewCallback presenterCallback = new ListPresenter.ViewCallback() {
        @Override
        public void showData(PageListAdapter listAdapter) {
            // Data that arrives after the activity has begun finishing is dropped.
            if (FindDoctorActivity.this.isFinishing())
                return;
            adapter = listAdapter;
            adapter.setOnClickListener(tagClickListener);
            // Each showData call installs a fresh adapter and marks the list as having no more
            // data with the footer off; paging state arrives later through setHasMore.
            listView.setAdapter(adapter);
            listView.setFooterDisabled(true);
            listView.setNoMoreData();
        }

        @Override
        public void onDataAppended() {
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }

        @Override
        public void showEmptyView() {
            listView.setNoMoreData();
            noDataTip.showWithType(1);
        }

        @Override
        public void showLoading() {
            if (FindDoctorActivity.this.isFinishing())
                return;
            if (noDataTip != null)
                noDataTip.setVisibility(View.INVISIBLE);
        }

        // Also stops the list's loading indicators while the activity is alive.
        @Override
        public boolean isFinishing() {
            if (FindDoctorActivity.this.isFinishing()) {
                return true;
            }
            if (listView != null) {
                listView.stopLoadMore();
                listView.stopRefresh();
            }
            return false;
        }

        @Override
        public void onDataUpdated() {
            if (listView != null)
                listView.postDelayed(new Runnable() {
                    // refreshNow is posted to run 200 ms later rather than called directly.
                    @Override
                    public void run() {
                        listView.refreshNow();
                    }
                }, 200);
        }

        @Override
        public void onLoadComplete(boolean networkError, boolean hasData, String errorMessage) {
            if (FindDoctorActivity.this.isFinishing())
                return;
            handleLoadError(networkError, hasData, errorMessage);
        }

        @Override
        public void setHasMore(boolean hasMore) {
            if (FindDoctorActivity.this.isFinishing())
                return;
            if (listView != null)
                listView.setLoadMoreFinished(hasMore);
        }

        @Override
        public void openUser(UserInfoObject user) {
            SNSForwardController.toUserPage(getActivityContext(), user);
        }

        @Override
        public void openCaseItem(UserInfoObject doctor, long noteId, String title) {
            SNSForwardController.toDoctorLabelNoteList(getActivityContext(), doctor, noteId, title);
        }
    };

    View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Only views tagged with an ActionTag start an action; instanceof is already false for
            // null, so the null check adds nothing.
            if (tag != null && tag instanceof ActionTag) {
                ActionTag action = (ActionTag) tag;

                presenter.handleAction(action);
            }
        }
    };

    XListView.LoadListener listRefreshListener = new XListView.LoadListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh and load-more go straight to the presenter, and the null checks
            // cover calls made before onCreate built it.
            if (presenter != null)
                presenter.refresh();
        }

        @Override
        public void onLoadMore() {
            if (presenter != null)
                presenter.loadMore();
        }
    };

    View.OnClickListener noDataClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Tapping the no-data tip starts the list's own refresh.
            listView.refreshNow();
        }
    };

}
