package elririo.global.payment.model;

/**
 * Address fields with a getter and setter for each. All are free-form strings, so no format is
 * enforced on postal code, country or phone.
 */
public final class PaymentAddressRecord{

	private String street;
	private String city;
	private String region;
	private String postalCode;
	private String country;
	private String district;
	private String state;
	private String phone;

	public final String getStreet(){return street;}
	public final void setStreet(String _street_){this.street=_street_;}
	public final String getCity(){return city;}
	public final void setCity(String _city_){this.city=_city_;}
	public final String getRegion(){return region;}
	public final void setRegion(String _region_){this.region=_region_;}
	public final String getPostalCode(){return postalCode;}
	public final void setPostalCode(String _postalCode_){this.postalCode=_postalCode_;}
	public final String getCountry(){return country;}
	public final void setCountry(String _country_){this.country=_country_;}
	public final String getDistrict(){return district;}
	public final void setDistrict(String _district_){this.district=_district_;}
	public final String getState(){return state;}
	public final void setState(String _state_){this.state=_state_;}
	public final String getPhone(){return phone;}
	public final void setPhone(String _phone_){this.phone=_phone_;}


}
