package elririo.global.payment.model;

/**
 * Certificate (identity) block of an AccQueryEx reply.
 */
public final class CertInfo {

	/**
	 * Only certType, certId, mobileNo and email have getters. The other fields are write-only in
	 * this class, so reading one needs a getter.
	 */
	private String certType;
	private String certId;
	private String certBeginDate;
	private String certEndDate;
	private String licenseEndDate;
	private String legalPersonName;
	private String sex;
	private String nativePlace;
	private String nationality;
	private String profession;
	private String position;
	private String hobby;
	private String addr;
	private String zipCode;
	private String contactMan;
	private String telNo;
	private String mobileNo;
	private String email;
	/**
	 * Kept apart from mobileNo; getMobileNo never returns this value.
	 */
	private String mobile2;

	public final String getCertType() {
		return certType;
	}

	public final void setCertType(String s) {
		certType = s;
	}

	public final String getCertId() {
		return certId;
	}

	public final void setCertId(String s) {
		certId = s;
	}

	public final void setCertBeginDate(String s) {
		certBeginDate = s;
	}

	public final void setCertEndDate(String s) {
		certEndDate = s;
	}

	public final void setLicenseEndDate(String s) {
		licenseEndDate = s;
	}

	public final void setLegalPersonName(String s) {
		legalPersonName = s;
	}

	public final void setSex(String s) {
		sex = s;
	}

	public final void setNativePlace(String s) {
		nativePlace = s;
	}

	public final void setNationality(String s) {
		nationality = s;
	}

	public final void setProfession(String s) {
		profession = s;
	}

	public final void setPosition(String s) {
		position = s;
	}

	public final void setHobby(String s) {
		hobby = s;
	}

	public final void setAddr(String s) {
		addr = s;
	}

	public final void setZipCode(String s) {
		zipCode = s;
	}

	public final void setContactMan(String s) {
		contactMan = s;
	}

	public final void setTelNo(String s) {
		telNo = s;
	}

	public final String getMobileNo() {
		return mobileNo;
	}

	public final void setMobileNo(String s) {
		mobileNo = s;
	}

	public final String getEmail() {
		return email;
	}

	public final void setEmail(String s) {
		email = s;
	}

	public final void setMobile2(String s) {
		mobile2 = s;
	}

}
