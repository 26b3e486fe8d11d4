/*
 * Represents one contact from a contact list, with id, account, name, type, school group and phone
 * numbers, plus a local selection flag. Its string getters replace null with "" and store that
 * back into the field. Ordering, equality and hashing all rest on the name and the phone numbers,
 * so two contacts with the same pair count as equal whatever their id or account.
 */
package com.zentalix.zb.http.vo;

/**
 * 联系人
 */
public class UserlinkInfoResp extends Resp implements Comparable<UserlinkInfoResp>{
	/**联系人ID*/
	private int id;
	/**联系人名称*/
	private String account;
	private String username;
	private String usertype;
	private int schoolgroupid;
	private String mobiles;
	public String getAccount() {
		account = account==null?"":account;
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getUsername() {
		username = username==null?"":username;
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getUsertype() {
		this.usertype=this.usertype==null?"":this.usertype;
		return this.usertype;
	}
	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}
	public int getSchoolgroupid() {
		return schoolgroupid;
	}
	public void setSchoolgroupid(int schoolgroupid) {
		this.schoolgroupid = schoolgroupid;
	}

	public String getMobiles() {
		mobiles=mobiles==null?"":mobiles;
		return mobiles;
	}
	public void setMobiles(String mobiles) {
		this.mobiles = mobiles;
	}

	@Override
	public int compareTo(UserlinkInfoResp another) {
		// Compares names first and falls back to phone numbers only on a tie. For example, equal
		// names with phones "138" and "139" give a negative result, since "138" sorts before
		// "139".
		int result = -1;
		try {
			if (getUsername().equals(another.getUsername())
					&&getMobiles().equals(another.getMobiles())) {
				return 0;
			}
			result = getUsername().compareTo(another.getUsername());
			if (result == 0) {
				result = getMobiles().compareTo(another.getMobiles());
			}
		} catch (Exception e) {}
		return result;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof UserlinkInfoResp) {
			UserlinkInfoResp another = (UserlinkInfoResp) o;
			return compareTo(another)==0?true:false;
		}else {
			return false;
		}
	}
	@Override
	public int hashCode() {
		// Adds the hashes of the same two values that equals relies on, so contacts that compare
		// equal also get equal hash codes.
		return getUsername().hashCode()+getMobiles().hashCode();
	}
	private  boolean select = false;
	
	public boolean _getSelect() {
		return select;
	}
	public void _setSelect(boolean select) {
		this.select = select;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	
}
