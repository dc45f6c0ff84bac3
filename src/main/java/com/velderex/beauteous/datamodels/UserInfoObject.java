/*
 * Holds one user's profile as a serializable value, and the type field decides where many getters
 * read from. Type 2 reads the linked HospitalPageObject, type 3 the linked DoctorPageObject, and
 * type 1 or any other value the object's own fields or userNum. Name, head image, introduction,
 * city, province, approve state and the counter getters and setters all route through that choice,
 * so type should be set before those are read or written. getTagNickname builds a display string
 * from getNickname and getApprove plus a TagTextView icon tag. resetNum copies only the counter
 * source from another instance, picking the field by this object's type.
 */
package com.velderex.beauteous.datamodels;

import android.text.TextUtils;

import com.velderex.beauteous.datamodels.community.LevelShapeObject;
import com.velderex.beauteous.views.TagTextView;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfoObject implements Serializable {
    /**
     * Fixed so Java serialization does not derive an ID from the class shape; changing it makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 4969845150923343513L;
    private long userid;
    private String mobile;
    private String nickname;
    private int sex;
    private String introduction;
    private int money;
    private int age;
    private String city;   
    private int level;
    private long createTime;
    private int status; 
    private String loginCode;
    private String headUrl;
    private String province;
    /**
     * Account kind the getters switch on: 2 routes to hospital, 3 to doctor, anything else
     * (including 1 and the default 0) to own fields; for counters only 1 uses userNum, and other
     * values outside 1 to 3 yield 0 or an empty string.
     */
    private int type;
    /**
     * For type 1, getTagNickname maps 1, 2 and 3 to the crown, mdl and specialist tags; for types
     * 2 and 3 any nonzero value adds the hospital or doctor tag.
     */
    private int approve;
    
    /**
     * Read only when type is 2; its getHospitalNum object supplies the counters.
     */
    private HospitalPageObject hospital;   
    /**
     * Read only when type is 3; its getDoctorNum object supplies the counters, and it also
     * overrides sex.
     */
    private DoctorPageObject doctor;   
    /**
     * Counter source for type 1 only; when null, the counter getters return 0 or an empty string
     * and the counter setters do nothing.
     */
    private HomePageNumObject userNum;   
    
    private int relationShip; 
    private boolean isFirst = false;
    
    private LevelShapeObject levelShape;
    
    public UserInfoObject(){ 
    }
    
    private int hasPassword;    
    /**
     * Starts as an empty list so the getter does not return null before a setter runs; the setter
     * stores the caller's list reference itself, so null can still be set.
     */
    private ArrayList<ItemObject> beautifyWhere = new ArrayList<ItemObject>();    
    private ArrayList<ItemObject> wantWhere = new ArrayList<ItemObject>();    

    private AgentGroupObject group;
    private String bindLoginCodeTips;
    /**
     * Starts at -1 rather than Java's default 0, so an unset value stays distinct from 0.
     */
    private int thirdOrigin = -1;

    public int getThirdOrigin() {
    	return thirdOrigin;
    }
    
    public void setThirdOrigin(int thirdOrigin) {
    	this.thirdOrigin = thirdOrigin;
    }
    
    public String getBindLoginCodeTips() {
		return bindLoginCodeTips;
	}

	public void setBindLoginCodeTips(String bindLoginCodeTips) {
		this.bindLoginCodeTips = bindLoginCodeTips;
	}

	public AgentGroupObject getGroup() {
		return group;
	}

	public void setGroup(AgentGroupObject group) {
		this.group = group;
	}
	
    /**
     * Values for the sex field; 0 is also the int default, so a freshly built object reads as
     * unknown.
     */
    public interface SEX {
        public static final int female  = 1;
        public static final int male    = 2;
        public static final int unknown = 0;
    }

    public int getAge() {
        return age;
    }

    /**
     * This getter also overwrites the approve field. For types 2 and 3, getTagNickname calls this
     * method, so it sees the linked value.
     */
    public int getApprove() {
    	// hospital and doctor accounts take their approve state from the linked page object
    	if (getType() == 1) {
    	} else if (getType() == 2) {
    		// Because the linked value is copied into the field, later reads and serialization
    		// keep it even if the hospital is afterwards set to null.
    		if (hospital != null) 
    			approve = hospital.getApprove();
    	} else if (getType() == 3) {
    		if (doctor != null)
    			approve = doctor.getApprove();
    	}
    	
        return approve;
    }

    /**
     * Same dispatch as the other counter getters: type 2 with a hospital reads
     * hospital.getHospitalNum().getBeautifyNum(), type 2 without one returns 0, and type 0 or 4
     * returns 0 without reading any field.
     */
    public int getBeautifyNum() {
    	if (getType() == 1) {
    		if (getUserNum() == null) {
    			return 0;
    		}
    		return getUserNum().getBeautifyNum();
    	} else if (getType() == 2) {
    		if (getHospital() == null)
    			return 0;
    		return getHospital().getHospitalNum().getBeautifyNum();
    	} else if (getType() == 3) {
    		if (getDoctor() == null)
    			return 0;
    		return getDoctor().getDoctorNum().getBeautifyNum();
    	}
    	return 0;
    }

    public ArrayList<ItemObject> getBeautifyWhere() {
        return beautifyWhere;
    }

    /**
     * The null check on this object's own city runs first, so a null city yields "" for every
     * type, even with a hospital or doctor linked; only a non-null city lets types 2 and 3 read
     * the linked city.
     */
    public String getCity() {
    	if (city == null)
    		return "";
    	if (getType() == 1) {
    	} else if (getType() == 2) {
    		if (hospital != null)
    			return hospital.getCity();
    	} else if (getType() == 3) {
    		if (doctor!= null)
    			return doctor.getCity();
    	}
        return city;
    }

    public long getCreateTime() {
        return createTime;
    }

    public DoctorPageObject getDoctor() {
		return doctor;
	}
	
	public int getFansNum() {
    	if (getType() == 1) {
    		if (getUserNum() == null) {
    			return 0;
    		}
    		return getUserNum().getFansNum();
    	} else if (getType() == 2) {
    		if (getHospital() == null)
    			return 0;
    		return getHospital().getHospitalNum().getFansNum();
    	} else if (getType() == 3) {
    		if (getDoctor() == null)
    			return 0;
    		return getDoctor().getDoctorNum().getFansNum();
    	}
        return 0;
    }
	
	/**
	 * Returns "" instead of 0 when the source is missing, so callers get either the counter
	 * object's text or nothing.
	 */
	public String getFansNumStr() {
    	if (getType() == 1) {
    		if (getUserNum() == null) {
    			return "";
    		}
    		return getUserNum().getFansNumStr();
    	} else if (getType() == 2) {
    		if (getHospital() == null)
    			return "";
    		return getHospital().getHospitalNum().getFansNumStr();
    	} else if (getType() == 3) {
    		if (getDoctor() == null)
    			return "";
    		return getDoctor().getDoctorNum().getFansNumStr();
    	}

        return "";
    }


	public int getFollowNum() {
    	if (getType() == 1) {
    		if (getUserNum() == null) {
    			return 0;
    		}
    		return getUserNum().getFollowNum();
    	} else if (getType() == 2) {
    		if (getHospital() == null)
    			return 0;
    		return getHospital().getHospitalNum().getFollowNum();
    	} else if (getType() == 3) {
    		if (getDoctor() == null)
    			return 0;
    		return getDoctor().getDoctorNum().getFollowNum();
    	}

        return 0;
    }

	public int getGeneralNum() {
    	if (getType() == 1) {
    		if (getUserNum() == null) {
    			return 0;
    		}
    		return getUserNum().getGeneralNum();
    	} else if (getType() == 2) {
    		if (getHospital() == null)
    			return 0;
    		return getHospital().getHospitalNum().getGeneralNum();
    	} else if (getType() == 3) {
    		if (getDoctor() == null)
    			return 0;
    		return getDoctor().getDoctorNum().getGeneralNum();
    	}
        return 0;
    }

    public int getHasPassword() {
        return hasPassword;
    }
    
    /**
     * Delegates to getOriginHeadUrl, so setHeadUrl only affects the result for types other than 2
     * and 3, or when their page object is null.
     */
    public String getHeadUrl() {
    	return getOriginHeadUrl();
    }
    
    public HospitalPageObject getHospital() {
        return hospital;
    }
    
    /**
     * Type 1 and a missing page object fall back to the own field, so setIntroduction has no
     * visible effect for a type 2 or 3 user with a linked page.
     */
    public String getIntroduction() {
    	if (getType() == 1) {
    		return introduction;
    	} else if (getType() == 2) {
    		if (hospital != null) {
    			return getHospital().getIntroduction();
    		}
    	} else if (getType() == 3) {
    		if (doctor != null) {
    			return getDoctor().getIntroduction();
    		} 
    	}
    	return introduction;
    }

    public int getLevel() {
        return level;
    }

    public LevelShapeObject getLevelShape() {
		return levelShape;
	}

    public String getLoginCode() {
        return loginCode;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The phone number is the mobile field.
     */
    public String getPhoneNumber() {
        return mobile;
    }

    public int getMoney() {
        return money;
    }

    /**
     * Reads the field rather than getType; for type 2 with a hospital it returns the hospital name
     * even when that name is null or empty, without falling back to nickname.
     */
    public String getNickname() {
    	if (type == 2) {
    		if (hospital != null)
    			return hospital.getHospitalName();
    	}
    	if (type == 3) {
    		if (doctor != null)
    			return doctor.getDoctorName();
    	}
        return nickname;
    }

    public String getOriginHeadUrl() {
    	if (type == 2) {
    		if (hospital != null) {
    			return hospital.getHeadUrl();
    		}
    	}
    	if (type == 3) {
    		if (doctor != null) {
    			return doctor.getHeadUrl();
    		}
    	}
    	return headUrl;
    }

    /**
     * Same order as getCity: a null own province returns "" before the type is checked.
     */
    public String getProvince() {
    	if (province == null)
    		return "";
    	if (getType() == 1) {
    	} else if (getType() == 2) {
    		if (hospital != null)
    			return hospital.getProvince();
    	} else if (getType() == 3) {
    		if (doctor != null)
    			return doctor.getProvince();
    	}
        return province;
    }
     
    public int getRelationShip() {
        return relationShip;
    }
    
    /**
     * Only type 3 overrides: a doctor page supplies sex, while hospitals and other types use the
     * own field.
     */
    public int getSex() {
    	if (getType() == 1) {
    	} else if (getType() == 2) {
    	} else if (getType() == 3) {
    		if (doctor != null)
    			return doctor.getSex();
    	}
        return sex;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Example: type 1, nickname "Ann", approve 2 gives "Ann" followed by mdlIconTag. For type 3
     * with a doctor whose name is empty, the fallback calls getNickname, which returns that same
     * empty doctor name, so only the doctor tag (when approve is nonzero) ends up in the result.
     */
    public String getTagNickname() {
        StringBuffer nicknameBuffer = new StringBuffer();
        if (getType() == 1) {
            if(TextUtils.isEmpty(getNickname())) {
                nicknameBuffer.append("");
            }
            else {
                nicknameBuffer.append(getNickname());
            }

            int approve = getApprove();
            switch(approve){
                case 1:
                    nicknameBuffer.append(TagTextView.crownIconTag);
                    break;
                case 2:
                    nicknameBuffer.append(TagTextView.mdlIconTag);
                    break;
                case 3:
                    nicknameBuffer.append(TagTextView.specialistIconTag);
                    break;
                default:
            }
        } else if (getType() == 2) {
        	if (hospital != null && !TextUtils.isEmpty(hospital.getHospitalName())) {
        		nicknameBuffer.append(hospital.getHospitalName());
        	} else {
        		if (TextUtils.isEmpty(getNickname())) {
        			nicknameBuffer.append("");
        		} else {
        			nicknameBuffer.append(getNickname());
        		}
        	}
        	if (getApprove() != 0)
			nicknameBuffer.append(TagTextView.hospitalIconTag);
        } else if (getType() == 3) {
        	if (doctor != null && !TextUtils.isEmpty(doctor.getDoctorName())) {
        		nicknameBuffer.append(doctor.getDoctorName());
        	} else {
        		if (TextUtils.isEmpty(getNickname())) {
        			nicknameBuffer.append("");
        		} else {
        			nicknameBuffer.append(getNickname());
        		}
        	}
        	if (getApprove() != 0)
			nicknameBuffer.append(TagTextView.doctorIconTag);
        }
        return nicknameBuffer.toString();
    }

    public int getType() {
    	return type;
    }
    
    public HomePageNumObject getUserNum() {
		return userNum;
	}
    
    public long getUserid() {
        return userid;
    }

    public ArrayList<ItemObject> getWantWhere() {
        return wantWhere;
    }
    
    public boolean isFirst() {
    	return isFirst;
    }
    
    /**
     * Chooses the field by this object's type, not userInfo's, so userInfo must be non-null for
     * types 1 to 3. The counter object reference is shared afterwards, so setFansNum on either
     * instance changes both.
     */
    public void resetNum(UserInfoObject userInfo) {
    	if (getType() == 1) {
    		setUserNum(userInfo.getUserNum());
    	} else if (getType() == 2) {
    		setHospital(userInfo.getHospital());
    	} else if (getType() == 3) {
    		setDoctor(userInfo.getDoctor());
    	}
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setApprove(int approve) {
        this.approve = approve;
    }
    
    public void setBeautifyWhere(ArrayList<ItemObject> beautifyWhere) {
        this.beautifyWhere = beautifyWhere;
    }
    
    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDoctor(DoctorPageObject doctor) {
		this.doctor = doctor;
	}
    
    /**
     * Writes into whichever counter object the type selects; with that object missing, or a type
     * outside 1 to 3, the value is dropped and getFansNum keeps returning 0.
     */
    public void setFansNum(int fansNum) {
    	if (getType() == 1) {
    		if (getUserNum() != null)
    			getUserNum().setFansNum(fansNum);;
    	} else if (getType() == 2) {
    		if (getHospital() != null)
    			getHospital().getHospitalNum().setFansNum(fansNum);
    	} else if (getType() == 3) {
    		if (getDoctor() != null)
    			getDoctor().getDoctorNum().setFansNum(fansNum);
    	}
    }

    /**
     * Same routing and silent drop as setFansNum.
     */
    public void setFollowNum(int followNum) {
    	if (getType() == 1) {
    		if (getUserNum() != null)
    			getUserNum().setFollowNum(followNum);;
    	} else if (getType() == 2) {
    		if (getHospital() != null)
    			getHospital().getHospitalNum().setFollowNum(followNum);
    	} else if (getType() == 3) {
    		if (getDoctor() != null)
    			getDoctor().getDoctorNum().setFollowNum(followNum);
    	}
    }

    public void setHasPassword(int hasPassword) {
        this.hasPassword = hasPassword;
    }
    
    public void setHeadUrl(String path) {
        this.headUrl = path;
    }

    public void setHospital(HospitalPageObject hospital) {
        this.hospital = hospital;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsFirst(boolean isFirst) {
    	this.isFirst = isFirst;
    }
    
    public void setLevel(int level) {
        this.level = level;
    }
    
    public void setLevelShape(LevelShapeObject levelShape) {
		this.levelShape = levelShape;
	}

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }
    
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(int money) {
        this.money = money;
    }
    
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRelationShip(int isFollowed) {
    	relationShip = isFollowed;
    }
    
    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
    	this.type = type;
    }
    
    public void setUserNum(HomePageNumObject userNum) {
		this.userNum = userNum;
	}

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public void setWantWhere(ArrayList<ItemObject> wantWhere) {
        this.wantWhere = wantWhere;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    private String inviteCode;

    /** The code this user hands the friends they invite. */
    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
