/*
 * Holds a virtual card login reply: pack id, result code, error message, password-change flag,
 * remaining attempts, previous login time, user and terminal numbers, pay and query passwords,
 * water number, verify code and MAC. Each field has a setter, and a few getters read fields under
 * other names.
 */
package elririo.global.payment.model;

/**
 * 虚拟卡登录返回信息类 (VcnLoginResult)
 */
public final class TransferInfo {

	/**
	 * Flags, counts and times are stored as raw strings with no parsing or range checks.
	 */
	private String packId;

	private String result;

	private String errMsg;

	private String requireModPwd;

	private String remainTimes;

	private String proLoginTime;

	private String userNo;

	private String userName;

	private String termNo;

	private String payPassword;

	private String queryPassword;

	private String vcnWaterNo;

	private String vcnVerifyCode;

	private String mac;

	public final void setPackId(String s)
	{
		packId = s;
	}

	/**
	 * getResultCode returns result and getResultMessage returns errMsg, the fields filled by
	 * setResult and setErrMsg.
	 */
	public final String getResultCode()
	{
		return result;
	}

	public final void setResult(String s)
	{
		result = s;
	}

	public final String getResultMessage()
	{
		return errMsg;
	}

	public final void setErrMsg(String s)
	{
		errMsg = s;
	}

	/**
	 * Returns requireModPwd unchanged, so the caller compares the raw flag string itself; there is
	 * no boolean conversion here.
	 */
	public final String getRequiredValue()
	{
		return requireModPwd;
	}

	public final void setRequireModPwd(String s)
	{
		requireModPwd = s;
	}

	public final void setRemainTimes(String s)
	{
		remainTimes = s;
	}

	public final void setProLoginTime(String s)
	{
		proLoginTime = s;
	}

	public final void setUserNo(String s)
	{
		userNo = s;
	}

	public final void setUserName(String s)
	{
		userName = s;
	}

	public final void setTermNo(String s)
	{
		termNo = s;
	}

	public final void setPayPassword(String s)
	{
		payPassword = s;
	}

	/**
	 * Returns queryPassword, written by setQueryPassword.
	 */
	public final String getToken()
	{
		return queryPassword;
	}

	public final void setQueryPassword(String s)
	{
		queryPassword = s;
	}

	/**
	 * Returns vcnWaterNo; getAppVersion below returns vcnVerifyCode in the same way.
	 */
	public final String getAppChannel()
	{
		return vcnWaterNo;
	}

	public final void setVcnWaterNo(String s)
	{
		vcnWaterNo = s;
	}

	public final String getAppVersion()
	{
		return vcnVerifyCode;
	}

	public final void setVcnVerifyCode(String s)
	{
		vcnVerifyCode = s;
	}

	public final void setMac(String s)
	{
		mac = s;
	}
}
