package elririo.global.payment.ui.version;

import java.io.Serializable;

/**
 * Holder for the parsed update response. When parsing completes, must is either "true" or "false".
 * optional has a setter here but no getter.
 */
public final class UpdateInfo implements Serializable{
	private String optional;
	private String version;
	private String path;
	private String description;
	private String must;

	public String getMust() {
		return must;
	}

	public void setMust(String must) {
		this.must = must;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPath() {
		return path;
	}

	public void setOptional(String optional) {
		this.optional = optional;
	}

	public String getVersion() {
		return version;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
