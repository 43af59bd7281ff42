/*
 * Holds one row of the payment table: an int id and eight string fields. ConfigCsvParseFactory
 * fills it through the setters, choosing each setter by the column name.
 */
package com.pay.config;

/**
 *
 *充值信息
 *包含充值价格等信息
 *
 */
public class PayInfoConfig {
	
	//"id","payID","UnPayNo","payMoney","payAlias","payName","mPaycode","payNoMiGu","desc"
	private int id;
	/**
	 * This value is the key under which the row is stored in payMap and listed in orderIdList.
	 */
	private String payID;
	private String unPayNo;
	private String payMoney;
	private String payAlias;
	private String payName;
	private String mPaycode;
	private String payNoMiGu;
	/**
	 * Filled from the column named "desc".
	 */
	private String payDesc;   //描述
	public void setId(int id){
		this.id=id;
	}
	public int getId(){
		return id;
	}
	public void setPayID(String payID){
		this.payID = payID;
	}
	public String getPayID(){
		return payID;
	}
	public void setUnPayNo(String unPayNo){
		this.unPayNo = unPayNo;
	}
	public String getUnPayNo(){
		return unPayNo;
	}
	public void setPayMoney(String payMoney){
		this.payMoney = payMoney;
	}
	public String getPayMoney(){
		return payMoney;
	}
	public void setPayAlias(String payAlias){
		this.payAlias= payAlias;
	}
	public String getPayAlias(){
		return payAlias;
	}
	public void setPayName(String payName){
		this.payName = payName;
	}
	public String getPayName(){
		return payName ;
	}
	/**
	 * setMPaycode and setmPaycode write the same field, and getMPaycode and getmPaycode read it,
	 * so either pair can be used.
	 */
	public void setMPaycode(String mPaycode){
		this.mPaycode = mPaycode;
	}
	public String getMPaycode(){
		return mPaycode;
	}
	public void setPayNoMiGu(String payNoMiGu){
		this.payNoMiGu = payNoMiGu;
	}
	public String getPayNoMiGu(){
		return payNoMiGu;
	}
	public String getmPaycode() {
		return mPaycode;
	}
	public void setmPaycode(String mPaycode) {
		this.mPaycode = mPaycode;
	}
	public String getPayDesc() {
		return payDesc;
	}
	public void setPayDesc(String payDesc) {
		this.payDesc = payDesc;
	}
	@Override
	public String toString() {
		// payDesc is not included in this text.
		return "PayInfoConfig [id=" + id + ", payID=" + payID + ", unPayNo="
				+ unPayNo + ", payMoney=" + payMoney + ", payAlias=" + payAlias
				+ ", payName=" + payName + ", mPaycode=" + mPaycode
				+ ", payNoMiGu=" + payNoMiGu + "]";
	}
}
