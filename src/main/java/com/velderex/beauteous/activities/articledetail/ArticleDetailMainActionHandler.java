/*
 * Routes taps on the cells of the article group detail screen to navigation, dialogs or presenter
 * calls. handleAction switches on cellTag.type. Most branches read current data from the
 * presenter, locate the tapped object with cellTag.group and sometimes cellTag.index, and act only
 * when its hashCode equals cellTag.hash, so a tap recorded before the data changed is dropped.
 * Targets include user, tag, doctor and hospital pages, image viewers, web and commodity pages,
 * delete confirmations, floor and single-article detail, next-page loading and the follow toggle.
 * The comment, floor-detail and follow branches call requireLogin first and go on only when it
 * returns false.
 */
package com.velderex.beauteous.activities.articledetail;

import android.content.Context;

import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.OperationObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.SearchMapObject;
import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.article.comment.ArticleDetailPresenter;
import com.velderex.beauteous.article.comment.UserRelationPresenter;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ArticleDetailMainActionHandler extends ArticleDetailActionHandler
{
    public ArticleDetailMainActionHandler(CellTag cellTag, ArticleDetailPresenter presenter,
            ArticleDetailActivity activity)
    {
        super(cellTag, presenter, activity);
    }
    
    @Override
    protected void handleAction(CellTag cellTag, UserRelationPresenter presenter,
            ArticleDetailBasicActivity activity)
    {
        // These casts rely on the constructor's parameter types; a presenter or activity of
        // another runtime type would throw ClassCastException.
        ArticleDetailPresenter detailPresenter = (ArticleDetailPresenter) presenter;
        ArticleDetailActivity detailActivity = (ArticleDetailActivity) activity;
        
        switch (cellTag.type)
        {
        // 作者信息
        case 0:
        {
            UserInfoObject userInfo = detailPresenter.getUserInfo();
            // A null user, or a user whose hashCode no longer matches the tag, stops the jump to
            // the profile page.
            if (userInfo == null || userInfo.hashCode() != cellTag.hash)
            {
                return;
            }
            
            SNSForwardController.toUserPage(detailActivity, userInfo);
        }
            break;
        
        // 文章图片
        case 1:
        {
            ArrayList<ArticleObject> articles = detailPresenter.getArticles();
            
            if (articles == null || cellTag.group >= articles.size())
            {
                return;
            }
            
            // group picks the article and index picks the photo. The hash is checked against that
            // one photo, but the viewer receives the whole list opened at index, so the article's
            // other photos are reachable from it.
            ArrayList<PicObject> photos = articles.get(cellTag.group).getPhotoes();
            if (photos == null || cellTag.index >= photos.size()
                    || photos.get(cellTag.index).hashCode() != cellTag.hash)
            {
                return;
            }
            
            BaseForwardController.toShowImages(detailActivity, photos, cellTag.index);
        }
            break;
        
        // 项目条目
        case 2:
        {
            // items stays null when the group, its operation or the item list is missing, so the
            // single null check below covers all three cases.
            ArrayList<ItemObject> items = null;
            ArticleGroupObject articleGroup = detailPresenter.getArticleGroup();
            if (articleGroup != null)
            {
                OperationObject operation = articleGroup.getOperation();
                if (operation != null)
                {
                    items = operation.getItems();
                }
            }
            
            if (items == null || cellTag.group >= items.size())
            {
                return;
            }
            
            ItemObject item = items.get(cellTag.group);
            if (item.hashCode() != cellTag.hash)
            {
                return;
            }
            
            BaseForwardController.toMDLWebActivity(detailActivity, item.getUrl());
        }
            break;
        
        // 删除文章
        case 10:
        {
            ArrayList<ArticleObject> articles = detailPresenter.getArticles();
            
            if (articles == null)
            {
                return;
            }
            
            if (cellTag.group >= articles.size())
            {
                return;
            }
            
            ArticleObject currArticle = articles.get(cellTag.group);
            if (currArticle.hashCode() != cellTag.hash)
            {
                // 防止评论发生变化后偏移导致的问题
                return;
            }
            
            detailActivity.confirmDeleteArticle(articles.get(cellTag.group));
        }
            break;
        
        // 标签
        case 28:
        {
            ArrayList<TagObject> tags = detailPresenter.getTags();
            
            if (tags == null || cellTag.group >= tags.size())
            {
                return;
            }
            
            TagObject tag = tags.get(cellTag.group);
            if (tag.hashCode() != cellTag.hash)
            {
                // 防止评论发生变化后偏移导致的问题
                return;
            }
            
            // The analytics event fires only after the tag passes the hash check, so stale taps
            // are not counted.
            AnalyticsHelper.trackEvent(detailActivity, "beauty_item");
            SNSForwardController.toTagDetail(detailActivity, tag);
        }
            break;
        
        // 删除评论
        case 7:
        {
            ArrayList<CommentObject> comments = detailPresenter.getComments();
            if (comments == null || cellTag.group >= comments.size())
            {
                return;
            }
            
            CommentObject comment = comments.get(cellTag.group);
            if (comment.hashCode() != cellTag.hash)
            {
                return;
            }
            
            detailActivity.confirmDeleteComment(comment);
        }
            break;
        
        // 浏览同类商品
        case 8:
        {
            // Group types 1 and 3 log different event names. Any other type, or a missing group,
            // logs nothing, but the search page still opens.
            ArticleGroupObject articleGroup = detailPresenter.getArticleGroup();
            if (articleGroup != null)
            {
                if (articleGroup.getType() == 1)
                {
                    AnalyticsHelper.trackEvent(detailActivity, "beauty_stock_list");
                }
                else if (articleGroup.getType() == 3)
                {
                    AnalyticsHelper.trackEvent(detailActivity, "Ordinary_stock_list");
                }
            }
            
            // The casts give null a declared type, which fixes which openSearchCommodity signature
            // the call binds to.
            DeepLinkRouter.openSearchCommodity((Context) detailActivity, (SearchMapObject) null);
        }
            break;
        
        // 文章评论
        case 9:
        {
            // A true result from requireLogin ends the branch before any data is read.
            if (AppHelper
                    .requireLogin(detailActivity, detailActivity.getString(R.string.not_login_tip_comment)))
            {
                return;
            }
            
            ArrayList<ArticleObject> articles = detailPresenter.getArticles();
            ArticleGroupObject articleGroup = detailPresenter.getArticleGroup();
            
            if (articles == null || cellTag.group >= articles.size())
            {
                return;
            }
            
            // Before navigation, the article gets the group's user and a new ArticleGroupObject
            // carrying only the gid, highlight flag, both titles, operation and tags. Every other
            // group field stays at the ArticleGroupObject defaults.
            ArticleObject currArticle = articles.get(cellTag.group);
            currArticle.setUser(articleGroup.getUser());
            
            ArticleGroupObject temp = new ArticleGroupObject();
            temp.setGid(articleGroup.getGid());
            temp.setIshighlight(articleGroup.getIshighlight());
            temp.setTitle(articleGroup.getTitle());
            temp.setOtitle(articleGroup.getOtitle());
            temp.setOperation(articleGroup.getOperation());
            temp.setTags(articleGroup.getTags());
            
            currArticle.setArticleGroup(temp);
            
            if (currArticle.hashCode() != cellTag.hash)
            {
                // 防止评论发生变化后偏移导致的问题
                return;
            }
            
            SNSForwardController.toArticleSingleDetail(detailActivity, currArticle, true);
        }
            break;
        
        // 编辑项目信息
        case 15:
        {
            ArticleGroupObject articleGroup = detailPresenter.getArticleGroup();
            
            SNSForwardController.toEditProjectInfo(detailActivity, 10211,
                    articleGroup, true);
        }
            break;
        
        // 评论图片
        case 16:
        {
            ArrayList<CommentObject> comments = detailPresenter.getComments();
            if (comments == null || cellTag.group >= comments.size())
            {
                return;
            }
            
            // This is the same two-level lookup as the article photo branch, but over the comment
            // list. The viewer gets all of that comment's photos, opened at index.
            ArrayList<PicObject> photoes = comments.get(cellTag.group).getPhotoes();
            if (photoes == null || cellTag.index >= photoes.size()
                    || photoes.get(cellTag.index).hashCode() != cellTag.hash)
            {
                return;
            }
            
            BaseForwardController.toShowImages(detailActivity, photoes, cellTag.index);
        }
            break;
        
        // 医生信息
        case 26:
        {
            // The doctor is reached through the group and its operation. A null doctor or a hash
            // mismatch returns without navigating.
            DoctorPageObject doctor = detailPresenter.getArticleGroup().getOperation().getDoctor();
            if (doctor == null || cellTag.hash != doctor.hashCode())
            {
                // 防止评论发生变化后偏移导致的问题
                return;
            }
            
            // toUserPage receives a new UserInfoObject carrying just the doctor's id and type 3.
            // The hospital branch below uses the same route with type 2.
            UserInfoObject userInfo = new UserInfoObject();
            userInfo.setUserid(doctor.getDoctorId());
            userInfo.setType(3);
            SNSForwardController.toUserPage(detailActivity, userInfo);
        }
            break;
        
        // 医院信息
        case 27:
        {
            HospitalPageObject hospital = detailPresenter.getArticleGroup().getOperation()
                    .getHospital();
            if (hospital == null || cellTag.hash != hospital.hashCode())
            {
                // 防止评论发生变化后偏移导致的问题
                return;
            }
            
            UserInfoObject userInfo = new UserInfoObject();
            userInfo.setUserid(hospital.getHospitalId());
            userInfo.setType(2);
            SNSForwardController.toUserPage(detailActivity, userInfo);
        }
            break;
        
        // 商品信息
        case 31:
        {
            // Only the operation and its stock are null-checked. The hash is compared against the
            // commodity, and the commodity's stock id opens the detail page.
            OperationObject operation = detailPresenter.getArticleGroup().getOperation();
            if (operation == null)
            {
                return;
            }

            CommodityObject commodity = operation.getStock();
            if (commodity == null || commodity.hashCode() != cellTag.hash)
            {
                // 防止评论发生变化后偏移导致的问题
                return;
            }
            DeepLinkRouter.openCommodityDetail(detailActivity, commodity.getStockId());
        }
            break;
        
        // 评论引用的文章组
        case 18:
        {
            ArrayList<CommentObject> comments = detailPresenter.getComments();
            if (comments == null || cellTag.group >= comments.size())
            {
                return;
            }
            
            CommentObject comment = comments.get(cellTag.group);
            if (comment.hashCode() != cellTag.hash)
            {
                // 防止评论发生变化后偏移导致的问题
                return;
            }
            
            // The hash check covers the comment itself; navigation uses the gid of the article
            // group that comment refers to.
            SNSForwardController.toArticleGroupDetails(detailActivity, comment.getReferArticleGroup()
                    .getGid());
        }
            break;
        
        // 查看全部评论
        case 6:
        {
            // This cell is not tied to one row, so there is no hash check; the comment list opens
            // for the current group's gid.
            SNSForwardController.toArticleGroupCommentList(detailActivity, detailPresenter
                    .getArticleGroup().getGid());
        }
            break;
        
        // 楼层详情
        case 5:
        {
            if (AppHelper
                    .requireLogin(detailActivity, detailActivity.getString(R.string.not_login_tip_comment)))
            {
                return;
            }
            
            ArrayList<CommentObject> comments = detailPresenter.getComments();
            if (comments == null || cellTag.group >= comments.size())
            {
                return;
            }

            CommentObject comment = comments.get(cellTag.group);
            if (comment.hashCode() != cellTag.hash)
            {
                // 防止评论改变后，因为哈希不一致倒导闪退的问题
                return;
            }
            
            // The floor screen receives a new CommentObject copying the id, user, comment count,
            // content, creation time, floor, referenced group and photos. Fields not copied, such
            // as sub-comments, keep the defaults of a fresh object.
            CommentObject temp = new CommentObject();
            temp.setCid(comment.getCid());
            temp.setUser(comment.getUser());
            temp.setCommentNum(comment.getCommentNum());
            temp.setContent(comment.getContent());
            temp.setCreateTime(comment.getCreateTime());
            temp.setFloor(comment.getFloor());
            temp.setReferArticleGroup(comment.getReferArticleGroup());
            temp.setPhotoes(comment.getPhotoes());
            
            SNSForwardController.toArticleFloorDetail(detailActivity, temp, true);
        }
            break;
        
        // 术前图片列表
        case 17:
        {
            // In this branch group indexes the before-photo list directly, unlike the article
            // branches, where it picks an article.
            ArrayList<PicObject> beforePhotos = detailPresenter.getBeforePhotos();
            if (beforePhotos == null || cellTag.group >= beforePhotos.size())
            {
                return;
            }
            
            // When the group has its own before photo, the hash is checked against that photo;
            // otherwise it is checked against the list entry at group. Either way the viewer gets
            // the full list opened at group.
            PicObject commonBeforePhoto = detailPresenter.getArticleGroup().getBeforePhoto();
            commonBeforePhoto = commonBeforePhoto == null ? beforePhotos.get(cellTag.group)
                    : commonBeforePhoto;
            if (commonBeforePhoto.hashCode() != cellTag.hash)
            {
                return;
            }
            
            BaseForwardController.toShowImagesFromBeautify(detailActivity, beforePhotos, cellTag.group);
        }
            break;
        
        // 默认术前图片
        case 29:
        {
            ArticleGroupObject articleGroup = detailPresenter.getArticleGroup();
            if (articleGroup == null)
            {
                return;
            }

            // The single default before photo is wrapped in a one-element list so the shared
            // viewer can show it at position 0.
            PicObject commonBeforePhoto = articleGroup.getOperation().getDefaultBeforePhoto();
            if (commonBeforePhoto == null || cellTag.hash != commonBeforePhoto.hashCode())
            {
                return;
            }
            
            ArrayList<PicObject> objs = new ArrayList<PicObject>();
            objs.add(commonBeforePhoto);
            BaseForwardController.toShowImages(detailActivity, objs, 0);
        }
            break;
        
        // 术后图片列表
        case 30:
        {
            OperationObject operation = detailPresenter.getArticleGroup().getOperation();
            if (operation == null)
            {
                return;
            }
            
            ArrayList<PicObject> afterPhotoes = operation.getAfterPhotoes();
            // Here the hash belongs to the whole after-photo list. An ArrayList's hashCode is
            // built from its elements' hashCodes, so adding, removing or altering a photo makes
            // the tag stale. The viewer always opens at position 0.
            if (afterPhotoes == null || afterPhotoes.hashCode() != cellTag.hash)
            {
                return;
            }
            
            BaseForwardController.toShowImagesFromBeautify(detailActivity, afterPhotoes, 0);
            
        }
            break;
        
        // 评论者主页
        case 3:
        {
            ArrayList<CommentObject> comments = detailPresenter.getComments();
            if (comments == null || cellTag.group >= comments.size())
            {
                return;
            }
            
            CommentObject parentComment = comments.get(cellTag.group);
            if (parentComment.hashCode() != cellTag.hash)
            {
                // 防止评论删除后，因为hash不匹配造成的闪退
                return;
            }
            
            // The commenter's own user object is passed to the profile page, unlike the doctor and
            // hospital branches, which build a new one.
            SNSForwardController.toUserPage(detailActivity, parentComment.getUser());
        }
            break;
        
        // 加载下一页评论
        case 20:
        {
            // This branch checks no tag data; paging is left entirely to the presenter.
            detailPresenter.loadNextPage();
        }
            break;
            
        // 关注用户
        case 32:
        {
            // Follow goes ahead only when requireLogin returns false. The loading dialog shows
            // first, then the presenter toggles the follow state and hides it on the reply.
            if (!AppHelper.requireLogin(detailActivity, detailActivity.getString(R.string.not_login_tip_follow_user)))
            {
                detailActivity.showLoading();
                detailPresenter.toggleFollow();
            }
        }
        break;
        }
    }
}
