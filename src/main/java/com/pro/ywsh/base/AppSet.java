package com.pro.ywsh.base;

/**
 * App中的静态参数类
 */
public class AppSet {
	
	/**是否已登录*/
	public static final String	FLAG_ISLOGIN= "isLogin";
	/**用户Id*/
	public static final String	FLAG_USERID= "userId";
	/**用户token*/
	public static final String	FLAG_USERTOKEN= "userToken";
	/**电话号码*/
	public static final String	FLAG_USERPHONE= "userPhone";
	/**用户名*/
	public static final String	FLAG_USERNAME= "userName";
	/**交易密码*/
	public static final String	FLAG_PAYWORD= "payWord";
	/**用户昵称*/
	public static final String	FLAG_NICKNAME= "nickName";
	/**用户头像url*/
	public static final String	FLAG_HEADIMG= "headImg";
	/**用户聊天背景*/
	public static final String	FLAG_BACKGROUND= "background";
	/**聊天图片的背景*/
	public static final String	FLAG_CHATIMG= "chatImg";
	/**用户等级*/
	public static final String	FLAG_LEVEL= "level";
	/**用户性别*/
	public static final String	FLAG_SEX= "sex";
	/**有效期到*/
	public static final String	FLAG_ENDTIME= "endTime";
	/**记录下载时间*/
	public static final String	FLAG_TIME= "time";
	/**记录是否更新*/
	public static final String	FLAG_UPDATE= "isUpdate";
	/**记录更新地址*/
	public static final String	FLAG_UPDATEURL= "updateUrl";
	

	/**保存数据*/
	public static final int		FOLDER_DATA = 101;
	/** 保存缓存数据*/
	public static final int		FOLDER_CACHE = 102;
	/**保存图片到本地*/
	public static final int		FOLDER_IMAGE = 103;
}
