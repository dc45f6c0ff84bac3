/*
 * Static navigation helpers that build explicit Intents for the post editor, article and comment
 * detail, community, messaging, hospital and profile screens, then start them from whatever
 * Context the caller holds. Each helper packs its arguments into extras under string keys and
 * starts the target. When the Context is an Activity, it calls overridePendingTransition right
 * after the start, because the animation applies only to the transition that was just started.
 * Many helpers also add FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity. Publishing
 * entry points build an ArticleDraftInfo whose draft type and article type set how the post
 * begins. They all funnel into toPublishBeautify or toSendNodeActivity, which attach the draft
 * under KEY_ARTICLE_DRAFT and open PostArticleActivity.
 */
package com.velderex.beauteous.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velderex.beauteous.activities.ArticleDraftActivity;
import com.velderex.beauteous.activities.ArticleListActivity;
import com.velderex.beauteous.activities.ArticleListTabActivity;
import com.velderex.beauteous.activities.ArticleReportActivity;
import com.velderex.beauteous.activities.CommunityDetailBoardActivity;
import com.velderex.beauteous.activities.CommunityListActivity;
import com.velderex.beauteous.activities.DoctorListActivity;
import com.velderex.beauteous.activities.EditBeautifyProjectInfoActivity;
import com.velderex.beauteous.activities.HospitalPMDetailActivityNew;
import com.velderex.beauteous.activities.HospitalPMListActivityNew;
import com.velderex.beauteous.activities.InviteFriendsListActivity;
import com.velderex.beauteous.activities.ListMsgActivity;
import com.velderex.beauteous.activities.MyBeautifyActivity;
import com.velderex.beauteous.activities.MyInfoActivity;
import com.velderex.beauteous.activities.MyInfoEditActivity;
import com.velderex.beauteous.activities.MyMsgActivity;
import com.velderex.beauteous.activities.NewArticleActivity;
import com.velderex.beauteous.activities.PostArticleActivity;
import com.velderex.beauteous.activities.PrivicyDetailActivity;
import com.velderex.beauteous.activities.SelectProjectItemActivity;
import com.velderex.beauteous.activities.TagDetailActivity;
import com.velderex.beauteous.activities.UserHomePageActivity;
import com.velderex.beauteous.activities.articledetail.ArticleDetailActivity;
import com.velderex.beauteous.activities.articledetail.ArticleDetailCommentListActivity;
import com.velderex.beauteous.activities.articledetail.ArticleDetailFloorActivity;
import com.velderex.beauteous.activities.articledetail.ArticleDetailSingleActivity;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.BoardItemObject;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.OperationObject;
import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.utils.SystemUtils2;
import com.qiyukf.unicorn.R;

/**
 * Holds no fields and every method is static, so callers use it without an instance and no state
 * carries between calls.
 */
public class SNSForwardController extends BaseForwardController {

	/**
	 * Delegates with isFromMine false, so KEY_IS_FROM_MINE ends up false, the same as in the
	 * order-id variant.
	 */
	public static void toPublishBeautify(Context context, long bid) {
		toPublishBeautify(context, bid, false);
	}
	
	/**
	 * Starts a fresh post tied to an order rather than a board: bid is forced to 0 and orderId
	 * goes straight into the public field. Article type 1 and draft type 1 match the bid-based
	 * overload, and request code 0 means a plain start with no result.
	 */
	public static void toPublishBeautify(Context context, String orderId) {
		Intent intent = new Intent();
		ArticleDraftInfo articleDraftInfo = new ArticleDraftInfo();
		articleDraftInfo.setArticleType(1);
		articleDraftInfo.setDraftType(1);
		articleDraftInfo.orderId = orderId;
		articleDraftInfo.setBid(0L);
        intent.putExtra("KEY_IS_FROM_MINE", false);
		toPublishBeautify(context, intent, articleDraftInfo, 0);
	}
	
	/**
	 * Builds a new draft with article type 1 and draft type 1 for board bid and forwards it with
	 * request code 0.
	 */
	public static void toPublishBeautify(Context context, long bid, Boolean isFromMine) {
		Intent intent = new Intent();
		ArticleDraftInfo articleDraftInfo = new ArticleDraftInfo();
		articleDraftInfo.setArticleType(1);
		articleDraftInfo.setDraftType(1);
		articleDraftInfo.setBid(bid);
        // isFromMine is a boxed Boolean, so putExtra resolves to the Serializable overload and a
        // null argument is stored as a null extra instead of being unboxed.
        intent.putExtra("KEY_IS_FROM_MINE", isFromMine);
		toPublishBeautify(context, intent, articleDraftInfo, 0);
	}
	/**
	 * 从草稿开始发美
	 * */
	public static void toPublishBeautify(Context context, ArticleDraftInfo draftInfo) {
		Intent intent = new Intent();
		// Resuming sets all three flags true, and the draft passed in is sent unchanged, keeping
		// whatever draft type and ids it was saved with.
		intent.putExtra("KEY_NEED_OPEN_ARTICLE", true);
		intent.putExtra("KEY_IS_FROM_DRAFT", true);
        intent.putExtra("KEY_IS_FROM_MINE", true);
		toPublishBeautify(context, intent, draftInfo, 0);
	}
	
	/**
	 * groupObject and the OperationObject it returns are dereferenced without checks, so both must
	 * be non-null. Draft type 3 together with the group's gid ties the new content to an existing
	 * group instead of starting a new one.
	 */
	public static void appendBeautifyContent(final Context context,final ArticleGroupObject groupObject, final int requestCode, final boolean needOpenArticle){
        Intent intent = new Intent();
        intent.putExtra("KEY_NEED_OPEN_ARTICLE", needOpenArticle);
		ArticleDraftInfo draftInfo = new ArticleDraftInfo();
		draftInfo.setArticleType(1);
		draftInfo.setDraftType(3);
		draftInfo.setGid(groupObject.getGid());
		OperationObject opeation = groupObject.getOperation();
        // The item string is computed once and reused both inside the title and as the stored item
        // string, so the two stay consistent.
        String operationTitle = ArticleController.getOperationItemStr(opeation.getItems());
        // The title is built from the item string with both numeric arguments passed as 0.
        draftInfo.setTitle(ArticleController.buildCourseTitle(context, operationTitle, 0, 0));
        draftInfo.setOperationId(opeation.getOpid());
        draftInfo.setOperationTime(opeation.getOperationTime());
        draftInfo.setOpeationItemStr(operationTitle);
		// A requestCode of 0 gives a plain start; any other value lets the caller receive the
		// editor's result.
		toPublishBeautify(context, intent, draftInfo, requestCode);
	}
	
	/**
	 * A caller may pass null for the intent and one is created. A caller can also pass an intent
	 * it has already filled with flags and extras, because only the class and the draft are added
	 * here.
	 */
	public static void toPublishBeautify(Context context, Intent intent, ArticleDraftInfo draftInfo, int requestCode){
		if (intent == null) {
			intent = new Intent();
		}
		intent.setClass(context, PostArticleActivity.class);
		intent.putExtra("KEY_ARTICLE_DRAFT", draftInfo);
		// Worked example: from an Activity, requestCode 0 calls startActivity, while requestCode 5
		// calls startActivityForResult(intent, 5), and the result comes back to that Activity's
		// onActivityResult.
		if (context instanceof Activity) {
            if (requestCode == 0) {
                context.startActivity(intent);
            } else {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
			((Activity)context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}else{
			// Android requires a new task when an activity is started from a Context outside any
			// activity. The request code is ignored on this path and no transition is applied,
			// since only an Activity has overridePendingTransition.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * Opens the group detail screen with the send-success flag. The start goes through the plain
	 * Context, and the transition is applied only when that Context is an Activity.
	 */
	public static void toArticleGroupDetails(Context context, long groupId, boolean isFromSendSuccess) {
		Intent intent = new Intent();
		intent.setClass(context, ArticleDetailActivity.class);
		intent.putExtra("INTENT_KEY_GROUP_ID", groupId);
		intent.putExtra("KEY_IS_FROM_SEND_SUCCESS", isFromSendSuccess);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}
	
	/**
	 * Extends the group detail launch with a skip id and the IsBeauty flag.
	 */
	public static void toArticleGroupDetails(Context context, long groupId, long skipId, boolean isFromSendSuccess, boolean isBeauty) {
		Intent intent = new Intent();
		intent.setClass(context, ArticleDetailActivity.class);
		intent.putExtra("INTENT_KEY_GROUP_ID", groupId);
		intent.putExtra("KEY_IS_FROM_SEND_SUCCESS", isFromSendSuccess);
		intent.putExtra("INTENT_KEY_SKIP_ID", skipId);
		// KEY_IS_APPEND is added only on the send-success path and is otherwise absent, so the
		// receiver sees its own default. For example, (gid 7, skip 0, true, false) yields group 7,
		// send success true, skip 0, append true, IsBeauty false.
		if(isFromSendSuccess){
			intent.putExtra("KEY_IS_APPEND", true);
		}
		intent.putExtra("IsBeauty",isBeauty);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}
	
	/**
	 * Opens the draft list for result with request code 1000. A non-Activity Context cannot
	 * receive a result, so it gets a plain start in a new task.
	 */
	public static void toMyDraft(Context context) {
		Intent intent = new Intent(context, ArticleDraftActivity.class);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, 1000);
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}else{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * Mirrors toPublishBeautify with the request-code test inverted: 0 still means a plain start
	 * and any other value starts for result. A null intent is replaced by a new one.
	 */
	public static void toSendNodeActivity(Context context, Intent intent, ArticleDraftInfo articleDraftInfo, int requestCode) {
		if (intent == null) {
			intent = new Intent();
		}
		intent.putExtra("KEY_ARTICLE_DRAFT", articleDraftInfo);
		intent.setClass(context, PostArticleActivity.class);
		if (context instanceof Activity) {
			if(requestCode != 0){
				((Activity) context).startActivityForResult(intent, requestCode);
			}else{
				context.startActivity(intent);
			}
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}else{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Marks the launch as coming from a draft and forwards the draft unchanged with request code
	 * 0.
	 */
	public static void toSendNodeActivityFromDraft(Context context, ArticleDraftInfo articleDraftInfo) {
		Intent intent = new Intent();
		intent.putExtra("KEY_IS_FROM_DRAFT", true);
		toSendNodeActivity(context, intent, articleDraftInfo, 0);
	}

	/**
	 * New note for board bid with draft type 0 and a caller-chosen article type. No extras are
	 * needed, so null is passed and the intent is created downstream.
	 */
	public static void toSendNoteActivity(Context context, long bid, int articleType) {
		ArticleDraftInfo articleDraftInfo = new ArticleDraftInfo();
		articleDraftInfo.setBid(bid);
		articleDraftInfo.setArticleType(articleType);
		articleDraftInfo.setDraftType(0);
		toSendNodeActivity(context, null, articleDraftInfo, 0);
	}
	/**
	 * groupObject may be null; the gid and title are then left unset, but the draft is still typed
	 * 2 with the given article type. The request code is forwarded, so 0 means no result.
	 */
	public static void toSendNoteActivityByGroupId(Context context, ArticleGroupObject groupObject, int articleType,int requestCode) {
		Intent intent = new Intent();
		ArticleDraftInfo articleDraftInfo = new ArticleDraftInfo();
		if (groupObject != null) {
			articleDraftInfo.setGid(groupObject.getGid());
			articleDraftInfo.setTitle(groupObject.getTitle());
		}
		articleDraftInfo.setDraftType(2);
		articleDraftInfo.setArticleType(articleType);
		toSendNodeActivity(context, intent, articleDraftInfo, requestCode);
	}

	public static void toSendNoteActivityByTopicId(Context context, long topicId) {
		ArticleDraftInfo articleDraftInfo = new ArticleDraftInfo();
		// A topicId of 0 means no topic, and setTopicid is skipped so the draft keeps its default.
		// The article type is fixed at 3.
		if (topicId != 0) {
			articleDraftInfo.setTopicid(topicId);
		}
		articleDraftInfo.setDraftType(0);
		articleDraftInfo.setArticleType(3);
		toSendNodeActivity(context, null, articleDraftInfo, 0);
	}

	/**
	 * Opens a user's home page for result with code 1000, the same code toMyDraft and toMyPublish
	 * use. The user object travels inside a Bundle merged into the extras, under the same key a
	 * direct putExtra would use.
	 */
	public static void toUserPage(Context context, UserInfoObject userInfoObject) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("KEY_USER_INFO_OBJECT", userInfoObject);
		intent.setClass(context, UserHomePageActivity.class);
		intent.putExtras(bundle);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, 1000);
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Routes a message category to its list screen, passing the title and the type as extras.
	 */
	public static void toMsgDetailList(Context context,String title,int type) {
		Intent intent = new Intent();
		// type 3 is the hospital message list
		if(type == 3){
			// In this branch the title is not passed on and the hospital list opens with its own
			// defaults.
			toHospitalPMListNew(context);
		}else{
			intent.setClass(context, ListMsgActivity.class);
			intent.putExtra("titleBar_title_key", title);
			intent.putExtra("my_msg_type_key", type);
			context.startActivity(intent);
			if (context instanceof Activity) {
				((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
			}
		}
	}
	
	/**
	 * Opens a single article reached from a message. INTENT_FROM_SKIP_KEY true marks that entry
	 * path, and the article id, group id and skip id are sent under separate keys.
	 */
	public static void toArticleSingleDetailFromMsg(Context context, long groupId,
			long id, long skipId) {
		Intent intent = new Intent(context, ArticleDetailSingleActivity.class);
		intent.putExtra("INTENT_FROM_SKIP_KEY", true);
		intent.putExtra("INTENT_KEY_ID_KEY", id);
		intent.putExtra("INTENT_KEY_GROUP_ID", groupId);
		intent.putExtra("INTENT_KEY_SKIP_ID", skipId);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}
	
	/**
	 * Same entry path and keys as the single-article variant, but it targets the floor detail
	 * screen.
	 */
	public static void toArticleFloorDetailFromMsg(Context context,
			long groupId, long id, long skipId) {
		Intent intent = new Intent(context, ArticleDetailFloorActivity.class);
		intent.putExtra("INTENT_FROM_SKIP_KEY", true);
		intent.putExtra("INTENT_KEY_ID_KEY", id);
		intent.putExtra("INTENT_KEY_GROUP_ID", groupId);
		intent.putExtra("INTENT_KEY_SKIP_ID", skipId);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}
	
	/**
	 * Sends the whole ArticleObject instead of ids, plus whether the input box should start shown.
	 */
	public static void toArticleSingleDetail(Context context, ArticleObject contentObject,boolean isShowInputState) {
		Intent intent = new Intent(context, ArticleDetailSingleActivity.class);
		intent.putExtra("INTENT_CONTENT_KEY", contentObject);
		intent.putExtra("KEY_SHOW_INPUT_STATE", isShowInputState);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity)context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}
	
	/**
	 * Sends the group id under INTENT_KEY_ID_KEY, the same key toArticleGroupCommentList uses, and
	 * not under INTENT_KEY_GROUP_ID. It adds the skip flag and the skip id.
	 */
	public static void toArticleDetailCommentListFromMsg(Context context,
			long groupId, long skipId) {
		Intent intent = new Intent();
		intent.setClass(context, ArticleDetailCommentListActivity.class);
		intent.putExtra("INTENT_FROM_SKIP_KEY", true);
		intent.putExtra("INTENT_KEY_ID_KEY", groupId);
		intent.putExtra("INTENT_KEY_SKIP_ID", skipId);
		
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}
	
	/**
	 * 跳转到文章组界面
	 * */
	public static void toArticleGroupDetails(Context context, long groupId) {
		// The minimal group detail launch: no send-success or skip extras, so the receiver uses
		// its defaults for both.
		Intent intent = new Intent(context, ArticleDetailActivity.class);
		intent.putExtra("INTENT_KEY_GROUP_ID", groupId);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}
	
	/**
	 * 跳转到楼层评论详情
	 * */
	public static void toArticleFloorDetail(Context context, CommentObject commentObject, boolean isShowInputState) {
		// Passes the whole CommentObject and whether the input box should start shown.
		Intent intent = new Intent(context, ArticleDetailFloorActivity.class);
		intent.putExtra("INTENT_CONTENT_KEY", commentObject);
		intent.putExtra("KEY_SHOW_INPUT_STATE", isShowInputState);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity)context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}
	
	/**
	 * 跳转到楼层评论列表
	 * */
	public static void toArticleGroupCommentList(Context context, long groupId) {
		// Uses the same key as the message variant but sets no skip flag or skip id.
		Intent intent = new Intent(context, ArticleDetailCommentListActivity.class);
		intent.putExtra("INTENT_KEY_ID_KEY", groupId);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}
	
    /**
     * Opens the report screen for group gid, using move_in_up as the enter animation where most
     * screens here use move_in_right.
     */
    public static void toArticleDetailReport(Context context, long gid) {
        Intent intent = new Intent(context, ArticleReportActivity.class);
        intent.putExtra("KEY_REPORT_GID", gid);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.move_in_up, R.anim.scale_out);
        }
    }
	
	/**
	 * The invite list needs no extras.
	 */
	public static void toInvitedUserListPage(Context context) {
		Intent intent = new Intent();
		intent.setClass(context,InviteFriendsListActivity.class);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}
	
	/**
	 * Here -1, not 0, is the no-result value. For example, requestCode 0 calls
	 * startActivityForResult(intent, 0), unlike toPublishBeautify, where 0 gives a plain start.
	 * isFromReportQuick is sent under KEY_FROM_ARTICLE_GROUP.
	 */
	public static void toEditProjectInfo(Context context,
			int requestCode, ArticleGroupObject articleGroupObject,
			boolean isFromReportQuick) {
		Intent intent = new Intent(context,EditBeautifyProjectInfoActivity.class);
		intent.putExtra("KEY_ARTICLE_GROUP", articleGroupObject);
		intent.putExtra("KEY_FROM_ARTICLE_GROUP", isFromReportQuick);
		
		if (context instanceof Activity) {
			if(requestCode == -1){
				context.startActivity(intent);
			}else{
				((Activity) context).startActivityForResult(intent, requestCode);
			}
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}else{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	
	/**
	 * The fragment starts the picker, so the result with code 1001 is delivered to the fragment's
	 * onActivityResult, and the fragment must be attached to an activity. The activity serves only
	 * as the Context and supplies the transition.
	 */
	public static void toSelectProject(Activity activity, Fragment fragment, String gidList) {
		Intent intent = new Intent(activity, SelectProjectItemActivity.class); 
		intent.putExtra("KEY_NEW_GROUP_IDS", gidList);
		fragment.startActivityForResult(intent, 1001);
		activity.overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
	}

    /**
     * Sends the list type and the title as extras for the community list.
     */
    public static void toCommunityListActivity(Context context,int type,String title) {
        Intent intent = new Intent();
        intent.setClass(context, CommunityListActivity.class);
        intent.putExtra("community_list_type_key", type);
        intent.putExtra("community_list_title_key", title);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }
    }

    /**
     * Passes the whole board object to the board detail screen.
     */
    public static void toDetailBoardActivity(Context context, BoardItemObject boardItemObject) {
        Intent intent = new Intent();
        intent.setClass(context, CommunityDetailBoardActivity.class);
        intent.putExtra("board_object_key", boardItemObject);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }
    }
    
	public static void toTagDetail(Context context, TagObject tagObject) {
		// tagObject is dereferenced, so it must be non-null, and only its id is used.
		toTagDetailList(context, tagObject.gettId());
	}
	
	public static void toTagDetailList(Context context, long tagid) {
		Intent intent = new Intent(context, TagDetailActivity.class);
		intent.putExtra("tag_id_key", tagid);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}

    public static void goToPrivicyActivity(Context context, UserInfoObject userInfoObject) {
        // A null user makes this a no-op with no screen opened.
        if(userInfoObject == null){
            return;
        }
        Intent intent = new Intent(context, PrivicyDetailActivity.class);
        intent.putExtra("key_to_User", userInfoObject);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }
    }

    /**
     * Opens the new-post screen for board bid, using dialog_in_up and dialog_in_down as the
     * transition instead of the usual slide-in.
     */
    public static void toPostArticle(Context context, long bid) {
        Intent intent = new Intent(context, NewArticleActivity.class);
        intent.putExtra("KEY_BOARD_ID", bid);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.dialog_in_up, R.anim.dialog_in_down);
        }
    }
    
	/**
	 * Sends the hospital id and the middle title text to the doctor list.
	 */
	public static void toListDoctorsPage(Context context, long id,
			String middleInfo) {
		Intent intent = new Intent();
		intent.setClass(context, DoctorListActivity.class);
		intent.putExtra("key_hospital_id", id);
		intent.putExtra("key_middle_title", middleInfo);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}

	/**
	 * The caller chooses the request type, and the right-hand title word is always hidden.
	 */
	public static void toListArticlePage(Context context, int requestType, String middleInfo, UserInfoObject userInfoObject) {
		Intent intent = new Intent();
		intent.putExtra("request_type_key", requestType);
		intent.putExtra("key_userInfoObject", userInfoObject);
		intent.putExtra("titleBar_show_right_word_key", false);
		intent.putExtra("titleBar_title_key", middleInfo);
		intent.setClass(context, ArticleListActivity.class);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}

	public static void toHospitalIntro(Context context, long hospitalId) {
		// Builds the hospital intro URL from the id and hands it to the inherited
		// toMDLWebActivity.
		toMDLWebActivity(context, ApiUrls.getHospitalIntroUrl(hospitalId));
	}

	/**
	 * Sends both the user and the commodity so the private-message detail opens with the commodity
	 * info attached.
	 */
	public static void toHospitalPMDetailWithCommodityInfoNew(Context context, UserInfoObject userInfoObject,
			CommodityObject commodityObject) {
		Intent intent = new Intent(context, HospitalPMDetailActivityNew.class);
		intent.putExtra("KEY_USER_INFO", userInfoObject);
		intent.putExtra("KEY_COMMODITY_INFO", commodityObject);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}

	/**
	 * Opens the hospital private-message list with no extras; toMsgDetailList also comes here for
	 * type 3.
	 */
	public static void toHospitalPMListNew(Context context) {
		context.startActivity(new Intent(context, HospitalPMListActivityNew.class));
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}
	
	/**
	 * Like toListArticlePage but keyed by topic id, with the caller choosing whether the
	 * right-hand word shows.
	 */
	public static void toBoardNoteList(Context context, long noteTopicId, String title, boolean isShowRightWord, int requestType) {
		Intent intent = new Intent();
		intent.putExtra("request_type_key", requestType);
		intent.putExtra("key_article_topic_id", noteTopicId);
		intent.putExtra("titleBar_show_right_word_key", isShowRightWord);
		intent.putExtra("titleBar_title_key", title);
		intent.setClass(context, ArticleListActivity.class);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}
	
	public static void toLabelNoteList(Context context, long labelId, String title) {
		Intent intent = new Intent();
		// The request type is fixed at 14 and paired with the label id.
		intent.putExtra("request_type_key", 14);
		intent.putExtra("key_article_label_id", labelId);
		intent.putExtra("titleBar_show_right_word_key", false);
		intent.putExtra("titleBar_title_key", title);
		intent.setClass(context, ArticleListActivity.class);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}

    public static void toDoctorLabelNoteList(Context context, UserInfoObject userInfoObject, long labelId, String title) {
        Intent intent = new Intent();
        // The request type is fixed at 33, and the doctor's user object is sent along with the
        // label id.
        intent.putExtra("request_type_key", 33);
        intent.putExtra("key_userInfoObject", userInfoObject);
        intent.putExtra("key_article_label_id", labelId);
        intent.putExtra("titleBar_show_right_word_key", false);
        intent.putExtra("titleBar_title_key", title);
        intent.setClass(context, ArticleListActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }
    }

    @Deprecated
    public static void toProductMainPageWeb(Context context, long iid) {
        // Opens the product item page for iid through the same inherited web helper as
        // toHospitalIntro.
        toMDLWebActivity(context, ApiUrls.getProductItemUrl(iid));
    }

	public static void toEditNickname(Context context, String userName) {
        Intent intent = new Intent();
        // ActionTag(2, -1) and request code 200 separate this edit from the phone-binding edit,
        // which uses 6 and 203. The current name prefills the field.
        ActionTag actionTag = new ActionTag(2, -1);
        intent.putExtra("edit_content_text_key", userName);
		intent.putExtra("edit_actionTag_key", actionTag);
		intent.putExtra("titleBar_title_key", context.getString(R.string.edit_nickname_title));
		intent.setClass(context, MyInfoEditActivity.class);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, 200);
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	
	public static void toECFansExpList(Context context, String brandName, long commodityId) {
		Intent intent = new Intent();
		// The request type is fixed at 39, keyed by commodity id, with the brand name as the
		// title.
		intent.putExtra("request_type_key", 39);
		intent.putExtra("titleBar_show_right_word_key", false);
		intent.putExtra("titleBar_title_key", brandName);
		intent.putExtra("key_article_commodity_id", commodityId);
		intent.setClass(context, ArticleListActivity.class);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}
	
	public static void toMyPublish(Context context, String username) {
		Intent intent = new Intent(context, ArticleListTabActivity.class);
		intent.putExtra("titleBar_title_key", username);
		intent.putExtra("KEY_TAB_TYPE", 1);
		// The component is already explicit; setPackage also limits resolution to the package name
		// SystemUtils2 reports for this Context. Tab type 1 selects this user's own posts, started
		// for result with code 1000.
		intent.setPackage(SystemUtils2.getPackageName(context));
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, 1000);
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Opens the profile screen with no extras.
	 */
	public static void toMyInfoForNormalUser(Context context) {
		context.startActivity(new Intent(context, MyInfoActivity.class));
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}
	/**
	 * Opens the message center with no extras.
	 */
	public static void toMyMsgActivity(Context context) {
		context.startActivity(new Intent(context, MyMsgActivity.class));
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}
	
    public static void toProductArticleList (Context mContext, long productId, int pager){
        Intent intent = new Intent();
        intent.putExtra("KEY_TAB_DEFAULT_INDEX", pager);
        intent.putExtra("KEY_TAB_ITEM_ID", productId);
        // Tab type 2 with the product id, and pager picks which tab opens first.
        intent.putExtra("KEY_TAB_TYPE", 2);
        intent.setClass(mContext, ArticleListTabActivity.class);
        mContext.startActivity(intent);
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }
    }

    public static void toMyBeautify(Context context, String tag) {
        Intent intent = new Intent();
        intent.setClass(context, MyBeautifyActivity.class);
        intent.putExtra("titleBar_title_key", tag);
        // KEY_TYPE is fixed at 2, and the caller's tag becomes the title.
        intent.putExtra("KEY_TYPE", 2);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }
    }
	
    public static void toProductWeb(Context context) {
        // Opens the product web page through the inherited web helper with the URL from ApiUrls.
        toMDLWebActivity(context, ApiUrls.getProductWebUrl());
    }
    
    public static void toSetPhonePage(Context context) {
        // Reads the stored user info, which is dereferenced at once, so it must be non-null. Its
        // mobile number prefills the edit field, and the result returns with code 203.
        UserInfoObject userInfo = (new UserInfoStore(context)).getUserInfo();
        Intent intent = new Intent();
        intent.putExtra("edit_actionTag_key", new ActionTag(6, -1));
        intent.putExtra("titleBar_title_key", context.getString(R.string.bind_phone_title));
        intent.putExtra("edit_content_text_key", userInfo.getMobile());
        intent.setClass(context, MyInfoEditActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 203);
            ((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
