/*
 * Holds one contact entry (a type, several texts, a telephone, a weixin and a service user) and
 * can travel both as a Serializable and as a Parcelable. On the parcel path, writeToParcel writes
 * the fields and the Parcel constructor, called by CREATOR, reads them back. Both must use the
 * same field order, since a Parcel carries no field names. The service user rides inside the
 * parcel as a Serializable, so UserInfoObject has to be serializable for writeToParcel to succeed
 * with a non-null service.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import android.os.Parcel;
import android.os.Parcelable;

import com.velderex.beauteous.datamodels.UserInfoObject;

import java.io.Serializable;

/**
 * A way to contact the shop or service: phone, WeChat or an in-app service user, by type.
 * Parcelable, as the service dialog hands the chosen contact back in a result bundle.
 */
public class ContactObject implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;

	private int type;
	private String title;
	private String desc;
	private String summary;
	private String serviceTime;
	private String telephone;
	private String weixin;
	private UserInfoObject service;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public UserInfoObject getService() {
		return service;
	}

	public void setService(UserInfoObject service) {
		this.service = service;
	}

	public ContactObject() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: the type, six strings, then service. Any
	 * change to one side must be mirrored on the other, or later fields get the wrong values.
	 */
	protected ContactObject(Parcel in) {
		type = in.readInt();
		title = in.readString();
		desc = in.readString();
		summary = in.readString();
		serviceTime = in.readString();
		telephone = in.readString();
		weixin = in.readString();
		service = (UserInfoObject) in.readSerializable();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeString(title);
		dest.writeString(desc);
		dest.writeString(summary);
		dest.writeString(serviceTime);
		dest.writeString(telephone);
		dest.writeString(weixin);
		dest.writeSerializable(service);
	}

	@Override
	public int describeContents() {
		// Returns 0, as no file descriptors are written into the parcel.
		return 0;
	}

	public static final Parcelable.Creator<ContactObject> CREATOR = new Parcelable.Creator<ContactObject>() {
		@Override
		public ContactObject createFromParcel(Parcel in) {
			return new ContactObject(in);
		}

		@Override
		public ContactObject[] newArray(int size) {
			// Only allocates the array; its slots start as null.
			return new ContactObject[size];
		}
	};

}
