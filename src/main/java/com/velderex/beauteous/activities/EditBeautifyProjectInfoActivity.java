/*
 * Opens the project-info editor for the article group passed in the intent, and closes at once if
 * none was passed. On first creation it builds an EditProjectInfoFragment carrying the group and
 * the from-article-group flag. When the fragment manager already holds one under the same tag, as
 * after recreation, that instance is shown instead of a new one.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.fragments.EditProjectInfoFragment;
import com.qiyukf.unicorn.R;

/**
 * 用于编辑项目信息页面
 */
public class EditBeautifyProjectInfoActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_project_info);
		ArticleGroupObject group = (ArticleGroupObject) getIntent().getSerializableExtra("KEY_ARTICLE_GROUP");
		if (group == null)
		{
			finish();
			return;
		}
		FragmentManager fm = getSupportFragmentManager();
		EditProjectInfoFragment fragment = (EditProjectInfoFragment) fm.findFragmentByTag(EditProjectInfoFragment.getFragmentTag());
		//处理fragment切换
		if (fragment == null)
		{
			fragment = new EditProjectInfoFragment();
			Bundle args = new Bundle();
			args.putSerializable("KEY_ARTICLE_GROUP", group);
			args.putBoolean("KEY_FROM_ARTICLE_GROUP", getIntent().getBooleanExtra("KEY_FROM_ARTICLE_GROUP", false));
			fragment.setArguments(args);
			fm.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
					.replace(R.id.frame_content, fragment, EditProjectInfoFragment.getFragmentTag()).commitAllowingStateLoss();
		}
		else
		{
			// The existing fragment keeps the arguments it was created with, so the current
			// intent's values are not applied to it.
			fm.beginTransaction().show(fragment).commitAllowingStateLoss();
		}
	}
}
