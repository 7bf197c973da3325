/*
 * One print field made of left and right text, an id, x and y position and a font size for each
 * side, all strings; only the right-hand text can be read back.
 */
package elririo.global.payment.model;

public final class PaymentTextFields{

	private String printLeft;
	private String printRight;
	private String fieldId;
	private String sitX;
	private String sitY;
	private String leftFontSize;
	private String rightFontSize;

	public final void setPrintLeft(String _printLeft_){this.printLeft=_printLeft_;}
	public final void setPrintRight(String _printRight_){this.printRight=_printRight_;}
	/**
	 * getValue returns printRight, the value given to setPrintRight; the left text has no getter.
	 */
	public final String getValue(){return printRight;}
	public final void setFieldId(String _fieldId_){this.fieldId=_fieldId_;}
	/**
	 * Positions and font sizes stay strings and are not parsed or range-checked here.
	 */
	public final void setSitX(String _sitX_){this.sitX=_sitX_;}
	public final void setSitY(String _sitY_){this.sitY=_sitY_;}
	public final void setLeftFontSize(String _leftFontSize_){this.leftFontSize=_leftFontSize_;}
	public final void setRightFontSize(String _rightFontSize_){this.rightFontSize=_rightFontSize_;}


}
