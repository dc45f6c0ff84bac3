/*
 * Static navigation helpers. Most methods load a controller class by its fully qualified name and
 * call one of its static methods through reflection, so exceptions from the lookup or the call are
 * caught and printed rather than thrown. routeUrl is the central dispatcher: it checks the scheme,
 * then the host through isMdlHost, then matches the path against fixed patterns and calls the
 * matching open helper. Other helpers build order names and titles from OrderObject fields, and
 * linkifyUrls turns plain text into text carrying MDLUrlSpan links.
 */
package com.velderex.beauteous.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.datamodels.SearchMapObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.MDLUrlSpan;
import com.qiyukf.unicorn.R;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.core.text.log.Logger;

import org.json.JSONObject;

public final class DeepLinkRouter {
	public static void showCommonDialog(Context context, String title,String content,
	        String lfText,String rgText,
            CommonDialog.ButtonClickListener listener) {
        // The dialog is built with the shared dialog style and a third constructor argument of 1.
        // The listener and texts are set before show(), so the dialog appears already configured.
        CommonDialog dialog = new CommonDialog(context,
                R.style.mdlCommonDialogStyle, 1);
        dialog.setListener(listener);
        dialog.setTexts(title,content,lfText,rgText);
        dialog.show();
    }
	/**
	 * 进入商品详情
	 * @param ctx
	 * @param displayStockId
	 */
	public static void openCommodityDetail(Context ctx,long displayStockId){
		// Reflective call pattern shared by the open helpers. forName loads the controller, and
		// getMethod needs the exact parameter types (primitive long.class, not Long.class). invoke
		// passes the Class object as receiver, which Method.invoke ignores for a static method.
		// Any exception, including one from a renamed method, only reaches printStackTrace, so the
		// caller cannot tell whether the screen opened.
		try {
			Class<?> clz = Class
					.forName("com.velderex.beauteous.controllers.ECForwardController");
			Method func = clz.getMethod("toCommodityDetail",Context.class, long.class);
			func.invoke(clz, ctx,displayStockId);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 搜索
	 * @param context
	 * @param tag
	 */
	 public static void openSearchActivity(Context context,String tag){
	        try {
	            Class<?> clz = Class
	                    .forName("com.velderex.beauteous.controllers.SearchForwardController");
	            Method func = clz.getMethod("toSearchActivity",Context.class,String.class);
	            func.invoke(clz, context,tag);

	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	 
	 public static void goToPrivacyActivity(Context context,UserInfoObject user){
		 try {
				Class<?> clz = Class
						.forName("com.velderex.beauteous.controllers.SNSForwardController");
				// getMethod compares this name string exactly, so renaming the controller method
				// breaks the lookup, and the failure is only printed.
				Method func = clz.getMethod("goToPrivicyActivity",Context.class,UserInfoObject.class);
				func.invoke(clz, context, user);

			} catch (Exception e) {
				e.printStackTrace();
			}
	 }
	 
	 /**
	  * routeUrl calls this for topic-tag links, passing an id it has already parsed to a long.
	  */
	 public static void openTagDetailList(Context context,long tagId) {
		 try {
				Class<?> clz = Class
						.forName("com.velderex.beauteous.controllers.SNSForwardController");
				Method func = clz.getMethod("toTagDetailList",Context.class,long.class);
				func.invoke(clz, context,tagId);
			} catch (Exception e) {
				e.printStackTrace();
			}
	 }
	 
	 public static void openLogin(Context context) {
	     try {
	            Class<?> clz = Class
	                    .forName("com.velderex.beauteous.controllers.LoginForwardController");
	            Method func = clz.getMethod("toLogin",Context.class);
	            func.invoke(clz, context);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	 }
	 
	 /**
	  * Type 1 returns the name unchanged. Any other type appends a localized suffix chosen by
	  * detailType 0, 1 or 2, and an unknown detailType returns the bare name. For example, type 2
	  * with detailType 1 gives the name followed by the order_detail_type_balance string.
	  */
	 public static String buildOrderName(Context context,OrderObject orderObject) {
	        int type = orderObject.getType();
	        String name = orderObject.getName();
	        if (type == 1) {
	            return name;
	        } else {
	            int detailType = orderObject.getDetailType();
	            switch (detailType) {
	            case 0:
	                name = Logger.builderOf(name).append(context.getString(R.string.order_detail_type_deposit)).toString();
	                break;
	            case 1:
	                name = Logger.builderOf(name).append(context.getString(R.string.order_detail_type_balance)).toString();
	                break;
	            case 2:
	                name = Logger.builderOf(name).append(context.getString(R.string.order_detail_type_full)).toString();
	                break;
	            default:
	                break;
	            }

	            return name;
	        }
	    }
	 
	 /**
	  * Unlike buildOrderName, type 1 reads getOrderName rather than getName, and other types start
	  * from the sku's standard text. A null standard yields an empty string, and an unknown
	  * detailType yields null instead of the unsuffixed text, so callers must handle both "" and
	  * null.
	  */
	 public static String buildOrderTitle(Context context,OrderObject orderObject) {
	        if (orderObject.getType() == 1) {
	            return orderObject.getOrderName();
	        } else {
	            String title = orderObject.getSku().getStandard();
	            if (title == null) {
	                return "";
	            } else {
	                int detailType = orderObject.getDetailType();
	                switch (detailType) {
	                case 0:
	                    title = Logger.builderOf(title).append(
	                            context.getString(R.string.order_detail_type_deposit)).toString();
	                    break;
	                case 1:
	                    title = Logger.builderOf(title).append(
	                            context.getString(R.string.order_detail_type_balance)).toString();
	                    break;
	                case 2:
	                    title = Logger.builderOf(title).append(context.getString(R.string.order_detail_type_full)).toString();
	                    break;
	                default:
	                    return null;
	                }

	                return title;
	            }
	        }
	    }
	 
	 public static void openUserPage(Context context,UserInfoObject user) {
		    try {
	            Class<?> clz = Class
	                    .forName("com.velderex.beauteous.controllers.SNSForwardController");
	            Method func = clz.getMethod("toUserPage",Context.class, UserInfoObject.class);
	            func.invoke(clz, context,user);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	 }
	/**
	 * 订单详情
	 * 
	 * @param ctx
	 * @param orderId
	 */
	public static void openOrderDetail(Context ctx,String orderId){
		try {
			Class<?> clz = Class
					.forName("com.velderex.beauteous.controllers.ECForwardController");
			Method func = clz.getMethod("toOrderDetail",Context.class, String.class);
			func.invoke(clz, ctx,orderId);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Alias for buildOrderName; the context is used only to load the suffix strings.
	 */
	public static String getProductName(Context context, OrderObject orderObject) {
		return buildOrderName(context, orderObject);
	}

	/**
	 * This does not go through buildOrderTitle: it needs no context, adds no suffix, and for
	 * orders not of type 1 returns the stock title.
	 */
	public static String getOrderTitle(OrderObject orderObject) {
		return getOrderDisplayName(orderObject);
	}

	public static String getOrderDisplayName(OrderObject orderObject){
		int type = orderObject.getType();

		if (type == 1) {
			return orderObject.getName();
		} else {
			// Orders not of type 1 reach the title through the sku and then its stock, so both
			// must be non-null on the order.
			return orderObject.getSku().getStock().getTitle();
		}
	}
	
	/**
	 * 文章组详情
	 * @param ctx
	 * @param groupId
	 */
	public static void openArticleGroupDetail(Context ctx, long groupId){
		try {
			Class<?> clz = Class
					.forName("com.velderex.beauteous.controllers.SNSForwardController");
			Method func = clz.getMethod("toArticleGroupDetails",
					Context.class, long.class);
			func.invoke(clz, ctx, groupId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/** 
	 * 分享,不带参数的
	 *@param context
	 *@param title
	 *@param content
	 *@param shareUrl
	 *@param targetUrl
	 */
	public static void sharePackage(Context context, String title, String content,
			String shareUrl, String targetUrl) {
		try {
			Class<?> clz = Class
					.forName("com.velderex.beauteous.controllers.MDLShareController");
			// Sharing needs an instance rather than a static call. It is built with the Context
			// constructor, then getBundleForSharePackage and showShareDialog are invoked on that
			// same object in that order, with the dialog call given an empty string.
			Object mdlShare = clz.getConstructor(Context.class).newInstance(
					context);
			Method getBundleForSharePackage = clz.getMethod(
					"getBundleForSharePackage", String.class, String.class,
					String.class, String.class);
			getBundleForSharePackage.invoke(mdlShare, title, content, shareUrl,
					targetUrl);
			Method showShareDialog = clz.getMethod("showShareDialog",
					String.class);
			showShareDialog.invoke(mdlShare, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 
	 * 分享，带参数的
	 *@param context
	 *@param title
	 *@param content
	 *@param group_id
	 *@param shareUrl
	 *@param targetUrl
	 *@param share_type
	 */
	public static void shareWithBundle(Context context, String title, String content,
			long group_id, String shareUrl,
			String targetUrl, int share_type) {
		try {
			Class<?> clz = Class
					.forName("com.velderex.beauteous.controllers.MDLShareController");
			Object mdlShare = clz.getConstructor(Context.class).newInstance(
					context);
			// Same instance flow as sharePackage, but through getBundle, whose signature adds the
			// long group id and the int share type. The listed parameter classes must match that
			// signature exactly for getMethod to find it.
			Method getBundle = clz.getMethod("getBundle",
					String.class, String.class, long.class, String.class,
					String.class, int.class);
			getBundle.invoke(mdlShare, title, content, group_id, shareUrl,
					targetUrl, share_type);
			Method showShareDialog = clz.getMethod("showShareDialog",
					String.class);
			showShareDialog.invoke(mdlShare, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 跳转到文章单品详情界面
	 * @param ctx
	 * @param groupId
	 * @param aid
	 * @param cid
	 */
	public static void openArticleFromMsg(Context ctx, long groupId, long aid, long cid){
		try {
			Class<?> clz = Class
					.forName("com.velderex.beauteous.controllers.SNSForwardController");
			Method func = clz.getMethod("toArticleSingleDetailFromMsg",
					Context.class, long.class, long.class, long.class);
			// The group, article and comment ids are passed in that order as primitive longs,
			// matching the three long.class entries in the lookup.
			func.invoke(clz, ctx, groupId, aid, cid);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 商品相关文章列表
	 * @param context
	 * @param itemId
	 * @param commentType
	 */
	public static void openProductArticleList(Context context,long itemId,int commentType){
		try {
			Class<?> clz = Class
					.forName("com.velderex.beauteous.controllers.SNSForwardController");
			Method func = clz.getMethod("toProductArticleList",
					Context.class, long.class,int.class);
			func.invoke(clz, context, itemId,commentType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 进入社区列表
	 * @param context
	 * @param type
	 * @param stockId
	 */
	public static void openCommunityList(Context context,int type,String stockId){
		// Here the stock id is passed as a String, matching String.class in the lookup, whereas
		// openCommodityDetail takes its id as a long.
		try {
			Class<?> clz = Class
					.forName("com.velderex.beauteous.controllers.SNSForwardController");

			Method func = clz.getMethod("toCommunityListActivity",
					Context.class, int.class,String.class);
			func.invoke(clz, context, type,stockId);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public static void openMyReward(Context context){
		try {
			Class<?> clz = Class
					.forName("com.velderex.beauteous.controllers.ECForwardController");

			Method func = clz.getMethod("toMyReward",
					Context.class);
			func.invoke(clz, context);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 跳转到找医生
	 * @param context
	 * @param isShowSelf
	 */
	public static void openFindDoctor(Context context, boolean isShowSelf){
		try {
			Class<?> clz = Class
					.forName("com.velderex.beauteous.controllers.SearchForwardController");
			Method mtd = clz.getMethod("toFindDoctorActivity", Context.class,
					boolean.class);
			mtd.invoke(clz, context, isShowSelf);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 跳转到发帖界面
	 */
	public static void openPublishBeautify(Context context, String from){
		try {
			Class<?> clz = Class
					.forName("com.velderex.beauteous.controllers.SNSForwardController");
			Method mtd = clz.getMethod("toPublishBeautify", Context.class, String.class);
			mtd.invoke(clz, context, from);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 跳转到搜索商品
	 * @param context
	 * @param searchMapObject
	 */
	public static void openSearchCommodity(Context context, SearchMapObject searchMapObject){
        try {
            Class<?> clz = Class
                    .forName("com.velderex.beauteous.controllers.SearchForwardController");
            Method mtd = clz.getMethod("toSearchCommodityActivity", Context.class, SearchMapObject.class);
            // searchMapObject is null when routeUrl found no search query, and it is handed to the
            // controller unchanged.
            mtd.invoke(clz, context, searchMapObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    /**
     * 根据scheme分发url
     * 
     * @param context
     * @param url
     * @param preferBrowser
     *            true:其他链接不在内置网页中打开，返回false
     * @return
     */
    public static boolean routeUrl(Context context, String url, boolean preferBrowser) {
        // Null or empty input is rejected before parsing, so the code below can assume a non-empty
        // string.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Everything below runs inside one try, so any exception becomes a false result. Examples
        // are a NullPointerException from a URL with no scheme (Uri.parse("abc").getScheme() is
        // null) and a JSONException from a malformed search query.
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();

            // The mdl scheme is handed back to Android as an ACTION_VIEW intent limited to this
            // app's own package, so only this app's activities can receive it. If none can start,
            // the result is false.
            if (scheme.equals("mdl")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setPackage(SystemUtils2.getPackageName(context));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

            } else if (scheme.equals("tel")) {
                // The whole tel URL string is passed to the phone helper, and the result is true
                // unless that helper throws.
                BaseForwardController.callPhoneByTelStr(context, url);
            } else if (isMdlHost(host)) {
                Pattern pattern1 = Pattern.compile("^((/m/articlegroup/)|(/forum/topic/))\\d*");// 文章组详情
                Pattern pattern2 = Pattern.compile("^/stock/detail/\\d*");// 单品详情
                Pattern pattern3 = Pattern.compile("^/doctor/\\d*");//医生详情页
                Pattern pattern4 = Pattern.compile("^/mall");//商城
                Pattern pattern5 = Pattern.compile("/user/login");//登录
                Pattern pattern6 = Pattern.compile("/forum/major-tag/\\d*/topics");//话题
                Pattern pattern7 = Pattern.compile("/i/orders");//我的订单
                Pattern pattern8 = Pattern.compile("/mall/order/\\d*");//订单详情
                
                Matcher matcher1 = pattern1.matcher(path);
                Matcher matcher2 = pattern2.matcher(path);
                Matcher matcher3 = pattern3.matcher(path);
                Matcher matcher4 = pattern4.matcher(path);
                Matcher matcher5 = pattern5.matcher(path);
                Matcher matcher6 = pattern6.matcher(path);
                Matcher matcher7 = pattern7.matcher(path);
                Matcher matcher8 = pattern8.matcher(path);
                

                String topicId = "";
                // The \d* part also allows an empty id. Splitting /forum/topic/123 on '/' gives
                // ["", forum, topic, 123], so the id is paths[3]. /forum/topic/ gives only three
                // parts because split drops trailing empty strings, so that URL is refused.
                if (matcher1.matches()) {// 文章组详情
                    String[] paths = path.split("/");
                    if (paths.length >= 4) {
                        topicId = paths[3];
                    } else {
                        return false;
                    }
                    try {
                        // The pattern admits only digits, but parseLong still fails on an id too
                        // large for a long, and that returns false.
                        openArticleGroupDetail(context, Long.parseLong(topicId));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else if (matcher2.matches()) {
                    String stockId = "";
                    try {
                        // /stock/detail/42 splits into four parts with the id at index 3, the same
                        // layout as the article-group paths.
                        String[] paths = path.split("/");
                        if (paths.length >= 4) {
                            stockId = paths[3];
                        } else {
                            return false;
                        }
                        
                        openCommodityDetail(context,Long.parseLong(stockId));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }

                }else if (matcher3.matches()) {//"velderex.com/doctor"开头
                    String userId = "";
                    try {
                        // Doctor paths are one segment shorter: /doctor/7 splits into ["", doctor,
                        // 7], so the id is paths[2] and at least three parts are needed.
                        String[] paths = path.split("/");
                        if (paths.length >= 3) {
                            userId = paths[2];
                        } else {
                            return false;//url错误
                        }
                        
                        long uid = Long.parseLong(userId);
                        UserInfoObject user = new UserInfoObject();
                        user.setUserid(uid);
                        // The doctor link opens a user page for a UserInfoObject that carries only
                        // this id and type 3.
                        user.setType(3);
                        openUserPage(context, user);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }

                } else if (matcher4.matches()) {
                    // The optional search query parameter holds JSON. Without it, searchMapObject
                    // stays null and is passed on as null.
                    String searchStr = uri.getQueryParameter("search");
                    String searchMapText = "searchMap : " + searchStr;
                    SearchMapObject searchMapObject = null;
                    // Each field is copied only when its key is present, so absent keys keep the
                    // SearchMapObject defaults. For example, {"item":{"itemId":5},"sort":2} sets
                    // only itemId 5 and sort 2. optJSONObject returns null when location or item
                    // is missing or not an object, and that part is then skipped.
                    if (!TextUtils.isEmpty(searchStr)) {
                        searchMapObject = new SearchMapObject();
                        // Malformed JSON throws JSONException here, which the outer catch turns
                        // into false.
                        JSONObject object = new JSONObject(searchStr);
                        JSONObject locationObject = object.optJSONObject("location");
                        if (locationObject != null) {
                            if (locationObject.has("province")) {
                                searchMapObject.setProvince(locationObject
                                        .optString("province"));
                            }

                            if (locationObject.has("city")) {
                                searchMapObject.setCity(locationObject.optString("city"));
                            }

                        }

                        JSONObject itemObject = object.optJSONObject("item");
                        if (itemObject != null) {
                            if (itemObject.has("effectId")) {
                                searchMapObject.setEffectId(itemObject.optLong("effectId"));
                            }

                            if (itemObject.has("itemId")) {
                                searchMapObject.setItemId(itemObject.optLong("itemId"));
                            }

                        }
                        if (object.has("sort")) {
                            searchMapObject.setSort(object.optInt("sort"));
                        }

                        if (object.has("filter")) {
                            searchMapObject.setFilter(object.optString("filter"));
                        }

                        if (object.has("key")) {
                            searchMapObject.setKey(object.optString("key"));
                        }
                    }

                    openSearchCommodity(context, searchMapObject);
                }else if (matcher6.matches()) {
                    // /forum/major-tag/12/topics splits into ["", forum, major-tag, 12, topics],
                    // so the tag id is paths[3]. /forum/major-tag//topics also matches the
                    // pattern; parseLong("") then throws into the outer catch, which gives false.
                    String[] paths = path.split("/");
                    if (paths.length >= 4) {
                        long tag_id = Long.parseLong(paths[3]);
                        openTagDetailList(context,tag_id);
                    }
                	
                    
                }else if (matcher5.matches()) {
                    	openLogin(context);
                } else if (matcher8.matches()) {//订单详情
                    String orderId = "";
                    try {
                        String[] paths = path.split("/");
                        // /mall/order/9 splits into four parts with the id at index 3. The order
                        // id is passed on as a string without being parsed, so its digits are
                        // never range-checked.
                        if (paths.length >= 4) {
                            orderId = paths[3];
                        } else {
                            return false;//url错误
                        }
                        
                        openOrderDetail(context, orderId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }

                }else if (matcher7.matches()) {//"velderex.com/i/orders"
                	// The order list is opened by an inline reflective call rather than a helper.
                	// Its catch only prints, so this branch returns true even when the lookup
                	// fails.
                	try {
	                    Class<?> clz = Class
					                    .forName("com.velderex.beauteous.controllers.ECForwardController");
					            Method func = clz.getMethod("toMyOrderList", Context.class);
	                    func.invoke(clz, context);
					        } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // Any other path on the site opens in the in-app web activity and returns
                    // true. When preferBrowser is set, nothing is opened and false is returned
                    // instead.
                    if (!preferBrowser) {
                        BaseForwardController.toMDLWebActivity(context, url);
                    } else {
                        return false;
                    }
                }
            }else {
                // Other hosts are never handled here, whatever preferBrowser says.
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // true means the chosen branch ran without throwing here. The open helpers catch their own
        // exceptions, so it does not prove that a screen was shown.
        return true;
    }

    private static boolean isMdlHost(String host) {
        // Opaque or relative URIs, such as mailto: links, have no host, so a null host counts as
        // foreign. Lower-casing with Locale.US keeps the comparison independent of the device's
        // language, so M.Velderex.COM still matches.
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase(Locale.US);
        // The leading dot means a host such as xmdl.com does not count, while m.velderex.com does.
        return h.equals("velderex.com") || h.endsWith(".velderex.com");
    }

    /**
     * url 进行linkify处理
     * 
     * @param text
     * @param linkColor
     * @param withUnderLine
     */
    public static Spannable linkifyUrls(CharSequence text, int linkColor, boolean withUnderLine) {
        Spannable s;
        // A Spannable argument is used as is, so Linkify adds its spans to the caller's own
        // object. Any other CharSequence is first copied into a new Spannable.
        if (!(text instanceof Spannable)) {
            s = Spannable.Factory.getInstance().newSpannable(text);
        } else {
            s = (Spannable) text;
        }
        // linkify
        Linkify.addLinks(s, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        // 过滤URLSpan,替换成自定义的MDLUrlSpan
        URLSpan[] spans = s.getSpans(0, text.length(), URLSpan.class);
        String display;

        // The builder copies the text together with its spans, then clearSpans drops every span,
        // including any styling that came with the input. The result keeps only the links added
        // back below.
        SpannableStringBuilder ssb = new SpannableStringBuilder(s);
        ssb.clearSpans();
        // Each URLSpan, whether found by Linkify or already present, is replaced by an MDLUrlSpan
        // over the same start and end. The new span carries the original URL (mailto: and tel:
        // URLs for email addresses and phone numbers), the given color and the underline choice.
        for (URLSpan urlSpan : spans) {
            display = urlSpan.getURL();
            MDLUrlSpan spanX = new MDLUrlSpan(display, withUnderLine);
            spanX.setLinkColor(linkColor);
            ssb.setSpan(spanX, s.getSpanStart(urlSpan), s.getSpanEnd(urlSpan),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The returned builder is a new object even when the input was Spannable, and the caller's
        // text keeps Linkify's plain URLSpans.
        return ssb;
    }
}
