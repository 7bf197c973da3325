package elririo.global.payment.model;

import java.io.Serializable;

/**
 * Progress of a VCN card application: status and the time of each step.
 */
public final class VcnCardApplyStatus implements Serializable {

	/**
	 * Serializable with no serialVersionUID, so the default UID follows the class shape. Adding or
	 * renaming a field makes earlier serialized copies unreadable.
	 */
	private String status;
	private String applyTime;
	private String auditTime;
	private String madeTime;
	private String deliverTime;
	private String finishTime;

	public final String getStatus() {
		return status;
	}

	public final void setStatus(String s) {
		status = s;
	}

	public final String getApplyTime() {
		return applyTime;
	}

	public final void setApplyTime(String s) {
		applyTime = s;
	}

	public final String getAuditTime() {
		return auditTime;
	}

	public final void setAuditTime(String s) {
		auditTime = s;
	}

	public final String getMadeTime() {
		return madeTime;
	}

	public final void setMadeTime(String s) {
		madeTime = s;
	}

	public final String getDeliverTime() {
		return deliverTime;
	}

	public final void setDeliverTime(String s) {
		deliverTime = s;
	}

	public final String getFinishTime() {
		return finishTime;
	}

	public final void setFinishTime(String s) {
		finishTime = s;
	}

}
