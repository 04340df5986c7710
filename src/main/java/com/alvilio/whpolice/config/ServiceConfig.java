/*
 * Holds the service base address and the endpoint paths the app calls, all as static constants
 * read without creating an instance. The base address is resolved once, when the class loads, from
 * the system property whpolice.service, and falls back to a built-in default when that property is
 * unset. The paths are relative and begin with a slash, so they form a full address only when
 * joined to a base such as SERVICE_ADDR. The three exit-entry URLs are complete addresses, and the
 * query menu passes two of them straight to a web screen.
 */
package com.alvilio.whpolice.config;

/**
 * 接口配置信息
 *
 */
public class ServiceConfig {
    /**
     * Because the value is fixed when the class first loads, setting the property after that point
     * has no effect on it.
     */
    public static final String SERVICE_ADDR = System.getProperty("whpolice.service", "http://203.0.113.10:8060/policeService"); // 系统属性 whpolice.service 可改指服务地址
    public static final String URL_CRJBLJDCQ = "http://203.0.113.20:7001/wsjj_yy/qmyy/tozhcx.do";	//出入境办进度查询
    public static final String URL_CRJYYJGCX = "http://203.0.113.10:8060/proxy/app/search/index.html";//出入境预约结果查询
    public static final String URL_CRJZXYY = "http://203.0.113.10:8060/proxy/app/apply/index.html";	//出入境在线预约进入
    
    
    
    
	/**
	 * Every path here begins with a slash, so the base it is joined to must not end with one, or
	 * the joined address gets a double slash.
	 */
	public static final String SERVICE_INTERFACE_LOGIN = "/user/login.do"; //用户登录以及验证接口

	public static final String SERVICE_INTERFACE_REGIST = "/user/regist.do"; //用户注册接口
	/**
	 * Unlike every other path in this class, this one has no .do suffix.
	 */
	public static final String SERVICE_INTERFACE_SMSCODE = "/getSmsCode"; //发送验证码接口

	public static final String SERVICE_INTERFACE_BIZ_SAVEYZDH = "/BIZ/saveYZDH.do"; // 保存易真电化接口
	public static final String SERVICE_INTERFACE_BIZ_SAVEDEVICEID = "/BIZ/saveDeviceid.do"; // 放入deviceid
	public static final String SERVICE_INTERFACE_BIZ_UPDATEFLAG = "/BIZ/getUpdateFlag.do"; // 查更信息
	public static final String SERVICE_INTERFACE_BIZ_MYDRIVINGWORK = "/BIZ/getMyDrivingWork.do"; //驾证
	public static final String SERVICE_INTERFACE_MYZAWORK = "/BIZ/getMyZAWork.do"; // 自安申请接口
	public static final String SERVICE_INTERFACE_BIZ_SAVEWXBJFJ = "/BIZ/saveWxbjfj.do"; // 车辆附加接口
	public static final String SERVICE_INTERFACE_BIZ_SAVEBJINFO = "/BIZ/saveBJInfo.do"; // 报警信息保存接口
	public static final String SERVICE_INTERFACE_MYHZWORK = "/BIZ/getMyHZWork.do"; // 获取户证查询状态
	public static final String SERVICE_INTERFACE_MYCARD = "/BIZ/getMyCardInfo.do"; // 获取身份证查询结果
	public static final String SERVICE_INTERFACE_MYJGWORK = "/BIZ/getMyJGWork.do"; // 获取刻章查询进度
	public static final String SERVICE_INTERFACE_MYCRJWORK = "/BIZ/getMyCRJWork.do"; // 获取出入境查询进度
	public static final String SERVICE_INTERFACE_QUERY_CARDRESULT = "/query/getIdCardResult.do"; // 获取居住证结果

	public static final String SERVICE_INTERFACE_MYYY = "/my/getMYYY.do"; // 获取我的预约

	// 通知资讯
	public static final String SERVICE_INTERFACE_TTSL = "/TSZXBIZ/getTSList.do"; // 通知列表
	public static final String SERVICE_INTERFACE_ZXL = "/TSZXBIZ/getZXList.do"; // 资讯列表

	// 查询服务
	public static final String SERVICE_INTERFACE_QUERY_HKSPREASULT = "/query/getHKSpResult.do"; // 户口审批结果查询
	/**
	 * This path and the others under the /query prefix live beside the ID-card result path above,
	 * which uses the same prefix.
	 */
	public static final String SERVICE_INTERFACE_QUERY_WINDOWSPRESULT = "/query/getWindowSpResult.do"; // 窗口送批结果查询
	public static final String SERVICE_INTERFACE_QUERY_SAMENAME = "/query/getSameName.do"; // 获取相同名称
	public static final String SERVICE_INTERFACE_QUERY_LIVECARDPRO = "/query/getLiveCardPro.do"; //身份证别名查询
	public static final String SERVICE_INTERFACE_QUERY_NEARPOLICE ="/query/getNearPolice.do";//附近警务室的查询

	public static final String SERVICE_INTERFACE_BLZ = "/BIZ/getBIZList.do"; // 业务

	// 实名认证
	public static final String SERVICE_INTERFACE_USER_REALSTATE = "/user/realState.do"; //实名认证
	public static final String SERVICE_INTERFACE_USER_UPLOADREALSTATEFILE = "/user/uploadRealStateFile.do"; //实名认证--上传单个证明文件
}
