/*
 * Builds the request and page URLs the client calls. Each getter joins one of four host prefixes
 * with a fixed path and, for most, an id, page number or order number as a path segment. The hosts
 * live in four mutable static fields. They start on the test set and setHostEnvironment swaps them
 * as a group, so every URL reflects the environment in effect when its getter runs. The nested
 * ShopApiUrls holds the ebiz endpoints on the mall host plus some base-host paths. Its empty
 * subclasses expose the same static getters under other names, and many later getters only
 * delegate to earlier ones.
 */
package com.velderex.beauteous.api;

/**
 * Api链接
 */

public class ApiUrls {

    /**
     * Static nested class, so its getters read the outer private baseHost and mallHost at each
     * call rather than capturing them once. Every path containing /ebiz/ is built on mallHost,
     * while help pages, tags, articles and comments here use baseHost, so moving a getter from one
     * host field to the other changes which server receives the request.
     */
    public static class ShopApiUrls {
        /**
         * A base-host page path rather than an /api path; getStockShareUrl delegates here, so
         * changing this path also changes the shared stock link.
         */
        public static String getStockDetailUrl(long stockId) {return baseHost + "/stock/detail/" + stockId;}
        public static String getTagUrl(long tagId) {return baseHost + "/api/tag/" + tagId;}
        public static String getHongbaoUserHelpUrl() {return baseHost + "/help/hongbao/user";}
        public static String getHongbaoDaiyanrenHelpUrl() {return baseHost + "/help/hongbao/daiyanren";}

        // mall

        public static String getCardInfoUrl() {
            return mallHost + "/api/ebiz/account/cardinfo";
        }


        public static String getMyVouchersUrl(int page) {
            // The page goes last with no slash after it: getMyVouchersUrl(2) gives mallHost +
            // "/api320/ebiz/orders/myvouchers/2". The count at getMyVouchersNumUrl sits under
            // /api/ instead of /api320/, so the two paths are not interchangeable by prefix.
            return mallHost + "/api320/ebiz/orders/myvouchers/" + page;
        }



        // 订单
        public static String getEffectUrl() {
            return mallHost + "/api/ebiz/effect";
        }


        public static String getWithdrawUrl(int page) {
            return mallHost + "/api/ebiz/account/withdraws/" + page;
        }



        public static String getRefundOrderUrl(String orderNo) {
            // orderNo is concatenated as is, with no URL encoding. A null orderNo yields the text
            // null in the path, and a value containing a slash adds extra path segments before
            // /refund.
            return mallHost + "/api/ebiz/orders/" + orderNo + "/refund";
        }


        public static String getUserInfoUrl() {
            return mallHost + "/api/policy/account/userInfo";
        }

        public static String getMyCardUrl() {
            return mallHost + "/api/ebiz/account/mycard";
        }

        public static String getWithdrawsUrl() {
            return mallHost + "/api/ebiz/account/withdraws";
        }

        public static String getMyVouchersNumUrl() {
            return mallHost + "/api/ebiz/orders/myvouchers/num";
        }

        public static String getCommentPublishUrl(long articleId) {
            // The id fills the segment after /comment/comment/. replyUrl and replyFloorUrl pass a
            // comment id into this same slot.
            return baseHost + "/api2/comment/comment/" + articleId + "/publish";
        }

        public static String getCreateOrderUrl() {
            return mallHost + "/api410/ebiz/orders/create";
        }
        /**
         * Uses the same orderNo position as getOrderDetailUrl but under /api410/ rather than
         * /api520/, so one cannot be derived from the other by swapping only the last segment.
         */
        public static String getOrderBaseInfoUrl(String orderNo) {return mallHost + "/api410/ebiz/orders/" + orderNo + "/baseinfo";}

        public static String getSkuCouponsUrl(long skuId) {
            return mallHost + "/api/ebiz/coupons/listbysku/" + skuId;
        }

        public static String getCancelOrderUrl(String orderNo) {
            return mallHost + "/api/ebiz/orders/" + orderNo + "/cancel";
        }

        public static String getRecommendStocksUrl(long id) {
            return mallHost + "/api/ebiz/stocks/" + id + "/recommendstocks";
        }

        public static String getStowStockUrl(long id) {
            // Stow and unstow share the stock id segment and differ only in the final verb, so
            // getStowStockUrl(5) and getUnstowStockUrl(5) end in "/5/stow" and "/5/unstow".
            return mallHost + "/api/ebiz/stocks/" + id + "/stow";
        }

        public static String getUnstowStockUrl(long id) {
            return mallHost + "/api/ebiz/stocks/" + id + "/unstow";
        }

        public static String getFavoriteStocksUrl() {
            return mallHost + "/api/ebiz/stocks/favorite";
        }

        public static String getMyOrdersUrl(int page) {
            return mallHost + "/api500/ebiz/orders/my/" + page;
        }

        public static String getMyStowStocksUrl() {
            // Ends with a slash and takes no argument; anything a caller appends becomes a new
            // path segment after mystow.
            return mallHost + "/api360/ebiz/stocks/mystow/";
        }

        public static String getStocksIndexUrl() {
            return mallHost + "/api410/ebiz/stocks/index";
        }

        public static String getSkusUrl(long id) {
            return mallHost + "/api440/ebiz/stocks/" + id + "/skus";
        }

        public static String getExperiencesStockUrl(long id) {
            // Trailing slash after experiences, so the stock id is followed by an empty final
            // segment unless the caller appends one.
            return mallHost + "/api/ebiz/stocks/" + id + "/experiences/";
        }

        public static String getMyCouponsUrl(int page) {
            return mallHost + "/api440/ebiz/coupons/my/" + page;
        }

        public static String getTopicStocksUrl() {
            return mallHost + "/api/ebiz/stocks/topic/list/";
        }

        public static String getCouponHelpUrl() {
            return baseHost + "/help/coupon";
        }
        public static String getRedeemObtainUrl() {
            return mallHost + "/api/ebiz/redeem/obtain";
        }

        public static String getCouponStocksUrl(long id) {
            return mallHost + "/api/ebiz/coupons/" + id + "/stocks/";
        }

        public static String getFilterStocksUrl() {
            return mallHost + "/api/ebiz/stocks/search/filter";
        }

        public static String getMyWonCouponsUrl() {
            return mallHost + "/api/ebiz/coupons/my/won";
        }

        public static String getIdAuthUrl() {
            return mallHost + "/api/ebiz/account/idauth";
        }

        public static String getRefundHelpUrl() {
            return baseHost + "/help/refund";
        }
        public static String getReparationHelpUrl() {
            return baseHost + "/help/reparation";
        }


        public static String getCashbackUrl(String orderNo) {
            return mallHost + "/api/ebiz/orders/" + orderNo + "/cashback";
        }
        public static String getArticleGroupUnstowUrl(long id) {
            return baseHost + "/api2/articlegroup/" + id + "/unstow";
        }

        public static String getDiscountUrl() {
            return mallHost + "/api/ebiz/orders/discount";
        }

        public static String getArticleDeleteUrl(long articleId) {
            return baseHost + "/api2/article/" + articleId + "/delete";
        }
        public static String getCommentDeleteUrl(long commentId) {
            return baseHost + "/api2/comment/" + commentId + "/delete";
        }

        public static String getNearbyHospitalUrl() {
            return baseHost + "/api/hospital/nearby";
        }
        /**
         * Long ids render in decimal with a leading minus when negative: getStockUrl(42) gives
         * mallHost + "/api520/ebiz/stocks/42", and getStockUrl(-1) gives ".../stocks/-1", with no
         * range check.
         */
        public static String getStockUrl(long stockId) {return mallHost + "/api520/ebiz/stocks/" + stockId;}
        public static String getOrderDetailUrl(String orderNo) {return mallHost + "/api520/ebiz/orders/" + orderNo + "/detail";}

        public static String getArticlesUrl(long articleId) {return baseHost + "/api2/articles/" + articleId;}
        /**
         * Despite sitting beside getRecommendStocksUrl, this one is built on baseHost under
         * /api/articlegroup/ and adds a page. For articleId 3 and page 1 it gives baseHost +
         * "/api/articlegroup/3/recommendstocks/1".
         */
        public static String getRecommendStocksPagedUrl(long articleId, int page) {
            return baseHost + "/api/articlegroup/" + articleId + "/recommendstocks/" + page;
        }
        public static String getStockSearchUrl() {
            return mallHost + "/api410/ebiz/stocks/search/";
        }
        public static String getPayCodeUrl(String orderNo) {return mallHost + "/api/ebiz/orders/" + orderNo + "/paycode";}
        public static String getCommentsByArticleGroupUrl(long groupId, int page) {
            // Only the article-group list carries a /desc/ segment: groupId 8, page 3 gives
            // baseHost + "/api220/commentbyarticlegroup/8/list/desc/3", whereas
            // getCommentsByArticleUrl(8, 3) ends ".../commentbyarticle/8/list/3".
            return baseHost + "/api220/commentbyarticlegroup/" + groupId + "/list/desc/" + page;
        }
        public static String getArticleGroupListUrl(long stockId, int page) {
            // The first argument is named stockId but fills the article-group segment;
            // groupArticlesUrl passes a group id here.
            return baseHost + "/api430/articlegroup/" + stockId + "/list/" + page;
        }
        public static String getArticleGroupCommentPublishUrl(long articleGroupId) {
            return baseHost + "/api2/comment/articlegroup/" + articleGroupId + "/publish";
        }
        public static String getCommentsByParentUrl(long commentId, int page) {
            return baseHost + "/api220/commentbyparent/" + commentId + "/list/" + page;
        }
        public static String getCommentsByArticleUrl(long articleId, int page) {
            return baseHost + "/api220/commentbyarticle/" + articleId + "/list/" + page;
        }
        public static String getArticleCommentPublishUrl(long articleId) {
            return baseHost + "/api2/comment/article/" + articleId + "/publish";
        }
        public static String getStowArticleGroupUrl(long id) {return baseHost + "/api2/articlegroup/" + id + "/stow";}

        public static String getCommentsUrl(long articleId) {return baseHost + "/api220/comments/" + articleId;}
        public static String getUserRelationUrl(long userId) {return baseHost + "/api/user/home/" + userId + "/relation";}
        public static String getHStocksUrl(long stockId) {return mallHost + "/api/ebiz/hstocks/" + stockId;}

        public static String getArticleGroupNumUrl(long articleId) {return baseHost + "/api/articlegroup/" + articleId + "/num";}
        /**
         * The skip URLs take the last seen id instead of a page. The group form puts /desc/
         * between the two ids, while the article and parent forms place lastId directly after the
         * owning id: getSkipCommentsByArticleUrl(4, 90) ends "/skipbyarticle/4/90".
         */
        public static String getSkipCommentsUrl(long articleGroupId, long lastId) {return baseHost + "/api220/comment/skip/" + articleGroupId + "/desc/" + lastId;}
        public static String getSkipCommentsByArticleUrl(long articleId, long lastId) {return baseHost + "/api220/comment/skipbyarticle/" + articleId + "/" + lastId;}
        public static String getSkipCommentsByParentUrl(long commentId, long lastId) {return baseHost + "/api220/comment/skipbyparent/" + commentId + "/" + lastId;}
        public static String getRecommendGroupsUrl(long articleGroupId) {return baseHost + "/api/articlegroup/" + articleGroupId + "/recommendgroups/";}
        public static String getArticleGroupTagUrl(long tagId) {return baseHost + "/api/articlegroup/tag/" + tagId + "/";}
        /**
         * getDyrsUrl returns this same string, so both names point at one path.
         */
        public static String getMyDyrsUrl() {return mallHost + "/api440/ebiz/dyrs/my";}
        /**
         * Each alias from here to getStockShareUrl returns exactly what its target returns; change
         * the target to change the path, since the alias holds no path of its own.
         */
        public static String getDyrsUrl() {return getMyDyrsUrl();}
        public static String getTagArticlesUrl(long tagId) {return getArticleGroupTagUrl(tagId);}
        public static String getOrderInfoUrl(String orderNo) {return getOrderDetailUrl(orderNo);}
        public static String getStockShareUrl(long stockId) {return getStockDetailUrl(stockId);}
        public static String getPurchaseGuessUrl() {return mallHost + "/api/ebiz/stocks/guess";}
        /**
         * Nearby agents live on mallHost under /ebiz/dyrs/, unlike getNearbyHospitalUrl, which is
         * on baseHost.
         */
        public static String getNearAgentsUrl() {return mallHost + "/api/ebiz/dyrs/nearby";}
    }

    /** ShopApiUrls under the names other callers use. */
    public static class Mall extends ShopApiUrls {}
    /**
     * Adds no members, so ECApiUrls.getStockUrl(id) resolves to the inherited ShopApiUrls static
     * method. Static methods are hidden, not overridden, so a same-named method declared here
     * would only change calls written through this class name.
     */
    public static class ECApiUrls extends ShopApiUrls {}
    /**
     * Same as ECApiUrls: an empty alias whose static getters are the ShopApiUrls ones.
     */
    public static class UserUrls extends ShopApiUrls {}

    //app config
    public static String getVersionUrl(int type) {
        // The platform is fixed in the query and the argument becomes v: getVersionUrl(7) gives
        // baseHost + "/api/version?p=android&v=7".
        return baseHost + "/api/version?p=android&v=" + type;
    }

    //common
    public static String getAgreementUrl() {
        return baseHost + "/help/agreement";
    }
    public static String getInsuranceAgreementUrl() {
        return baseHost + "/help/insurance/agreement";
    }
    public static String getXingeReportUrl() {
        return baseHost + "/api/message/xinge/report";
    }
    public static String getUpdateMobileUrl() {
        return baseHost + "/api/user/info/updatemobile";
    }
    public static String getNickNameUrl() {return baseHost+"/api/user/nickName";}
    /**
     * 获取Token
     */
    public static String getPrvMsgTokenUrl() {
        return baseHost + "/api/user/prvmsgtoken";
    }

    public static String getBindUrl() {
        return baseHost + "/api/user/bind";
    }

    public static String getLoadDataUrl() {
        return baseHost + "/api/loaddata";
    }

    public static String getFollowUrl(long userId) {
        // getFollowUrl(7) and getUnfollowUrl(7) differ only in the /follow/ versus /unfollow/
        // segment.
        return baseHost + "/api/follow/" + userId;
    }

    /**
     * 我的关注
     */
    public static String getFollowsUrl(int page) {
        // The current user's own follows; getUserFollowsUrl reaches another user's list under
        // /api/users/ with the user id before the page.
        return baseHost + "/api/my/follows/" + page;
    }

    public static String getStartAdUrl() {
        return baseHost + "/api/index/startAd";
    }

    public static String getAdAppsUrl(int page) {
        return baseHost + "/api/index/adapps/" + page;
    }

    public static String getGroupExperiencesUrl(int page) {
        return baseHost + "/api/index/group/experiences/" + page;
    }

    public static String getSysMsgsUrl(long page) {
        // Unlike the other paged getters, the page here is a long, still concatenated as a decimal
        // segment.
        return baseHost + "/api350/message/sysmsgs/" + page;
    }

    public static String getUnfollowUrl(long userId) {
        return baseHost + "/api/unfollow/" + userId;
    }

    public static String getFansUrl(int page) {
        return baseHost + "/api/my/fans/" + page;
    }

    public static String getTradeMsgsUrl(int page) {
        return baseHost + "/api/message/trademsgs/" + page;
    }

    public static String getCommentMsgsUrl(int page) {
        return baseHost + "/api/message/commentmsgs/" + page;
    }

    public static String getReportUrl() {
        return baseHost + "/api2/report";
    }

    public static String getObtainPopupUrl() {
        return baseHost + "/api/user/popup/obtain";
    }

    public static String getShareUrl() {
        return baseHost + "/api2/share";
    }

    public static String getIndex500Url() {
        return baseHost + "/api500/index";
    }

    public static String getUploadImageDomainUrl() {
        return baseHost + "/api/image/uploadimgdomain";
    }

    /** type 为 0 或 1，由参数取反得出 */
    public static String getUpTokenUrl(boolean isPublic) {
        // isPublic true gives "...uptoken?type=0" and false gives "...uptoken?type=1".
        return baseHost + "/api/image/uptoken?type=" + (!isPublic ? 1 : 0);
    }

    public static String getLastHomePopupsUrl() {
        return baseHost + "/api/user/home/popups/last";
    }

    public static String getReportFormDataUrl() {
        // The only getter built on authHost, so it is the only URL that follows the auth host set
        // by setHostEnvironment.
        return authHost + "/api/report/form/data";
    }

    public static String getPersonInfoUpdateUrl() {
        return baseHost + "/api/my/personinfo/update";
    }

    public static String getDialogsUrl(int page) {
        return baseHost + "/api330/message/dialogs/" + page;
    }

    public static String getDialogDeleteUrl(String token, long userId) {
        // The path order is the reverse of the parameter order: getDialogDeleteUrl("t", 5) gives
        // baseHost + "/api/prvmsg/dailog/5/t/delete". The URL is built on baseHost, not msgHost.
        return baseHost + "/api/prvmsg/dailog/" + userId + "/" + token + "/delete";
    }



    /**
     * The production set, assigned only by setHostEnvironment(0). The three sets below follow the
     * same four-host pattern for test, preview and dev.
     */
    private static final String MD_HOST = "https://m.app-host.example";
    private static final String MD_AUTH_HOST = "https://msas.app-host.example";
    private static final String MALL_HOST = "https://mall.app-host.example";
    private static final String MSG_HOST = "https://prvmsg.app-host.example";

    private static final String MD_TEST_HOST = "https://t1302-m.app-host.example";
    private static final String MD_TEST_AUTH_HOST = "https://t1302-msas.app-host.example";
    private static final String MALL_TEST_HOST = "https://t1302-mall.app-host.example";
    private static final String MSG_TEST_HOST = "http://t1302-prvmsg.app-host.example";
    private static final String MD_PREVIEW_HOST = "https://p1302-m.app-host.example";
    private static final String MD_PREVIEW_AUTH_HOST = "https://p1302-msas.app-host.example";
    private static final String MALL_PREVIEW_HOST = "https://p1302-mall.app-host.example";
    private static final String MSG_PREVIEW_HOST = "https://p1302-prvmsg.app-host.example";

    private static final String MD_DEV_HOST = "https://d1302.m.app-host.example";
    private static final String MD_DEV_AUTH_HOST = "https://d1302-msas.app-host.example";
    private static final String MALL_DEV_HOST = "https://d1302-mall.app-host.example";
    private static final String MSG_DEV_HOST = "https://d1302-prvmsg.app-host.example";
    /**
     * Current hosts, read at every getter call. They start on the test constants, the same set
     * case 2 assigns, so until setHostEnvironment runs with 0, 1 or 3 every URL targets the test
     * servers. A URL string built before a switch keeps the host it was built with.
     */
    private static String baseHost = MD_TEST_HOST;
    private static String authHost = MD_TEST_AUTH_HOST;
    private static String mallHost = MALL_TEST_HOST;
    private static String msgHost = MSG_TEST_HOST;

    /**
     * 0 正式，1 预览，2 测试，3 开发；其他值不改变当前环境
     */
    public static void setHostEnvironment(int envType) {
        // Each case writes all four fields together, so after a call with 0 to 3 the base, auth,
        // mall and message hosts always come from one set. Call this before building any URL that
        // should use the new environment.
        switch (envType) {
            case 1:
                baseHost = MD_PREVIEW_HOST;
                authHost = MD_PREVIEW_AUTH_HOST;
                mallHost = MALL_PREVIEW_HOST;
                msgHost = MSG_PREVIEW_HOST;
                break;
            case 2:
                baseHost = MD_TEST_HOST;
                authHost = MD_TEST_AUTH_HOST;
                mallHost = MALL_TEST_HOST;
                msgHost = MSG_TEST_HOST;
                break;
            case 3:
                baseHost = MD_DEV_HOST;
                authHost = MD_DEV_AUTH_HOST;
                mallHost = MALL_DEV_HOST;
                msgHost = MSG_DEV_HOST;
                break;
            case 0:
                baseHost = MD_HOST;
                authHost = MD_AUTH_HOST;
                mallHost = MALL_HOST;
                msgHost = MSG_HOST;
                break;
        }
    }

    /**
     * 获取xxx的主页
     */
    public static String getUserHomeUrl(long userId) {
        // Takes a user id under /api2/; the no-argument overload further down builds the unrelated
        // /api/my/homepage path.
        return baseHost + "/api2/user/home/" + userId;
    }

    /**
     * 获取xxx的关注
     */
    public static String getUserFollowsUrl(long userId, int page) {
        return baseHost + "/api/users/" + userId + "/follows/" + page;
    }

    /**
     * 获取xxx的粉丝
     */
    public static String getUserFansUrl(long userId, int page) {
        return baseHost + "/api/users/" + userId + "/fans/" + page;
    }

    public static String getSyncHosDocUrl(long hosId) {
        return baseHost + "/api/syncdata/hosdoc/" + hosId;
    }

    public static String getPublishArticleUrl() {
        return baseHost + "/api2/article/publish";
    }

    //USER
    public static String getLoginUrl() {
        return baseHost + "/api/user/login";
    }
    /**
     * Third-party login uses the /api230/ prefix while password and code logins use /api/.
     */
    public static String getThirdLoginUrl() {return baseHost + "/api230/user/thirdlogin";}

    public static String getRegisterSmsUrl() {
        return baseHost + "/api/user/regsms";
    }

    public static String getRegisterCallUrl() {
        return baseHost + "/api/user/regcall";
    }

    public static String getResetPwdCallUrl() {
        return baseHost + "/api/user/resetpwdcall";
    }

    public static String getResetPwdSmsUrl() {
        return baseHost + "/api/user/resetpwdsms";
    }

    public static String getResetPwdUrl() {
        return baseHost + "/api/user/resetpwd";
    }

    public static String getPublishPrivateMsgUrl() {
        return baseHost + "/api/prvmsg/publish";
    }

    public static String getPrvMsgListUrl(long userId, long lastId) {
        // Pages by the last message id seen, as a cursor; getPrvMsgListNewUrl takes a page number
        // in the same position under /listnew/.
        return baseHost + "/api/prvmsg/list/" + userId
                + "/" + lastId;
    }
    public static String getPrvMsgListNewUrl(long prvUserId, long pageNum) {
        return baseHost + "/api/prvmsg/listnew/" + prvUserId
                + "/" + pageNum;
    }

    public static String getLogoutUrl() {
        return baseHost + "/api/user/logout";
    }

    public static String getAllMyArticlesUrl(int page) {
        return baseHost + "/api2/articlegroup/all/my/" + page;
    }




    public static String getSearchHospitalUrl() {
        return baseHost + "/api/search/hospital";
    }

    public static String getSearchDoctorUrl() {
        return baseHost + "/api/search/doctor";
    }

    public static String getAccessLogUrl() {
        return baseHost + "/api/accesslog";
    }

    public static String getResetPwdCheckUrl() {
        return baseHost + "/api/user/resetpwd/check";
    }



    /**
     * The hospital id comes before the page: hospitalId 12, page 2 gives baseHost +
     * "/api/hospitals/12/doctors/2".
     */
    public static String getHospitalDoctorsUrl(long hospitalId, int page) {
        return baseHost + "/api/hospitals/" + hospitalId + "/doctors/" + page;
    }

    public static String getDoctorsUrl() {
        return baseHost + "/api/doctors";
    }

    /**
     * 我的美丰
     */
    public static String getBeautifyMyArticlesUrl() {
        return baseHost + "/api2/articlegroup/beautify/my/";
    }
    public static String getQuestionListUrl() {
        return baseHost + "/api2/articlegroup/question/list/";
    }
    public static String getMyQuestionArticlesUrl() {
        return baseHost + "/api2/articlegroup/question/my/";
    }
    /**
     * The user id is followed by a trailing slash, leaving room for a segment the caller appends;
     * the general variant below differs only in beautify versus general.
     */
    public static String getBeautifyArticlesByUserUrl(long userId) {return baseHost + "/api2/articlegroup/beautify/listbyuser/" + userId + "/";}
    public static String getGeneralArticlesByUserUrl(long userId) {return baseHost + "/api2/articlegroup/general/listbyuser/" + userId + "/";}
    /**
     * 收藏文章
     */
    public static String getAllStowUrl() {
        return baseHost + "/api300/my/allstow";
    }
    public static String getMyStowArticlesUrl() {
        return baseHost + "/api/articlegroup/all/mystow/";
    }


    public static String getMaddogUrl() {
        return baseHost + "/maddog/1.html";
    }

    public static String getHospitalMapUrl(long hosId) {
        return baseHost + "/hospital/" + hosId + "/map";
    }

    public static String getMeifenHelpUrl() {
        return baseHost + "/help/meifen";
    }

    public static String getHospitalCasesUrl(long hosId) {
        // Cases for a hospital sit under /api/hospital/ in the singular, while doctor cases and
        // articles sit under /api/doctors/ in the plural; both end with a slash.
        return baseHost + "/api/hospital/" + hosId + "/cases/";
    }
    public static String getDoctorCasesUrl(long doctorId) {
        return baseHost + "/api/doctors/" + doctorId + "/cases/";
    }
    public static String getDoctorArticlesUrl(long doctorId) {
        return baseHost + "/api/doctors/" + doctorId + "/articles/";
    }

    public static String getVipGroupsUrl() {
        return baseHost + "/api/snsindex/vipgroups/";
    }
    public static String getDoctorGroupsUrl() {
        return baseHost + "/api/snsindex/doctorgroups/";
    }
    public static String getBoardsUrl() {
        return baseHost + "/api/boards/";
    }
    /**
     * Board and topic lists end with "/list/", so an appended page lands directly after it.
     */
    public static String getBoardArticlesUrl(long boardId) {return baseHost + "/api2/board/" + boardId + "/list/";}


    public static String getTopicListUrl(long topicId) {return baseHost + "/api2/topic/" + topicId + "/list/";}
    public static String getHotSearchQueryUrl() {
        return baseHost + "/api2/search/hotq";
    }


    public static String getSearchArticleGroupUrl() {
        return baseHost + "/api240/search/articlegroup";
    }

    public static String getSnsIndexUrl() {
        return baseHost + "/api420/snsindex";
    }
    public static String getBoardListUrl() {
        return baseHost + "/api4/board/listall";
    }

    public static String getGeneralMyArticlesUrl() {
        return baseHost + "/api2/articlegroup/general/my/";
    }

    public static String getActivityListUrl() {
        return baseHost + "/api2/activity/list/";
    }

    public static String getBeautifyListUrl() {
        return baseHost + "/api2/articlegroup/beautify/list/";
    }

    public static String getBeautifyAddUrl() {
        return baseHost + "/api2/articlegroup/beautify/add";
    }

    public static String getBeautifyOperationUrl(long artId) {
        return baseHost + "/api2/articlegroup/beautify/" + artId + "/operation/update";
    }

    public static String getSearchArticleGroupV320Url() {
        return baseHost + "/api320/search/articlegroup";
    }
    public static String getSearchDoctorV320Url() {
        return baseHost + "/api320/search/doctor";
    }
    public static String getSearchHospitalV320Url() {
        return baseHost + "/api320/search/hospital";
    }
    public static String getSearchInjectUrl() {return baseHost + "/api320/search/inject";}
    public static String getSearchEquipUrl() {return baseHost + "/api320/search/equip";}
    public static String getSearchMaterialUrl() {return baseHost + "/api320/search/material";}
    public static String getSearchItemUrl() {return baseHost + "/api320/search/item";}
    public static String getHighlightListUrl() {return baseHost + "/api2/articlegroup/listhighlight/";}
    public static String getHotListUrl() {return baseHost + "/api2/articlegroup/listhot/";}
    public static String getNewestListUrl() {return baseHost + "/api2/articlegroup/listnewest/";}
    public static String getSearchUserUrl() {return baseHost + "/api320/search/user";}
    public static String getSearchAllUrl() {return baseHost + "/api360/search/all";}
    public static String getProductUrl() {return baseHost + "/product";}
    public static String getProductItemUrl(long skuId) {return baseHost + "/product/item/" + skuId;}
    public static String getProductEffectUrl(long skuId) {return baseHost + "/product/effect/" + skuId;}
    public static String getForumTopicUrl(long topicId) {return baseHost + "/forum/topic/" + topicId;}
    public static String getHospitalIntroUrl(long hosId) {return baseHost + "/hospital/intro/" + hosId;}
    public static String getYmzlUrl() {return baseHost + "/api/index/ymzl/";}
    public static String getTopicDetailUrl(long topicId) {return baseHost + "/forum/topic/detail/" + topicId;}
    /**
     * Returns the same string as getMyHomeUrl, but getMyHomepageUrl and getUserHomePageUrl
     * delegate to getMyHomeUrl, not to this method, so editing this one alone leaves them
     * unchanged.
     */
    public static String getUserHomeUrl() {return baseHost + "/api/my/homepage";}

    /**
     * 获取未读消息数
     */
    public static String getUnreadMessageCountUrl() {
        // Built on msgHost, like the websocket URL, so it follows the message host rather than
        // baseHost.
        return msgHost + "/msg/unreadMessage/count";
    }

    public static String getLoginSmsUrl() {return baseHost + "/api/user/loginsms";}
    public static String getLoginCallUrl() {return baseHost + "/api/user/logincall";}
    public static String getCodeLoginUrl() {return baseHost + "/api/user/codeLogin";}

    /**
     * Extends the getProductItemUrl path: for skuId 3 that getter gives baseHost +
     * "/product/item/3" and this one gives ".../product/item/3/stocks".
     */
    public static String getStocksUrl(long skuId) {return baseHost + "/product/item/" + skuId + "/stocks";}
    public static String getProductItemTabsUrl(long skuId) {return baseHost + "/api/product/items/" + skuId + "/tabs";}
    public static String getMyMessageCountUrl() {return baseHost + "/api330/my/message/num";}
    /**
     * These settlement and sub-user paths are declared in the outer class but still use mallHost.
     */
    public static String getMySubOrdersUrl() {return mallHost + "/api/ebiz/dyrs/my/suborders";}
    public static String getSubUsersUrl() {return mallHost + "/api/ebiz/dyrs/my/subusers";}
    public static String getMonthlySettlesUrl() {return mallHost + "/api/ebiz/dyrs/my/monthlysettles";}
    public static String getSettledOrdersUrl() {return mallHost + "/api/ebiz/dyrs/my/settledorders";}
    public static String getMyHomeUrl() {return baseHost + "/api/my/homepage";}

    public static String getAllListItemUrl(long articleId) {return baseHost + "/api2/articlegroup/all/listitem/" + articleId + "/";}
    public static String getHospitalsUrl() {return baseHost + "/api/hospitals";}
    public static String getPrvMsgWebSocketUrl() {
        // Works on a copy so the scheme can be stripped without touching msgHost, which the app id
        // choice below still compares.
        String url = msgHost;
        // 去掉 http/https 协议头，换成 ws
        if (url.startsWith("https")) {
            url = url.substring(5);
        } else if (url.startsWith("http")) {
            url = url.substring(4);
        }
        // msgHost == MSG_HOST compares references. msgHost is only ever assigned from the
        // constants, so this holds exactly after setHostEnvironment(0). Every other environment,
        // including the initial test one, gets the test app id.
        return "ws" + url + "/msg/chat/one2one/websocket?" + "&appid="
                + (msgHost == MSG_HOST ? "YOUR_PROD_APP_ID" : "YOUR_TEST_APP_ID");
    }
    /**
     * The path starts with /mall/ but is built on baseHost, not mallHost.
     */
    public static String getPayResultUrl(String orderNo) {return baseHost + "/mall/order/" + orderNo + "/pay/result";}

    // getters under the names other callers use
    public static String getExperiencesGroupUrl(int page) {return getGroupExperiencesUrl(page);}
    /**
     * Both names resolve through getMyHomeUrl to /api/my/homepage.
     */
    public static String getMyHomepageUrl() {return getMyHomeUrl();}
    public static String getUserHomePageUrl() {return getMyHomeUrl();}
    /**
     * The modify and update names both reach getPersonInfoUpdateUrl, so all three return one path.
     */
    public static String getModifyUserInfoUrl() {return getPersonInfoUpdateUrl();}
    public static String getUpdateUserInfoUrl() {return getPersonInfoUpdateUrl();}
    public static String getProductTabUrl(long itemId) {return getProductItemTabsUrl(itemId);}
    public static String getSearchArticleUrl() {return getSearchArticleGroupUrl();}
    /**
     * Despite the generic name, this is the current user's own article list under
     * /articlegroup/all/my/, with the page appended.
     */
    public static String getArticleListUrl(int page) {return getAllMyArticlesUrl(page);}
    public static String getRecommendAppsUrl(int page) {return getAdAppsUrl(page);}
    public static String getProductWebUrl() {return getProductUrl();}

    // 邀请
    public static String getInviteCodeUrl() {return baseHost + "/api/invite/code";}
    public static String getSubmitInviteCodeUrl() {return baseHost + "/api/invite/submit";}
    /**
     * Paged like the other lists, with the page as the last segment.
     */
    public static String getInvitedFriendsUrl(int page) {return baseHost + "/api/invite/friends/" + page;}

    // 分享页
    public static String getGroupShareUrl(long gid) {return baseHost + "/articlegroup/detail/" + gid;}
    /**
     * Share pages are web paths, not /api ones; groups and single articles differ only in the
     * first segment.
     */
    public static String getArticleShareUrl(long aid) {return baseHost + "/article/detail/" + aid;}

    // 帖子楼层 (older detail screens); the list URLs end with "/" and the caller appends the page
    public static String articleUrl(long aid) {return ShopApiUrls.getArticlesUrl(aid);}
    /**
     * Returns the same string as articleUrl.
     */
    public static String getArticleFloorsUrl(long aid) {return ShopApiUrls.getArticlesUrl(aid);}
    public static String commentUrl(long cid) {return ShopApiUrls.getCommentsUrl(cid);}
    /**
     * Appending a page reproduces getFloorsUrl: floorListUrl(5) + 2 and getFloorsUrl(5, 2) both
     * give baseHost + "/api220/commentbyarticle/5/list/2".
     */
    public static String floorListUrl(long aid) {return baseHost + "/api220/commentbyarticle/" + aid + "/list/";}
    /**
     * Limits the article's comment list to one user by inserting /user/{id}/ before /list/.
     */
    public static String userFloorListUrl(long aid, long userId) {return baseHost + "/api220/commentbyarticle/" + aid + "/user/" + userId + "/list/";}
    /**
     * Appending a page matches getCommentsByParentUrl(cid, page).
     */
    public static String floorRepliesUrl(long cid) {return baseHost + "/api220/commentbyparent/" + cid + "/list/";}
    public static String getFloorsUrl(long aid, int page) {return ShopApiUrls.getCommentsByArticleUrl(aid, page);}
    /**
     * Appends the page to the slash-ended user list: aid 5, userId 9, page 2 gives baseHost +
     * "/api220/commentbyarticle/5/user/9/list/2".
     */
    public static String getOwnerFloorsUrl(long aid, long userId, int page) {return userFloorListUrl(aid, userId) + page;}
    /**
     * Jumps to a floor by id through the skip-by-article path; getFloorUrl returns the same
     * string.
     */
    public static String locateFloorUrl(long aid, long floorId) {return ShopApiUrls.getSkipCommentsByArticleUrl(aid, floorId);}
    public static String getFloorUrl(long aid, long floorId) {return locateFloorUrl(aid, floorId);}
    /**
     * replyUrl and replyFloorUrl are identical and put the comment id where getCommentPublishUrl
     * expects its id.
     */
    public static String replyUrl(long cid) {return ShopApiUrls.getCommentPublishUrl(cid);}
    public static String replyFloorUrl(long cid) {return ShopApiUrls.getCommentPublishUrl(cid);}
    public static String shareUrl() {return getShareUrl();}
    public static String getMyReplyUrl(int page) {return baseHost + "/api/my/replies/" + page;}
    /**
     * The bare group path; the stow and unstow getters in ShopApiUrls append /stow or /unstow to
     * this same prefix.
     */
    public static String groupInfoUrl(long gid) {return baseHost + "/api2/articlegroup/" + gid;}
    /**
     * gid fills the stockId-named slot: gid 4, page 1 gives baseHost +
     * "/api430/articlegroup/4/list/1".
     */
    public static String groupArticlesUrl(long gid, int page) {return ShopApiUrls.getArticleGroupListUrl(gid, page);}
    public static String itemUrl(long itemId) {return baseHost + "/api/items/" + itemId;}
    /**
     * Adds /state to the itemUrl path for the same item id.
     */
    public static String itemStateUrl(long itemId) {return baseHost + "/api/items/" + itemId + "/state";}
    /** The article goes with the diary id in its body. */
    public static String getArticleUrl(long gid) {return getPublishArticleUrl();}
    /**
     * For gid 10 this gives baseHost + "/api2/articlegroup/beautify/10/operation/update".
     */
    public static String getProjectInfoUrl(long gid) {return getBeautifyOperationUrl(gid);}
    public static String getDoctorJoinUrl() {return baseHost + "/api/doctor/join";}

    // 分类文章 (an article area: its head, then its articles a page at a time)
    public static String getAreaUrl(long areaId) {return baseHost + "/api/area/" + areaId;}
    /**
     * The area id comes before the page: area 6, page 2 gives baseHost + "/api/area/6/articles/2",
     * and getAreaUrl(6) is the same path without the articles suffix.
     */
    public static String getAreaArticlesUrl(long areaId, int page) {return baseHost + "/api/area/" + areaId + "/articles/" + page;}
}
