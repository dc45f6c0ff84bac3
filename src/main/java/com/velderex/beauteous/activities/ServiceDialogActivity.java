/*
 * Hosts five small modal screens in one activity, picked by the integer dialog type in the
 * launching intent: a special-service card, a contact sheet, a favor card, a coupon list and a
 * newcomer tip with a phone-entry fragment. onCreate reads the type and hands off to one show
 * method, which reads its own intent extra or stored preference and sets its layout. The
 * special-service and favor cards share setupDialogView for their layout, button wiring and height
 * cap. onBackPressed reads the same stored type to choose the exit: a slide down for contacts,
 * nothing for the tip, and a fade for the rest.
 */
package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.controllers.NewerPopupManager;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.ecommerce.ContactObject;
import com.velderex.beauteous.datamodels.ecommerce.CouponObject;
import com.velderex.beauteous.datamodels.ecommerce.FavorItemObject;
import com.velderex.beauteous.datamodels.ecommerce.SpecialServiceObject;
import com.velderex.beauteous.coupon.CouponRenderer;
import com.velderex.beauteous.response.CouponGotContent;
import com.velderex.beauteous.response.CouponGotResponse;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.AnimatorEndListener;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ServiceDialogActivity extends BaseActivity {
	
	/**
	 * Set in onCreate before any show method runs and read again by onBackPressed. Values 0 to 4
	 * select a screen; -1 means the extra was missing.
	 */
	int dialogType;
	
	protected void showSpecialService(){
		setupDialogView();
		
		SpecialServiceObject spo=(SpecialServiceObject)getIntent().
				getSerializableExtra("KEY_SP_SERVICE");
		
		ImageView image = (ImageView)findViewById(R.id.image);
		View imageBg=findViewById(R.id.image_bg);
		// The icon and its round background are fixed for this type; only the two texts come from
		// the extra.
		image.setImageResource(R.drawable.ic_hd_service_lightblue);
		imageBg.setBackgroundResource(R.drawable.cycle_4b9bf2);
		
		TextView title=(TextView)findViewById(R.id.text_title);
		TextView brief=(TextView)findViewById(R.id.text_brief);
		title.setText(spo.getTitle());
		brief.setText(spo.getDesc());
	}

	@Override
	public void onBackPressed() {
		// the newer tip can only be closed with its cancel button
		if(dialogType==4) return;
		// The contact panel moves down by its own height and the activity finishes only when that
		// animation ends, then plays a fade. If setting up the animation throws, it finishes at
		// once without the fade.
		if(dialogType==1){
			final View container=findViewById(R.id.masker);
			// With no masker view in the layout, the back key does nothing here and the screen
			// stays open.
			if(container!=null){
				try {
					container.animate()
					.setStartDelay(0)
					.translationY(container.getHeight())
					.setListener(new AnimatorEndListener() {
						@Override
						public void onAnimationEnd(Animator animation) {
							finish();
							overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					finish();
				}
			}
			
		}else{
			// Every other type closes the normal way, with the default transition replaced by a
			// fade.
			super.onBackPressed();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SystemUtils2.enableImmersiveStatusBar(this);
		
		// -1 is the fallback when the extra is absent, and the activity then closes before any
		// layout is set. A type outside 0 to 4 matches no case, so no content view is set.
		dialogType=getIntent().getIntExtra("KEY_DIALOG_TYPE", -1);
		if(dialogType==-1){
			finish();
			return;
		}
		
		switch(dialogType){
		case 0:
			showSpecialService();
			break;
			
		case 1:
			showConsultContacts();
			break;
			
		case 2:
			showFavorItem();
			break;
			
		case 3:
			showCouponDialog();
			break;
			
		case 4:
			showNewerTip();
			break;
		}
	}
	
	/**
	 * Sets the shared card layout and wires the close and center buttons to onBackPressed, so they
	 * leave by the same path as the back key.
	 */
	protected void setupDialogView(){
		setContentView(R.layout.activity_service_dialog);
		findViewById(R.id.close).setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				onBackPressed();
			}
		});
		// An empty listener takes taps on the masker, so tapping outside the card does not close
		// it.
		findViewById(R.id.masker).setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				
			}
		});
		
		final View container=findViewById(R.id.container);
		final View limitView=findViewById(R.id.scrollview);
		findViewById(R.id.btn_center).setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				onBackPressed();
			}
		});
		
		// cap the scroll area once the content is taller than 325dp
		limitView.post(new Runnable() {
			
			@Override
			public void run() {
				// This check is posted so it runs after the first layout pass, when the container
				// has a measured height. Content taller than 325dp fixes the scroll view at 325dp
				// and makes it scroll; shorter content keeps its own height. For example, content
				// that measures 400dp gets a 325dp scroll area.
				if(container.getMeasuredHeight()>SystemUtils2.dpToPx(getContext(), 325)){
					ViewGroup.LayoutParams lp = limitView.getLayoutParams();
					if(lp!=null){
						lp.height = SystemUtils2.dpToPx(getContext(), 325);;
					}
				}
			}
		});
	}
	
	/**
	 * Builds the contact sheet from the parcelable list extra. A null list closes the screen
	 * before any layout is set.
	 */
	protected void showConsultContacts(){
		@SuppressWarnings("unchecked")
		ArrayList<ContactObject> contacts=getIntent().getParcelableArrayListExtra("KEY_CONSULT_MDL");
		if(contacts==null){
			finish();
			return;
		}
		
		setContentView(R.layout.activity_consult_mdl);
		final LinearLayout container=(LinearLayout) findViewById(R.id.masker);
		
		for(final ContactObject c:contacts){
			int type=c.getType();
			// Only types 0, 1 and 3 get a row, and any other type is skipped. Type 0 shows the
			// phone icon, and types 1 and 3 show the other icon.
			switch(type){
			case 0:
			case 1:
			case 3:
				break;
			default:
				continue;
			}
			View layout=getLayoutInflater().inflate(R.layout.row_consult_mdl, container, false);
			ImageView icon=(ImageView) layout.findViewById(R.id.img_contact);
			TextView title=(TextView) layout.findViewById(R.id.text_title);
			TextView summary=(TextView) layout.findViewById(R.id.text_summary);
			TextView time=(TextView) layout.findViewById(R.id.text_time);
			icon.setImageResource(type==0?R.drawable.ic_contact_phone : R.drawable.ic_contact_qq);
			title.setText(c.getTitle());
			summary.setText(c.getSummary());
			// The service-time line is hidden when that text is null or empty.
			if(!TextUtils.isEmpty(c.getServiceTime())){
				time.setVisibility(View.VISIBLE);
				time.setText(c.getServiceTime());
			}else{
				time.setVisibility(View.GONE);
			}
			// Tapping a row's icon returns that contact to the caller under the key "contact" with
			// RESULT_OK. It then leaves through onBackPressed, so the slide-down plays before the
			// activity finishes.
			icon.setOnClickListener(new SafeClickListener() {
				@Override
				public void onSafeClick(View v) {
					Intent data = new Intent();
					Bundle extras = new Bundle();
					extras.putParcelable("contact", c);
					data.putExtras(extras);
					setResult(RESULT_OK, data);
					onBackPressed();
				}
			});
			container.addView(layout);
			
			// A 2px divider follows every row, the last one included.
			View line=new View(getContext());
			line.setBackgroundColor(0xffe7e7e7);
			container.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
		}
		
		findViewById(R.id.close).setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				onBackPressed();
			}
		});
		findViewById(R.id.masker).setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				
			}
		});
		
		// slide the contact list in from below
		container.measure(View.MeasureSpec.makeMeasureSpec(screenConfig.x, View.MeasureSpec.EXACTLY),0);
		// The panel is measured at screen width with a height spec of 0, which is an unspecified
		// spec, so its full height is known before layout. It starts shifted down by that height
		// and animates back to 0 after a 350 ms delay.
		container.setTranslationY(container.getMeasuredHeight());
		container.animate().setStartDelay(350).translationY(0);
	}
	
	/**
	 * Each failed check (no stored JSON, a response that is not ok, zero rows, or a null or empty
	 * list) leaves through onBackPressed before any layout is set.
	 */
	protected void showCouponDialog(){
		SharedPreferences sp=getContext().getSharedPreferences("ecommerce_sp", 0);
		String json=sp.getString("KEY_COUPON_INFO", null);
		if(TextUtils.isEmpty(json)){
			onBackPressed();
			return;
		}
		
		CouponGotResponse response = com.velderex.beauteous.json.AppUtils.fromJson(json, CouponGotResponse.class);
		if(!response.isOk()){
			onBackPressed();
			return;
		}
		
		CouponGotContent content = response.getObj();
		if(content.getTotalRows()<=0){
			onBackPressed();
			return;
		}

		ArrayList<CouponObject> coupons = content.getListData();
		if(coupons==null||coupons.isEmpty()){
			onBackPressed();
			return;
		}
		
		setContentView(R.layout.activity_got_coupon);
		
		ImageView header=(ImageView)findViewById(R.id.img_header);
		ImageView footer=(ImageView)findViewById(R.id.img_footer);
		// The header and footer are scaled to the screen width minus 40dp, and each keeps its
		// drawable's aspect ratio in integer math. For example, a 300x100 drawable with a 960px
		// target width gets a height of 960*100/300 = 320.
		int originH=header.getDrawable().getIntrinsicHeight();
		int originW=header.getDrawable().getIntrinsicWidth();
		int desireW=screenConfig.x - SystemUtils2.dpToPx(this, 40);
		int desireH=desireW*originH/originW;
		ViewGroup.LayoutParams headerParams=header.getLayoutParams();
		if(headerParams!=null){
			headerParams.height=desireH;
			headerParams.width=desireW;
		}
		
		originH=footer.getDrawable().getIntrinsicHeight();
		originW=footer.getDrawable().getIntrinsicWidth();
		// The footer reuses the header's target width, so both images come out the same width.
		desireH=desireW*originH/originW;
		ViewGroup.LayoutParams footerParams=footer.getLayoutParams();
		if(footerParams!=null){
			footerParams.height=desireH;
			footerParams.width=desireW;
		}
		
		TextView text_total_rows=(TextView)findViewById(R.id.text_total_rows);
		TextView text_total_bills=(TextView)findViewById(R.id.text_total_bills);
		
		text_total_rows.setText(getString(R.string.str_got_coupons, content.getTotalRows()));
		text_total_bills.setText(getString(R.string.str_got_coupons_bills, content.getTotalBills()));
		
        LinearLayout container=(LinearLayout)findViewById(R.id.coupon_container);
        CouponRenderer renderer=new CouponRenderer(this);
        // One renderer serves every coupon. Each view comes from getDefaultView and is bound right
        // away, before the next view is made, then added in list order.
        for(CouponObject co:coupons)
        {
        	View cv=renderer.getDefaultView(null, container);
        	renderer.bindCoupon(co);
        	container.addView(cv);
        }
        
        // Unlike the card dialogs, a tap on the masker here closes the screen.
        findViewById(R.id.masker).setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				onBackPressed();
			}
		});
        findViewById(R.id.img_close).setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				onBackPressed();
			}
		});
        findViewById(R.id.btn_look_up).setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				// Opens the coupon list and finishes directly, so the fade transition used by the
				// other exits does not play.
				ECForwardController.toMyCouponList(getContext());
				finish();
			}
		});
        
        // the coupon info is shown only once
        sp=getContext().getSharedPreferences("ecommerce_sp", 0);
        // Once the key is removed, a later launch finds no JSON and leaves at the first check.
        SharedPreferences.Editor e=sp.edit();
        e.remove("KEY_COUPON_INFO");
        e.commit();
	}
	
	protected void showFavorItem(){
		setupDialogView();
		
		FavorItemObject fio=(FavorItemObject)getIntent().
				getSerializableExtra("KEY_FAVOR");
		
		ImageView image = (ImageView)findViewById(R.id.image);
		View imageBg=findViewById(R.id.image_bg);
		 
		// The favor type sets the icon and background: types 1 and 3 set both, type 4 sets only
		// the background and keeps the layout's icon, and any other type keeps both defaults.
		if(fio.getType()==1){
			image.setImageResource(R.drawable.ic_service_orange);
			imageBg.setBackgroundResource(R.drawable.cycle_e8714f);
		}else
		if(fio.getType()==3){
			image.setImageResource(R.drawable.ic_favor_ym);
			imageBg.setBackgroundResource(R.drawable.cycle_48cb9f);
		}else
		if(fio.getType() == 4) {
			imageBg.setBackgroundResource(R.drawable.cycle_e8714f);
		}
		
		TextView title=(TextView)findViewById(R.id.text_title);
		TextView brief=(TextView)findViewById(R.id.text_brief);
		title.setText(fio.getContent());
		brief.setText(fio.getDetail());
	}
	
	protected void showNewerTip()
	{
		BlockItemObject bio = (BlockItemObject)getIntent().getSerializableExtra("KEY_NEWER_TIP_OBJ");
		if(bio==null)
		{
			finish();
			return;
		}
		
		NewerPopupManager manager=NewerPopupManager.getInstance(this);
		
		BlockItemObject obj=manager.getCachedTip();
		
		// disableEcPopup is called only when the tip shown here has the same id as the manager's
		// cached tip. A missing or different cached tip leaves the manager as it is.
		if(obj!=null&&obj.getLiId()==bio.getLiId())
		{
			manager.disableEcPopup();
		}
		
		setContentView(R.layout.activity_newer_tip);
		
		findViewById(R.id.btn_cancel).setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				// This button is the only user exit from the tip, since onBackPressed ignores the
				// back key for type 4.
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
		
		MDLDraweeView phc=(MDLDraweeView)findViewById(R.id.image);
		PicObject pic = bio.getCover();
		int bitmapW=screenConfig.x - SystemUtils2.dpToPx(getContext(), 50);
		// The image is the screen width minus 50dp wide, and its height keeps the cover's aspect
		// ratio in integer math. For example, a 600x300 cover with a 930px width gets 930*300/600
		// = 465.
		int bitmapH=bitmapW * pic.getH()/pic.getW();
		ViewGroup.LayoutParams lp=phc.getLayoutParams();
		if(lp!=null){
			lp.width=bitmapW;
			lp.height=bitmapH;
		}
		
		phc.setImageSize(bitmapW, bitmapH);
		
        // The cover is loaded through a file URI built from the path that NewerPopupManager
        // returns for the cover URL.
        String path = BitmapUtil.toFileUri(NewerPopupManager.getImagePath(getContext(), pic.getUrl()));
        float radius = SystemUtils2.dpToPx(getContext(), 10);
        // round only the two top corners
        RoundingParams rd = new RoundingParams();
        rd.setCornersRadii(radius,radius,0,0);
        phc.loadImage(path,rd);
        
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = null;
        // the phone input fragment is looked up by reflection
        try {
			Class clazz = Class.forName("com.velderex.beauteous.fragments.NewComerInputPhoneFragment");
			Method md = clazz.getMethod("getInstance", BlockItemObject.class);
			Object invokeObj = md.invoke(clazz, bio);
			if(invokeObj instanceof Fragment)
			{
				fragment = (Fragment)invokeObj;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Any failure leaves fragment null: the class or method not found, a throw from
        // getInstance, or a result that is not a support Fragment. The tip then closes instead of
        // showing without its phone form.
        if(fragment != null)
        {
        	FragmentTransaction transaction = fm.beginTransaction();
        	// commitAllowingStateLoss lets the replace go ahead even if the activity state has
        	// already been saved.
        	transaction.replace(R.id.fl_phone_container, fragment).commitAllowingStateLoss();;
        }
        else
        {
        	finish();
        }
	}
}
