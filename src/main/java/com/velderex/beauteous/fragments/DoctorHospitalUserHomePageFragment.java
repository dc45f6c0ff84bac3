/*
 * Shows the profile page of a doctor (user type 3) or a hospital (user type 2): a scrollable
 * header with a blurred background, avatar, title, subtitle and follow button, above a list whose
 * adapter and data come from UserProfilePresenter2. onCreate builds the presenter, registers the
 * view callbacks and hands it the "user" argument. initViews builds the header from the
 * presenter's state, so it needs onCreate to have run first. onViewCreated configures the list,
 * and onActivityCreated attaches the adapter and click listener and then asks the presenter to
 * refresh. Clicks on list rows and on the doctor subtitle carry an ActionTag whose action type
 * picks where the user is sent.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.velderex.beauteous.adapter.DoctorAndHospitalAdapter;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.HomeDataController;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.SearchMapObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.ContactObject;
import com.velderex.beauteous.datamodels.ecommerce.HospitalPayLiveObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.presenter.UserProfilePresenter2;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.TagTextView;
import com.velderex.beauteous.views.XListView;
import com.velderex.beauteous.views.fresco.MDLBlurDraweeView;
import com.velderex.beauteous.views.fresco.MDLHeaderDraweeView;
import com.qiyukf.unicorn.R;
import common.core.app.log.Logger;

import java.lang.reflect.Method;

public class DoctorHospitalUserHomePageFragment extends ScrollableHeaderFragment {
    /**
     * Found in the header by initViews; its text and icon are switched by updateFollowState, so
     * that method must not run before initViews.
     */
    protected TextView followButton;
    protected XListView listView;
    protected DoctorAndHospitalAdapter adapter;

    /**
     * Created once in onCreate and kept if already set; holds the user info, user type and follow
     * state that the header, the adapter and the click handling all read.
     */
    UserProfilePresenter2 homePageController;

    /**
     * Callbacks through which the presenter drives the UI; each one forwards to a helper of this
     * fragment or its base class.
     */
    UserProfilePresenter2.UserProfileView listener = new UserProfilePresenter2.UserProfileView() {
        @Override
        public void showLoadResult(boolean success, String msg) {
            showError(success, msg);
        }

        @Override
        public void onDataChanged() {
            // The presenter may report a change before onActivityCreated has created the adapter,
            // so a missing adapter is skipped rather than dereferenced.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void hideLoading() {
            closeLoading();
        }

        @Override
        public void showMessage(String msg) {
            showTip(msg);
        }

        @Override
        public void setFollowState(boolean following) {
            updateFollowState(following);
        }

        @Override
        public void showPayLive(HospitalPayLiveObject payLiveObject) {
            Activity activity = mActivity;
            // Looks up the order-flow entry point by class name and signature at run time. Any
            // failure, such as the class or method not being found or the call itself throwing, is
            // caught and only printed, so no order screen opens.
            try {
                // Invoke ECForwardController.toOrderFlow through reflection
                Class projectPresenter = Class.forName("com.velderex.beauteous.controllers.ECForwardController");
                Method projectPresenterMethod = projectPresenter.getMethod(
                        "toOrderFlow", new Class[]{Context.class, HospitalPayLiveObject.class});
                projectPresenterMethod.invoke(projectPresenter, activity, payLiveObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Sets both the label and the leading icon. Following shows follow_button with the followed
     * icon, and not following shows add_follow_button with the follow icon.
     */
    protected void updateFollowState(boolean following) {
        if (following) {
            String ss = mActivity.getString(R.string.follow_button);
            followButton.setText(ss);
            Drawable followIcon = mActivity.getResources().getDrawable(R.drawable.news_item_followed);
            followButton.setCompoundDrawablesWithIntrinsicBounds(followIcon, null, null, null);
        } else {
            String ss = mActivity.getString(R.string.add_follow_button);
            followButton.setText(ss);
            Drawable followIcon = mActivity.getResources().getDrawable(R.drawable.news_item_follow);
            followButton.setCompoundDrawablesWithIntrinsicBounds(followIcon, null, null, null);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Before onViewCreated has found the list, this reports that no vertical scrolling is
        // possible in either direction.
        if (listView != null) {
            return listView.canScrollVertically(direction);
        }
        return false;
    }

    /**
     * Shared click handler for adapter rows and the doctor subtitle. It acts only on views tagged
     * with an ActionTag and reads the target data from the tag's value.
     */
    private SafeClickListener actionListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            Object tag = v.getTag();
            if (tag == null || !(tag instanceof ActionTag)) {
                return;
            }
            // Navigation needs the host activity, so clicks that arrive while the fragment is
            // being removed or is detached are dropped.
            if (isRemoving() || isDetached()) {
                return;
            }
            ActionTag actionTag = (ActionTag) tag;
            UserProfilePresenter2 presenter = homePageController;
            BaseFragment fragment = DoctorHospitalUserHomePageFragment.this;
            Activity activity = fragment.mActivity;

            // Action type codes: 1 all doctors, 2 a doctor or hospital page, 3 an article group, 4
            // all articles, 5 all cases, 6 hospital intro, 7 a doctor's case label, 8 commodity
            // search, 9 commodity detail, 10 phone call, 11 paid live, 12 a given user page.
            switch (actionTag.getmActionType()) {
                case 1: {
                    // The page title is formatted with the hospital's doctor count, which requires
                    // the presenter's user info to carry a hospital.
                    String sTitle = activity.getString(R.string.title_all_doctors,
                            presenter.getUserInfo().getHospital().getHospitalNum().getDoctorNum());
                    SNSForwardController.toListDoctorsPage(activity, presenter.getUserInfo().getUserid(), sTitle);
                    break;
                }
                case 2: {
                    Object tagObject = actionTag.getValue();
                    if (tagObject == null) {
                        break;
                    }
                    // Builds a minimal user with only an id and a type, 3 for a doctor and 2 for a
                    // hospital. A value of any other class still navigates, but with an empty user
                    // object.
                    UserInfoObject userInfoObject = new UserInfoObject();
                    if (tagObject instanceof DoctorPageObject) {
                        DoctorPageObject doctorPageObject = (DoctorPageObject) tagObject;
                        userInfoObject.setUserid(doctorPageObject.getDoctorId());
                        userInfoObject.setType(3);
                    } else if (tagObject instanceof HospitalPageObject) {
                        HospitalPageObject hospitalPageObject = (HospitalPageObject) tagObject;
                        userInfoObject.setUserid(hospitalPageObject.getHospitalId());
                        userInfoObject.setType(2);
                    }
                    SNSForwardController.toUserPage(activity, userInfoObject);
                    break;
                }
                case 3: {
                    ArticleGroupObject articleGroupObject = (ArticleGroupObject) actionTag.getValue();
                    SNSForwardController.toArticleGroupDetails(activity, articleGroupObject.getGid());
                    break;
                }
                case 4: {
                    String sTitle = activity.getString(R.string.title_all_article, HomeDataController.getArticleNum2(presenter.getUserInfo()));
                    SNSForwardController.toListArticlePage(activity, 32, sTitle, presenter.getUserInfo());
                    break;
                }
                case 5: {
                    String sTitle = activity.getString(R.string.title_all_cases, HomeDataController.getCaseNum2(presenter.getUserInfo()));
                    // The article list type depends on who is viewed: 33 for a doctor profile and
                    // 44 for any other type.
                    SNSForwardController.toListArticlePage(activity, presenter.getUserType() == 3 ? 33 : 44, sTitle, presenter.getUserInfo());
                    break;
                }
                case 6: {
                    SNSForwardController.toHospitalIntro(activity, (Long) actionTag.getValue());
                    break;
                }
                case 7: {
                    DoctorPageObject doctor = (DoctorPageObject) actionTag.getValue();
                    if (doctor == null) {
                        break;
                    }
                    // The second index picks which of the doctor's case items was tapped. The
                    // title is the item name followed by its case count in parentheses; for
                    // example, an item named "Nose" with 12 cases gives "Nose(12)".
                    int index = actionTag.getSecondIndex();
                    ItemObject itemObject = doctor.getCaseItems().get(index);
                    long tagId = itemObject.getItemId();
                    UserInfoObject userInfo = new UserInfoObject();
                    userInfo.setType(3);
                    userInfo.setUserid(doctor.getDoctorId());
                    String tagName = itemObject.getItemName();
                    String title = Logger.concat(tagName, "(").append(itemObject.getItemNum().getCaseNum()).append(")").toString();
                    SNSForwardController.toDoctorLabelNoteList(activity, userInfo, tagId, title);
                    break;
                }
                case 8: {
                    UserInfoObject userInfoObject = (UserInfoObject) actionTag.getValue();
                    if (userInfoObject != null) {
                        SearchMapObject mapObject = new SearchMapObject();
                        // Searches commodities using the viewed user's nickname as the search key.
                        mapObject.setKey(userInfoObject.getNickname());
                        DeepLinkRouter.openSearchCommodity(activity, mapObject);
                    }
                    break;
                }
                case 9:
                    CommodityObject commodityObject = (CommodityObject) actionTag.getValue();
                    if (commodityObject == null) {
                        break;
                    }
                    DeepLinkRouter.openCommodityDetail(activity, commodityObject.getStockId());
                    break;
                case 10: {
                    ContactObject item = (ContactObject) actionTag.getValue();
                    // A call is placed only when the contact has a non-empty telephone number.
                    if (item != null && !TextUtils.isEmpty(item.getTelephone())) {
                        BaseForwardController.callPhone(activity, item.getTelephone());
                    }
                }
                break;
                case 11: {
                    // The pay-live request starts only when requireLogin returns false for the
                    // ec_pay prompt. Once it starts, the loading indicator stays up until the
                    // listener's hideLoading callback closes it.
                    if (!AppHelper.requireLogin(activity, activity.getString(R.string.ec_pay))) {
                        fragment.showLoading();
                        presenter.loadHospitalPayLive();
                    }
                }
                break;
                case 12: {
                    // This case is also what the doctor subtitle's tag in initViews triggers, so
                    // that tap opens the doctor's hospital page.
                    UserInfoObject user = (UserInfoObject) actionTag.getValue();
                    if (user != null) {
                        SNSForwardController.toUserPage(activity, user);
                    }
                }
                break;
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An existing adapter is reused when the view is recreated. The presenter creates the
        // adapter, so it is built only after setUserInfo in onCreate has run.
        if (adapter == null) {
            adapter = homePageController.createAdapter();
        }
        listView.setAdapter(adapter);
        adapter.setClickListener(actionListener);
        // The list is wired up before the refresh is called, so data that arrives later can reach
        // the adapter through onDataChanged.
        homePageController.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps an existing presenter if this fragment instance is created again, but always
        // re-registers the view callbacks.
        if (homePageController == null) {
            homePageController = new UserProfilePresenter2(mActivity);
        }
        homePageController.setView(listener);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The "user" argument is cast to UserInfoObject; when there are no arguments, the
            // presenter is left without user info.
            UserInfoObject object = (UserInfoObject) arguments.getSerializable("user");
            homePageController.setUserInfo(object);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (homePageController != null) {
            // Presenter cleanup is tied to the view's destruction, and onActivityCreated issues a
            // fresh refresh if the view comes back.
            homePageController.onDestroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (XListView) view.findViewById(R.id.list_content);
        // A 20dp blank footer is added as a non-selectable item, which leaves space after the last
        // row.
        View blankFooter = LayoutInflater.from(mActivity).inflate(R.layout.item_blank_20dp_view, null, false);
        listView.addFooterView(blankFooter, null, false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setFadingEdgeLength(0);
        // Pull-to-refresh and load-more are turned off and the list is marked as finished with no
        // more data, so everything the presenter supplies arrives through refresh.
        listView.setLoadMoreEnabled(false);
        listView.setPullRefreshEnabled(false);
        listView.setLoadMoreFinished(true);
        listView.setNoMoreData();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_hospital_doctor_profile, container, false);
    }

    protected MDLBlurDraweeView headBackground;

    @Override
    protected void initViews(LayoutInflater inflater) {
        // The header is inflated with no parent and later added to contentContainer, where it is
        // measured to size the scroll range.
        View contentView = inflater.inflate(R.layout.fragment_user_profile_head_view, null);
        headerImage = (MDLHeaderDraweeView) contentView.findViewById(R.id.user_head_image);
        headBackground = (MDLBlurDraweeView) contentView.findViewById(R.id.user_profile_background);
        // The blurred background image depends on the user type; for any type other than 2 or 3,
        // no background image is set.
        if (homePageController.getUserType() == 3) {
            headBackground.setBlurImageResource(R.drawable.bg_doctor_main_page, ScalingUtils.ScaleType.FIT_XY);
        } else if (homePageController.getUserType() == 2) {
            headBackground.setBlurImageResource(R.drawable.bg_hospital_main_page, ScalingUtils.ScaleType.FIT_XY);
        }
        ((MDLHeaderDraweeView) headerImage).setBorder(2, Color.WHITE);
        titleView = (TextView) contentView.findViewById(R.id.title);
        subtitleView = (TextView) contentView.findViewById(R.id.brief);
        followButton = (TextView) contentView.findViewById(R.id.follow_user);
        // On the user's own profile the button is made INVISIBLE, not GONE, so it still takes up
        // its space in the header layout; its click handler is also removed.
        if (homePageController.isSelf()) {
            followButton.setVisibility(View.INVISIBLE);
            followButton.setOnClickListener(null);
        } else {
            followButton.setVisibility(View.VISIBLE);
            followButton.setOnClickListener(new FollowClickListener(this));
            updateFollowState(homePageController.isFollowing());
        }

        if (homePageController.getUserType() == 3) {
            DoctorPageObject doctorPageObject = homePageController.getUserInfo().getDoctor();
            // The avatar is decoded as a square of half the screen width; for example, a 1080 px
            // wide screen gives 540 x 540.
            headerImage.setResizeSize(mScreenPoint.x / 2, mScreenPoint.x / 2);
            headerImage.setImageUrl(doctorPageObject.getHeadUrl());
            StringBuffer title = new StringBuffer();
            title.append(doctorPageObject.getDoctorName());
            // A doctor approval mark is appended to the name whenever the approve value is
            // non-zero.
            if (doctorPageObject.getApprove() != 0) {
                title.append(TagTextView.DOCTOR_APPROVE_MARK);
            }
            titleView.setText(title);
            StringBuffer buf = new StringBuffer();
            String doctorTitle = doctorPageObject.getPosition();
            buf.append(doctorTitle);
            String hospitalName = doctorPageObject.getHospitalName();
            // The subtitle reads "position，hospital", and the full-width comma is added only when
            // a position is present; for example, "Chief" and "City Hospital" give "Chief，City
            // Hospital".
            if (!TextUtils.isEmpty(doctorTitle)) {
                buf.append("，");
            }
            buf.append(hospitalName);
            subtitleView.setText(buf);
            UserInfoObject userInfo = new UserInfoObject();
            userInfo.setType(2);
            userInfo.setUserid(doctorPageObject.getHospitalId());
            // Tagging the subtitle with action 12 makes it open the page of the doctor's hospital,
            // built as a type 2 user.
            subtitleView.setTag(new ActionTag(12, -1, userInfo));
            subtitleView.setOnClickListener(actionListener);
        } else if (homePageController.getUserType() == 2) {
            UserInfoObject userInfoObject = homePageController.getUserInfo();
            HospitalPageObject hospitalPageObject = userInfoObject.getHospital();
            // When the hospital details are missing, the avatar, title and subtitle are left
            // unset.
            if (hospitalPageObject != null) {
                headerImage.setResizeSize(mScreenPoint.x / 2, mScreenPoint.x / 2);
                headerImage.setImageUrl(userInfoObject.getHeadUrl());
                StringBuffer title = new StringBuffer();
                title.append(hospitalPageObject.getHospitalName());
                if (userInfoObject.getApprove() != 0) {
                    title.append(TagTextView.HOSPITAL_APPROVE_MARK);
                }
                titleView.setText(title);
                subtitleView.setText(hospitalPageObject.getType());
            }
        }
        contentContainer.addView(contentView);
        // Measures the header at exactly the screen width with an unbounded height to get its
        // natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(mScreenPoint.x, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentContainer.measure(widthSpec, heightSpec);
        int headViewHeight = contentContainer.getMeasuredHeight();
        Logger.concatInt("headViewHeight  = ", headViewHeight);

        int actionBarHeight = SystemUtils2.dpToPx(mActivity, 46.0f);
        // The status bar height is passed in through the fragment arguments and is 0 when absent.
        int statusBarHeight = getArguments().getInt("statusBarHeight", 0);

        // The header can scroll until only the 46dp action bar is left showing; for example, a 900
        // px header minus a 138 px bar at 3x density gives 762.
        scrollableLayout.setMaxScrollY(headViewHeight - actionBarHeight);
        scrollableLayout.setOnScrollChangeListener(new ParallaxScrollListener(this));
        scrollableLayout.setScrollableChecker(new ListScrollChecker(this));
        View v = contentContainer;
        bottomContainer = (ViewGroup) v.findViewById(R.id.price_operation);
        v.findViewById(R.id.image_back_btn)
                .setOnClickListener(new ActionBarBackListener(this));
        v.findViewById(R.id.title_share_btn).setOnClickListener(new BackButtonListener(this));
        View statusBar = v.findViewById(R.id.user_profile_status_bg);
        // The status bar background starts fully transparent, and its height is set from the same
        // statusBarHeight argument.
        statusBar.setAlpha(0.0f);
        int statusBigHeight = getArguments().getInt("statusBarHeight", 0);
        final ViewGroup.LayoutParams statusBarLayoutParams = statusBar.getLayoutParams();
        if (statusBarLayoutParams != null) {
            statusBarLayoutParams.height = statusBigHeight;
        }
        statusBar.requestLayout();
        // The list's top margin equals status bar plus action bar height, so the list starts below
        // both bars; for example, 72 + 138 gives 210 px.
        final int statusBarHeightGap = statusBarHeight + actionBarHeight;
        FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) scrollableLayout
                .findViewById(R.id.list_content).getLayoutParams());
        if (lp != null) {
            lp.topMargin = statusBarHeightGap;
        }
    }

    @Override
    public String getFragmentName() {
        // Returns this class's fully qualified name as a fixed string.
        return "com.velderex.beauteous.fragments.DoctorHospitalUserHomePageFragment";
    }
}
