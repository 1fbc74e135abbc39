package com.pro.ywsh.base;

import com.pro.ywsh.common.utils.ShareUtils;

/**
 * APP状态
 */
public class AppState{
	
	//APP登录数据
	/** 是否登录了 */
	private boolean isLogin; 
	/** 当前用户Id */
	private String userId;
	/** token */
	private String userToken;
	/**电话号码*/
	private String userPhone;
	/**用户名*/
	private String userName;
	/**交易密码*/
	private int payWord;
	/**用户昵称*/
	private String nickName;
	/**用户头像url*/
	private String headImg;
	/**用户性别*/
	private int sex;
	/**用户聊天背景*/
	private String background;
	/**聊天图片的背景*/
	private String chatImg;
	/**用户等级*/
	private String level;
	/**有效期到*/
	private String endTime;
	/**记录是否更新*/
	private boolean isUpdate;
	/**记录更新地址*/
	private String updateUrl;
	/**接口主地址，使用独立的缓存键*/
	private String httpMainUrl;
	/**接口主地址的缓存键*/
	private static final String FLAG_HTTPMAINURL = "httpMainUrl";
	
	
	public AppState(){

	}

	/**
	 * @return the background
	 */
	public String getBackground() {
		background = ShareUtils.getInstance().getCache(AppSet.FLAG_BACKGROUND);
		return background;
	}

	/**
	 * @param background the background to set
	 */
	public void setBackground(String background) {
		this.background = background;
		ShareUtils.getInstance().setCache(AppSet.FLAG_BACKGROUND,background);
	}

	/**
	 * @return the chatImg
	 */
	public String getChatImg() {
		chatImg = ShareUtils.getInstance().getCache(AppSet.FLAG_CHATIMG);
		return chatImg;
	}

	/**
	 * @param chatImg the chatImg to set
	 */
	public void setChatImg(String chatImg) {
		this.chatImg = chatImg;
		ShareUtils.getInstance().setCache(AppSet.FLAG_CHATIMG,chatImg);
	}

	/**
	 * @return the sex
	 */
	public int getSex() {
		sex = ShareUtils.getInstance().getCache(AppSet.FLAG_SEX,0);
		return sex;
	}

	/**
	 * @param sex the sex to set
	 */
	public void setSex(int sex) {
		this.sex = sex;
		ShareUtils.getInstance().setCache(AppSet.FLAG_SEX,sex);
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		userName = ShareUtils.getInstance().getCache(AppSet.FLAG_USERNAME);
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
		ShareUtils.getInstance().setCache(AppSet.FLAG_USERNAME,userName);
	}

	/**
	 * @return the nickName
	 */
	public String getNickName() {
		nickName = ShareUtils.getInstance().getCache(AppSet.FLAG_NICKNAME);
		return nickName;
	}

	/**
	 * @param nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
		ShareUtils.getInstance().setCache(AppSet.FLAG_NICKNAME,nickName);
	}

	/**
	 * @return the payWord
	 */
	public int getPayWord() {
		payWord = ShareUtils.getInstance().getCache(AppSet.FLAG_PAYWORD,0);
		return payWord;
	}

	/**
	 * @param payWord the payWord to set
	 */
	public void setPayWord(int payWord) {
		this.payWord = payWord;
		ShareUtils.getInstance().setCache(AppSet.FLAG_PAYWORD,payWord);
	}

	/**
	 * @return the isLogin
	 */
	public boolean isLogin() {
		isLogin = ShareUtils.getInstance().getCache(AppSet.FLAG_ISLOGIN,false);
		return isLogin;
	}

	/**
	 * @param isLogin the isLogin to set
	 */
	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
		ShareUtils.getInstance().setCache(AppSet.FLAG_ISLOGIN,isLogin);
	}

	/**
	 * @return the isUpdate
	 */
	public boolean isUpdate() {
		isUpdate = ShareUtils.getInstance().getCache(AppSet.FLAG_UPDATE,false);
		return isUpdate;
	}

	/**
	 * @param isUpdate the isUpdate to set
	 */
	public void setIsUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
		ShareUtils.getInstance().setCache(AppSet.FLAG_UPDATE,isUpdate);
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		userId = ShareUtils.getInstance().getCache(AppSet.FLAG_USERID);
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
		ShareUtils.getInstance().setCache(AppSet.FLAG_USERID,userId);
	}

	/**
	 * @return the userToken
	 */
	public String getUserToken() {
		userToken = ShareUtils.getInstance().getCache(AppSet.FLAG_USERTOKEN);
		return userToken;
	}

	/**
	 * @param userToken the userToken to set
	 */
	public void setUserToken(String userToken) {
		this.userToken = userToken;
		ShareUtils.getInstance().setCache(AppSet.FLAG_USERTOKEN,userToken);
	}

	/**
	 * @return the headImg
	 */
	public String getHeadImg() {
		headImg = ShareUtils.getInstance().getCache(AppSet.FLAG_HEADIMG);
		return headImg;
	}

	/**
	 * @param headImg the headImg to set
	 */
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
		ShareUtils.getInstance().setCache(AppSet.FLAG_HEADIMG,headImg);
	}

	/**
	 * @return the userPhone
	 */
	public String getUserPhone() {
		userPhone = ShareUtils.getInstance().getCache(AppSet.FLAG_USERPHONE);
		return userPhone;
	}

	/**
	 * @param userPhone the userPhone to set
	 */
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
		ShareUtils.getInstance().setCache(AppSet.FLAG_USERPHONE,userPhone);
	}

	/**
	 * @return the level
	 */
	public String getLevel() {
		level = ShareUtils.getInstance().getCache(AppSet.FLAG_LEVEL);
		return level;
	}

	/**
	 * @param level the level to set
	 */
	public void setLevel(String level) {
		this.level = level;
		ShareUtils.getInstance().setCache(AppSet.FLAG_LEVEL,level);
	}

	/**
	 * @return the endTime
	 */
	public String getEndTime() {
		endTime = ShareUtils.getInstance().getCache(AppSet.FLAG_ENDTIME);
		return endTime;
	}

	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
		ShareUtils.getInstance().setCache(AppSet.FLAG_ENDTIME,endTime);
	}

	/**
	 * @return the updateUrl
	 */
	public String getUpdateUrl() {
		updateUrl = ShareUtils.getInstance().getCache(AppSet.FLAG_UPDATEURL);
		return updateUrl;
	}

	/**
	 * @param updateUrl the updateUrl to set
	 */
	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
		ShareUtils.getInstance().setCache(AppSet.FLAG_UPDATEURL,updateUrl);
	}

	/**
	 * @return the httpMainUrl
	 */
	public String getHttpMainUrl() {
		httpMainUrl = ShareUtils.getInstance().getCache(FLAG_HTTPMAINURL);
		return httpMainUrl;
	}

	/**
	 * @param httpMainUrl the httpMainUrl to set
	 */
	public void setHttpMainUrl(String httpMainUrl) {
		this.httpMainUrl = httpMainUrl;
		ShareUtils.getInstance().setCache(FLAG_HTTPMAINURL,httpMainUrl);
	}
	
}
