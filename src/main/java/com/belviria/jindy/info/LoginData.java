/*
 * Holds one login result as plain mutable state. It keeps a nested User_profile, a nested Upgrade
 * and a long run of String fields, each reached only through its own getter and setter. No method
 * reads or changes any field but its own, so values can be set in any order and none depends on
 * another. Every field starts as null and stays null until its setter runs. Nothing here parses,
 * checks or defaults a value.
 */
package com.belviria.jindy.info;

public class LoginData {
	/**
	 * Held by reference: getProfile returns the same User_profile object that was passed to
	 * setProfile, so a change made through either reference is seen by both.
	 */
	private User_profile profile;
	/**
	 * Kept as an opaque String whose format is never checked here. It stays until setAccess_token
	 * replaces it or the object is discarded.
	 */
	private String access_token;
	private String sharelink;
	private String superiorphone;
	private String upgrade_img;
	private String tel;
	/**
	 * Same reference rule as profile: setUpgrade and getUpgrade share the Upgrade instance rather
	 * than copying it.
	 */
	private Upgrade upgrade;
	private String wx_connection;
	private String qq_connection;
	private String public_num;
	private String income_img;
	/**
	 * These three fields begin with a capital letter, unlike the rest. Their setters can therefore
	 * assign them without "this.", because the lowercase parameter names do not shadow them.
	 */
	private String Photo_EXIST;
	private String IS_IdCardBack;
	private String IS_Profile;
	private String recommended;
	private String recommended1;
	private String contact;
	/**
	 * Status and flag values such as this one are Strings, not booleans or ints, so callers
	 * compare text. An unset value reads as null, not as false or zero.
	 */
	private String error_status;
	private String is_new_user;
	private String bank_mobile;


	private String directlyname;
	private String directlymobile;


	private String splitter_yee;
	private String eqxiu_url;
	private String bx_url;
	private String bk_url;
	private String dk_url;
	private String activitiesthatl_url;
	private String activity_url;
	private String collectioninstruction;
	private String picture_url;
	private String check_msg;
	private String bank_sub;
	private String service_url;
	private String kf_qq;


	/**
	 * Stores the argument exactly as given, including null or an empty string. The same holds for
	 * every setter in this class.
	 */
	public void setKf_qq(String kf_qq) {
		this.kf_qq = kf_qq;
	}

	public String getKf_qq() {
		return kf_qq;
	}

	public String getService_url() {
		return service_url;
	}

	public void setService_url(String service_url) {
		this.service_url = service_url;
	}

	public String getPicture_url() {
		return picture_url;
	}

	public void setPicture_url(String picture_url) {
		this.picture_url = picture_url;
	}

	public String getCollectioninstruction() {
		return collectioninstruction;
	}


	public void setCollectioninstruction(String collectioninstruction) {
		this.collectioninstruction = collectioninstruction;
	}





	public String getActivity_url() {
		return activity_url;
	}

	public void setActivity_url(String activity_url) {
		this.activity_url = activity_url;
	}


	public String getActivitiesthatl_url() {
		return activitiesthatl_url;
	}

	public void setActivitiesthatl_url(String activitiesthatl_url) {
		this.activitiesthatl_url = activitiesthatl_url;
	}

	public String getDk_url() {
		return dk_url;
	}

	public void setDk_url(String dk_url) {
		this.dk_url = dk_url;
	}


	public String getBk_url() {
		return bk_url;
	}

	public void setBk_url(String bk_url) {
		this.bk_url = bk_url;
	}

	public String getBx_url() {
		return bx_url;
	}

	public void setBx_url(String bx_url) {
		this.bx_url = bx_url;
	}

	public String getEqxiu_url() {
		return eqxiu_url;
	}

	public void setEqxiu_url(String eqxiu_url) {
		this.eqxiu_url = eqxiu_url;
	}

	public String getSplitter_yee() {
		return splitter_yee;
	}

	public void setSplitter_yee(String splitter_yee) {
		this.splitter_yee = splitter_yee;
	}

	public String getCheck_msg() {
		return check_msg;
	}

	public void setCheck_msg(String check_msg) {
		this.check_msg = check_msg;
	}

	public String getBank_sub() {
		return bank_sub;
	}

	public void setBank_sub(String bank_sub) {
		this.bank_sub = bank_sub;
	}

	public String getDirectlymobile() {
		return directlymobile;
	}

	public void setDirectlymobile(String directlymobile) {
		this.directlymobile = directlymobile;
	}

	public String getDirectlyname() {
		return directlyname;
	}

	public void setDirectlyname(String directlyname) {
		this.directlyname = directlyname;
	}

	public String getBank_mobile() {
		return bank_mobile;
	}

	public void setBank_mobile(String bank_mobile) {
		this.bank_mobile = bank_mobile;
	}

	public String getIs_new_user() {
		return is_new_user;
	}

	public void setIs_new_user(String is_new_user) {
		this.is_new_user = is_new_user;
	}

	public String getError_status() {
		return error_status;
	}

	public void setError_status(String error_status) {
		this.error_status = error_status;
	}

	public String getPhoto_EXIST() {
		return Photo_EXIST;
	}

	/**
	 * The parameter photo_EXIST differs from the field Photo_EXIST only in the case of its first
	 * letter. Java names are case-sensitive, so this line writes the field and not the parameter.
	 */
	public void setPhoto_EXIST(String photo_EXIST) {
		Photo_EXIST = photo_EXIST;
	}

	public String getIS_IdCardBack() {
		return IS_IdCardBack;
	}

	/**
	 * The same case-only difference applies: iS_IdCardBack is the parameter and IS_IdCardBack is
	 * the field being written.
	 */
	public void setIS_IdCardBack(String iS_IdCardBack) {
		IS_IdCardBack = iS_IdCardBack;
	}

	public String getIS_Profile() {
		return IS_Profile;
	}

	/**
	 * Likewise, the lowercase-initial parameter iS_Profile is copied into the field IS_Profile.
	 */
	public void setIS_Profile(String iS_Profile) {
		IS_Profile = iS_Profile;
	}

	public String getRecommended() {
		return recommended;
	}

	public void setRecommended(String recommended) {
		this.recommended = recommended;
	}

	/**
	 * recommended1 is a separate field from recommended, so setting one leaves the other
	 * unchanged.
	 */
	public String getRecommended1() {
		return recommended1;
	}

	public void setRecommended1(String recommended1) {
		this.recommended1 = recommended1;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getIncome_img() {
		return income_img;
	}

	public void setIncome_img(String income_img) {
		this.income_img = income_img;
	}

	public String getPublic_num() {
		return public_num;
	}

	public void setPublic_num(String public_num) {
		this.public_num = public_num;
	}

	public String getQq_connection() {
		return qq_connection;
	}

	public void setQq_connection(String qq_connection) {
		this.qq_connection = qq_connection;
	}

	public String getWx_connection() {
		return wx_connection;
	}

	public void setWx_connection(String wx_connection) {
		this.wx_connection = wx_connection;
	}

	/**
	 * Returns null when setUpgrade has not been called, so a caller reading its fee or id values
	 * must check for null first.
	 */
	public Upgrade getUpgrade() {
		return upgrade;
	}

	public void setUpgrade(Upgrade upgrade) {
		this.upgrade = upgrade;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getUpgrade_img() {
		return upgrade_img;
	}

	public void setUpgrade_img(String upgrade_img) {
		this.upgrade_img = upgrade_img;
	}

	public String getSuperiorphone() {
		return superiorphone;
	}

	public void setSuperiorphone(String superiorphone) {
		this.superiorphone = superiorphone;
	}

	public String getSharelink() {
		return sharelink;
	}

	public void setSharelink(String sharelink) {
		this.sharelink = sharelink;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	/**
	 * Returns null if setProfile was never called, so any chained call on the result needs a null
	 * check.
	 */
	public User_profile getProfile() {
		return profile;
	}

	public void setProfile(User_profile profile) {
		this.profile = profile;
	}

}
