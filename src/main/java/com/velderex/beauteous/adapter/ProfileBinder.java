/*
 * Fills a shared BlockViews row with a user, hospital or doctor profile: a one-line info text, a
 * square cover a third of the screen wide, a highlighted title, an approval icon and the click
 * tag. Titles built by AppUtils.buildHighlightText are kept in a SpannedCache keyed by the title's
 * hash, so binding the same name again reuses the styled text. The screen size is read once in the
 * constructor, and each bind method returns early on a null profile.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.text.Spanned;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.SpannedCache;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.utils.AppUtils;

import org.apache.http.util.TextUtils;

public class ProfileBinder {
	protected Context context;
	/**
	 * Rows get this listener and their tag only while it is non-null.
	 */
	protected View.OnClickListener clickListener;
	public Point screenSize = new Point();
	protected SpannedCache spannedCache;

	/**
	 * Reads the default display's size in pixels into screenSize, and cover sizes come from its
	 * width.
	 */
	public ProfileBinder(Context con, SpannedCache spannedCache) {
		this.context = con;
		this.spannedCache = spannedCache;
		screenSize = new Point();
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getSize(screenSize);
	}

	public void bindUser(BlockViews holder, UserInfoObject user, ActionTag tag) {
		if (user == null) {
			return;
		}
		String title = user.getNickname();
		int level = 0;

		// Province and city are joined by AppUtils.joinUnlessContained, and an empty result hides
		// the info text.
		String location = AppUtils.joinUnlessContained(user.getProvince(), user.getCity());

		StringBuffer priceBuilder = new StringBuffer();
		priceBuilder.append(location);

		if (!TextUtils.isEmpty(priceBuilder)) {
			holder.priceText.setVisibility(View.VISIBLE);
			holder.priceText.setText(priceBuilder);
		} else {
			holder.priceText.setVisibility(View.GONE);
		}

		// The cache is keyed by hash, so a hit is checked against the title text; two names with
		// equal hashes rebuild and replace each other's entry. The title must be non-null or
		// hashCode throws.
		int titleHash = title.hashCode();
		Spanned highlighted = spannedCache.getSpanned(titleHash);
		if (highlighted == null || !title.equals(highlighted.toString())) {
			highlighted = AppUtils.buildHighlightText(context, title);
			spannedCache.putSpanned(titleHash, highlighted);
		}
		holder.title.setText(highlighted);

		// The cover is square at one third of the screen width, for example 360 by 360 pixels on a
		// screen 1080 pixels wide.
		holder.cover.setImageSize(screenSize.x / 3, screenSize.x / 3);
		holder.cover.loadUri(user.getHeadUrl());

		level = user.getLevel();

		if (user.getApprove() != 0) {
			holder.leftIcon.setVisibility(View.VISIBLE);

			int icon = -1;
			icon = AppHelper.getUserTypeIcon(user.getType(), user.getApprove());

			// An icon of -1 leaves the previous image in place while the icon stays visible.
			if (icon != -1) {
				holder.leftIcon.setImageResource(icon);
			}

		} else {

			holder.leftIcon.setVisibility(View.GONE);
		}
		// The level icon is shown for every user, level 0 included.
		holder.rightIcon.setVisibility(View.VISIBLE);
		holder.rightIcon.setImageResource(AppHelper.getLevelIcon(level));
		// Without a listener, the container keeps any tag and listener set earlier.
		if (clickListener != null) {
			holder.container.setTag(tag);
			holder.container.setOnClickListener(clickListener);
		}
		holder.summaryText.setVisibility(View.GONE);
	}

	public void bindHospital(BlockViews holder, HospitalPageObject hospital, ActionTag tag) {
		if (hospital == null) {
			return;
		}
		String title = hospital.getHospitalName();

		String price = hospital.getType();

		if (!TextUtils.isEmpty(price)) {
			holder.priceText.setVisibility(View.VISIBLE);
			holder.priceText.setText(price);
		} else {
			holder.priceText.setVisibility(View.GONE);
		}

		holder.cover.setImageSize(screenSize.x / 3, screenSize.x / 3);
		holder.cover.loadUri(hospital.getHeadUrl());

		int titleHash = title.hashCode();
		Spanned highlighted = spannedCache.getSpanned(titleHash);
		if (highlighted == null || !title.equals(highlighted.toString())) {
			highlighted = AppUtils.buildHighlightText(context, title);
			spannedCache.putSpanned(titleHash, highlighted);
		}
		holder.title.setText(highlighted);

		if (hospital.getApprove() != 0) {
			holder.leftIcon.setVisibility(View.VISIBLE);
			// Hospitals pass user type 2 to get the approval icon, and doctors below pass 3.
			int icon = AppHelper.getUserTypeIcon(2, hospital.getApprove());
			if (icon != -1) {
				holder.leftIcon.setImageResource(icon);
			}
		} else {
			holder.leftIcon.setVisibility(View.GONE);
		}

		holder.summaryText.setVisibility(View.GONE);
		if (clickListener != null) {
			holder.container.setTag(tag);
			holder.container.setOnClickListener(clickListener);
		}
		holder.summaryText.setVisibility(View.GONE);
	}

	public void bindDoctor(BlockViews holder, DoctorPageObject doctor, ActionTag tag, Boolean needCaseNum) {
		if (doctor == null) {
			return;
		}
		String title = doctor.getDoctorName();
		String summary = null;

		StringBuffer infoBuffer = new StringBuffer();
		String position = doctor.getPosition();
		String hospital = doctor.getHospitalName();

		// Position and hospital are joined with a full-width comma: "Chief" and "City Hospital"
		// give "Chief，City Hospital", and if only one is present it stands alone.
		if (!TextUtils.isEmpty(position)) {
			infoBuffer.append(position);
		}
		if (!TextUtils.isEmpty(hospital)) {
			if (infoBuffer.length() > 0) {
				infoBuffer.append("，");
			}
			infoBuffer.append(hospital);
		}

		summary = infoBuffer.toString();

		if (!TextUtils.isEmpty(summary)) {
			holder.priceText.setVisibility(View.VISIBLE);
			holder.priceText.setText(summary);
		} else {
			holder.priceText.setVisibility(View.GONE);
		}

		holder.cover.setImageSize(screenSize.x / 3, screenSize.x / 3);
		holder.cover.loadUri(doctor.getHeadUrl());

		int titleHash = title.hashCode();
		Spanned highlighted = spannedCache.getSpanned(titleHash);
		if (highlighted == null || !title.equals(highlighted.toString())) {
			highlighted = AppUtils.buildHighlightText(context, title);
			spannedCache.putSpanned(titleHash, highlighted);
		}
		holder.title.setText(highlighted);
		if (doctor.getApprove() != 0) {
			holder.leftIcon.setVisibility(View.VISIBLE);
			int icon = AppHelper.getUserTypeIcon(3, doctor.getApprove());
			if (icon != -1) {
				holder.leftIcon.setImageResource(icon);
			}
		} else {
			holder.leftIcon.setVisibility(View.GONE);
		}

		if (clickListener != null) {
			holder.container.setTag(tag);
			holder.container.setOnClickListener(clickListener);
		}

		// needCaseNum is unboxed here, so it must not be null; the case count comes from the
		// doctor's number record.
		if (needCaseNum) {
			holder.summaryText.setVisibility(View.VISIBLE);
			holder.summaryText.setText(context.getString(R.string.profile_doctor_case_count, doctor.getDoctorNum().getCaseNum()));

		} else {
			holder.summaryText.setVisibility(View.GONE);
		}
	}

}
