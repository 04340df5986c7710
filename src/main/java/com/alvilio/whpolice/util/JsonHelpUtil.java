/*
 * Builds request bodies and parses server replies as JSON for the app's user, business, booking,
 * online-work, nearby-centre and driving-licence features. Each constructor method puts its string
 * arguments into a new JSONObject and returns it. Each list parser compares respCode with the
 * success code, walks an array under respInfo, and appends one model per item to the caller's
 * list. It returns an item count, or -1 when the code differs or parsing fails. The single-object
 * parsers mark failure inside the returned model instead.
 */
package com.alvilio.whpolice.util;

import com.alvilio.whpolice.activity.user.SettingActivity;
import com.alvilio.whpolice.model.BIZ;
import com.alvilio.whpolice.model.MYDRIVINGWORK;
import com.alvilio.whpolice.model.MyCardInfo;
import com.alvilio.whpolice.model.MyYY;
import com.alvilio.whpolice.model.NearPolice;
import com.alvilio.whpolice.model.TSBIZ;
import com.alvilio.whpolice.model.User;
import com.alvilio.whpolice.model.WDBSCRJ;
import com.alvilio.whpolice.model.WDBSHZL;
import com.alvilio.whpolice.model.WDBSJGL;
import com.alvilio.whpolice.model.WDBSZAL;
import com.alvilio.whpolice.model.ZXBIZ;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the only shared state is the SUCCESS constant. List parsers only
 * append, so a caller that reloads from page one must clear its list first.
 */
public class JsonHelpUtil {
	
	//请求结果成功
	private static final String SUCCESS = "0000";
	
	/*************************************************
	 * 用户模块
	 *************************************************/
	/**
	 * 构造用户登录json对象
	 * @param username
	 * @param password
	 * @return
	 */
	public static JSONObject constructorLogin(String username,String password) {
		// Keys are non-null literals and values are strings, so the catch below only satisfies the
		// checked exception. A null argument simply leaves its key out of the object.
		JSONObject loginjson = new JSONObject();
		try {
			loginjson.put("userName", username);
			loginjson.put("passWord", password);
			// The device type is a fixed value on every login; the system and app versions come
			// from static getters in SettingActivity at the moment of the call.
			loginjson.put("deviceType", "2");
			loginjson.put("sysVersion", SettingActivity.getsystemVersion());
			loginjson.put("appVersion", SettingActivity.getVersion());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return loginjson;
	}
	/**
	 * 解析用户登录返回json
	 * @param json
	 * @return
	 */
	public static User analysisLogin(String json) {
		// Stays null when the reply is not valid JSON or any required key is absent, because the
		// JSONException skips the assignment below.
		User user = null;
		try {
			JSONObject respinfo = new JSONObject(json);
			// getString throws when respCode is missing, so such a reply also ends with a null
			// user.
			if (respinfo.getString("respCode").equals(SUCCESS)) {
				JSONObject loginjson = respinfo.getJSONObject("respInfo");
				// All seven keys are required; one missing key throws, and no partially filled
				// User is returned.
				user = new User(loginjson.getString("sid"), loginjson.getString("mobileNo"), 
									loginjson.getString("email"), loginjson.getString("userName"), 
									loginjson.getString("userPicUrl"),loginjson.getString("realState"),
									loginjson.getString("realName"));
			} else {
				// Server rejection yields a User with an empty sid, while an unparseable reply
				// yields null. Callers can tell the two apart by checking for null before reading
				// the sid.
				user = new User();
				user.setSid("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return user;
	}
	
	/*************************************************
	 * 业务办理模块
	 *************************************************/
	public static JSONObject constructorBIZList(String areaCode, String type, String pageNo, String pageSize) {
		// Page number and page size are sent as strings, not JSON numbers.
		JSONObject bIZListJson = new JSONObject();
		try {
			bIZListJson.put("areaCode", areaCode);
			bIZListJson.put("type", type);
			bIZListJson.put("pageNo", pageNo);
			bIZListJson.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bIZListJson;
	}
	/**
	 * 解析业务办理列表
	 * @param json--返回的json数据
	 * @param bIZList--解析到的业务办理数据
	 * @return
	 */
	public static int analysisBIZ(String json, ArrayList<BIZ> bIZList) {
		try {
			JSONObject bIZjdon = new JSONObject(json);
			if (bIZjdon.getString("respCode").equals(SUCCESS)) {
				// Expects respInfo.BIZLIST.results; a missing level throws and the method returns
				// -1.
				JSONArray results = bIZjdon.getJSONObject("respInfo").getJSONObject("BIZLIST").getJSONArray("results");
				for (int i = 0; i < results.length(); i++) {
					JSONObject item = results.getJSONObject(i);
					// Items are appended as they are read, so a failure part way leaves the
					// earlier ones in the list. For example, with 5 results where the third lacks
					// "url", the list gains 2 entries and the method still returns -1.
					bIZList.add(new BIZ(item.getString("sxmc"), item.getString("sxjj"), item.getString("zjbh"), item.getString("url")));
				}
				// This is the number of items in this reply, not the list size. With 10 entries
				// already present and 5 new ones, it returns 5.
				return results.length();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return -1;
	}
	/**
	 * 构造带sid的分页列表请求json对象
	 * @param sid
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public static JSONObject constructorTSBIZList(String sid, String pageNo, String pageSize) {
		// The page is selected by sid alone; unlike the business list there is no area or type.
		JSONObject constructJson = new JSONObject();
		try {
			constructJson.put("sid", sid);
			constructJson.put("pageNo", pageNo);
			constructJson.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return constructJson;
	}
	/**
	 * 解析在线咨询数据
	 * @param json
	 * @param list
	 * @return
	 */
	public static int analysisZXL(String json, ArrayList<ZXBIZ> list) {
		try {
			JSONObject ZXLJson = new JSONObject(json);
			if (ZXLJson.getString("respCode").equals(SUCCESS)) {
				// Same respInfo.BIZLIST.results path as the business list, and the same
				// partial-append behaviour on a bad item.
				JSONArray ZXLJsonArray = ZXLJson.getJSONObject("respInfo").getJSONObject("BIZLIST").getJSONArray("results");
				for (int i = 0; i < ZXLJsonArray.length(); i++) {
					JSONObject item = ZXLJsonArray.getJSONObject(i);
					// All thirteen keys are required per item; a null JSON value is not accepted
					// as a string by getString.
					list.add(new ZXBIZ(item.getString("acceptSubject"), item.getString("cellphone"),
										item.getString("cityCode"), item.getString("code"),
										item.getString("content"), item.getString("createdtime"),
										item.getString("feedback"), item.getString("id"),
										item.getString("pushStatus"), item.getString("slDepartment"),
										item.getString("status"), item.getString("title"),
										item.getString("zxPerson")));
				}
				return ZXLJsonArray.length();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}
	/**
	 * 解析投诉列表数据
	 * @param json
	 * @param list
	 * @return
	 */
	public static int analysisTSL(String json, ArrayList<TSBIZ> list) {
		try {
			JSONObject TSLJson = new JSONObject(json);
			if (TSLJson.getString("respCode").equals(SUCCESS)) {
				// Shares the BIZLIST.results path with the consultation list, so each parser tells
				// the two apart only by the fields it reads.
				JSONArray TSLJsonArray = TSLJson.getJSONObject("respInfo").getJSONObject("BIZLIST").getJSONArray("results");
				for (int i = 0; i < TSLJsonArray.length(); i++) {
					JSONObject item = TSLJsonArray.getJSONObject(i);
					list.add(new TSBIZ(item.getString("address"), item.getString("company"),
										 item.getString("department"), item.getString("detail"),
										 item.getString("email"), item.getString("id"),
										 item.getString("idcord"), item.getString("name"), 
										 item.getString("sex"), item.getString("status"),
										 item.getString("telephone"), item.getString("title")));
				}
				return TSLJsonArray.length();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/*************************************************
	 * 用户注册模块
	 *************************************************/
	/**
	 * 构造注册请求json
	 * @return
	 */
	public static JSONObject constructorRegist(String mobileNo, String idCard, String passWord, String comfirmPWD, String email, String realname) {
		// The password and its confirmation are sent exactly as given; nothing here checks that
		// they match or that any field is non-empty.
		JSONObject json = new JSONObject();
		try {
			json.put("mobileNo", mobileNo);
			json.put("idCard", idCard);
			json.put("passWord", passWord);
			json.put("comfirmPWD", comfirmPWD);
			json.put("email", email);
			json.put("realname", realname);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/*************************************************
	 * 我的卡包模块
	 *************************************************/
	/**
	 * 获取卡包信息
	 * @param json--返回的json
	 * @return 解析到的卡包信息，请求失败时age为"-1"
	 */
	public static MyCardInfo analysisCarInfo(String json) {
		// Left null when the reply cannot be parsed or any customer key is missing.
		MyCardInfo myCardInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.getString("respCode").equals(SUCCESS)) {
				// The card data sits in the single object respInfo.customer rather than in an
				// array.
				JSONObject customer = jsonObject.getJSONObject("respInfo").getJSONObject("customer");
				// All 32 keys must be present, or the whole result is null.
				myCardInfo = new MyCardInfo(customer.getString("address"), customer.getString("age"), 
												customer.getString("borndate"), customer.getString("companyname"),
												customer.getString("createtime"), customer.getString("departtype"), 
												customer.getString("email"), customer.getString("frdbIdcard"),
												customer.getString("frdbName"), customer.getString("gatxzNum"), 
												customer.getString("gatxzQfrq"), customer.getString("hjszd"),
												customer.getString("id"), customer.getString("idcard"),
												customer.getString("iphone"), customer.getString("itemno"),
												customer.getString("orgCode"), customer.getString("passportNum"),
												customer.getString("passportQfrq"), customer.getString("password"),
												customer.getString("realname"), customer.getString("registerIp"),
												customer.getString("rzfs"), customer.getString("rzzt"),
												customer.getString("sex"), customer.getString("sfzyxq"),
												customer.getString("smrz"), customer.getString("status"),
												customer.getString("twtxzNum"), customer.getString("twtxzQfrq"),
												customer.getString("userType"), customer.getString("username"));
			}else {
				// An age of "-1" marks a non-success reply, because every other field stays at its
				// default.
				myCardInfo = new MyCardInfo();
				myCardInfo.setAge("-1");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return myCardInfo;
	}
	
	/*************************************************
	 * 我的预约模块
	 *************************************************/
	/**
	 * 解析我的预约返回的json数据，
	 * @param json
	 * @param myYYList
	 * @return
	 */
	public static int analysisMyYY(String json, ArrayList<MyYY> myYYList) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.getString("respCode").equals(SUCCESS)) {
				// Bookings come from respInfo.MyDataList.results, which differs from the BIZLIST
				// path the business parsers use.
				JSONArray results = jsonObject.getJSONObject("respInfo").getJSONObject("MyDataList").getJSONArray("results");
				for (int i = 0; i < results.length(); i++) {
					JSONObject item = results.getJSONObject(i);
					String bookingdate = item.getString("bookingdate");
					String bs = item.getString("bs");
					String createtime = item.getString("createtime");
					String department = item.getString("department");
					String enterpriseName = item.getString("enterpriseName");
					String enterpriseNature = item.getString("enterpriseNature");
					String id = item.getString("id");
					String idcard = item.getString("idcard");
					String itemCode = item.getString("itemCode");
					String itemName = item.getString("itemName");
					String lawPer = item.getString("lawPer");
					String name = item.getString("name");
					String orgCode = item.getString("orgCode");
					String orgName = item.getString("orgName");
					String resrc = item.getString("resrc");
					String runAddress = item.getString("runAddress");
					String runRange = item.getString("runRange");
					String status = item.getString("status");
					String tel = item.getString("tel");
					String timearea = item.getString("timearea");
					String transStatus = item.getString("transStatus");
					String yyItemId = item.getString("yyItemId");
					String ccode =  item.getString("ccode");
					// All 23 values, including ccode, are required; an item lacking any of them
					// throws after earlier items were already appended.
					myYYList.add(new MyYY(bookingdate, bs, createtime, department, enterpriseName,
											enterpriseNature, id, idcard, itemCode, itemName,
											lawPer, name, orgCode, orgName, resrc, runAddress,
											runRange, status, tel, timearea, transStatus, yyItemId, ccode));
				}
				return results.length();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/*************************************************
	 * 我的网办模块
	 *************************************************/
	/**
	 * 解析我的网办--回执列表模块
	 * @param json
	 * @param hzlList
	 * @return
	 */
	public static int analysisMyHZWork(String json, ArrayList<WDBSHZL> hzlList) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.getString("respCode").equals(SUCCESS)) {
				// Receipts share the MyDataList.results path with the bookings and the security
				// list; only the fields read differ.
				JSONArray jsonArray = jsonObject.getJSONObject("respInfo").getJSONObject("MyDataList").getJSONArray("results");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					
					// These eight values are required; a missing one escapes to the outer catch,
					// so the method returns -1.
					String id = item.getString("id");
					String flownum = item.getString("flownum");
					String itemName = item.getString("itemName");
					String status = item.getString("status");
					String applyTime = item.getString("applyTime");
					String flag = item.getString("flag");
					String itembool = item.getString("itembool");
					String _item =  item.getString("item");
					
					// The inner catch takes any Exception. If either handleWay or handleurl is
					// missing, both are stored as empty strings, even when the other one was
					// present.
					try {
						String handleWay = item.getString("handleWay");
						String handleurl = item.getString("handleurl");
						
						hzlList.add(new WDBSHZL(id, flownum, itemName, status, applyTime, flag, itembool,_item,handleWay,handleurl));
					}catch (Exception e) {
						// handleWay/handleurl 缺失时以空串代替
						hzlList.add(new WDBSHZL(id, flownum, itemName, status, applyTime, flag, itembool,_item,"",""));
					}
					
				}
				return jsonArray.length();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * 解析我的网办--crjyw业务列表
	 * @param json
	 * @param crjList
	 * @return
	 */
	public static int analysisMyCRJWork(String json, ArrayList<WDBSCRJ> crjList) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.getString("respCode").equals(SUCCESS)) {
				// Reads respInfo.crjyw.results, a wrapper name no other parser uses.
				JSONArray jsonArray = jsonObject.getJSONObject("respInfo").getJSONObject("crjyw").getJSONArray("results");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					
					String ywbh = item.getString("ywbh");
					String ywlx = item.getString("ywlx");
					String lcbj = item.getString("lcbj");
					String spjg = item.getString("spjg");
					String bpzyy = item.getString("bpzyy");
					String sqrq = item.getString("sqrq");
					String bzlx = item.getString("bzlx");
					String zjhm = item.getString("zjhm");
					String fzsj = item.getString("fzsj");
					
					// All nine values are required per item; results already appended stay in the
					// list if a later item fails.
					crjList.add(new WDBSCRJ(ywbh, ywlx, lcbj, spjg, bpzyy, sqrq, bzlx, zjhm, fzsj));
				}
				return jsonArray.length();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * 解析我的网办--jgywlist业务列表
	 * @param json
	 * @param jglList
	 * @return
	 */
	public static int analysisMyJGWork(String json, ArrayList<WDBSJGL> jglList) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.getString("respCode").equals(SUCCESS)) {
				// Here the array sits directly under respInfo as jgywlist, with no results wrapper
				// object.
				JSONArray jsonArray = jsonObject.getJSONObject("respInfo").getJSONArray("jgywlist");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					
					String id = item.getString("id");
					String businessType  = item.getString("businessType");
					String submitTime = item.getString("submitTime");
					String state = item.getString("state");
					String name = item.getString("name");
					String dabh = item.getString("dabh");
					String hpzl = item.getString("hpzl");
					String hphm = item.getString("hphm");
					String jdcsyr = item.getString("jdcsyr");
					String mark = item.getString("mark");
					String time = item.getString("time");
					// The key is read with the spelling "unaccceptresult"; a reply using any other
					// spelling makes getString throw for that item.
					String unaccceptresult = item.getString("unaccceptresult");
					
					jglList.add(new WDBSJGL(id, businessType, submitTime, state, name, dabh, hpzl, hphm, jdcsyr, mark, time, unaccceptresult));
				}
				return jsonArray.length();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * 解析我的网办--MyDataList业务列表
	 * @param json
	 * @param zalList
	 * @return
	 */
	public static int analysisMyXZAWork(String json, ArrayList<WDBSZAL> zalList) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.getString("respCode").equals(SUCCESS)) {
				// Same MyDataList.results path as the receipts list, but each item keeps only six
				// fields, ending with cslb.
				JSONArray jsonArray = jsonObject.getJSONObject("respInfo").getJSONObject("MyDataList").getJSONArray("results");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					String id = item.getString("id");
					String flownum = item.getString("flownum");
					String itemName = item.getString("itemName");
					String status = item.getString("status");
					String applyTime = item.getString("applyTime");
					String cslb = item.getString("cslb");
					
					zalList.add(new WDBSZAL(id, flownum, itemName, status, applyTime, cslb));
				}
				return jsonArray.length();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/*************************************************
	 * 附近中心模块
	 *************************************************/
	/**
	 * 解析附近中心模块
	 * @param json
	 * @param nearPlicelist
	 * @return
	 */
	public static int analysisNearPolice(String json,
			ArrayList<NearPolice> nearPlicelist) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.getString("respCode").equals(SUCCESS)) {
				// Centres come from respInfo.policeList, a plain array with no paging wrapper.
				JSONArray jsonArray = jsonObject.getJSONObject("respInfo").getJSONArray("policeList");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					String id = item.getString("id");
					String address = item.getString("address");
					// Latitude and longitude are kept as strings; converting them to numbers is
					// left to the caller.
					String lat = item.getString("lat");
					String lon = item.getString("lon");
					String lxr = item.getString("lxr");
					String name = item.getString("name");
					String remark= item.getString("remark");
					String telphone = item.getString("telphone");
					String type = item.getString("type");
					
					nearPlicelist.add(new NearPolice(id, address, lat, lon, lxr, name, remark, telphone, type));
				}
				// Unlike the other list parsers, this returns the total list size, including older
				// entries. A list already holding 3 centres plus a reply with 4 returns 7.
				return nearPlicelist.size();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	
	/*************************************************
	 * 我要网办模块
	 *************************************************/
	/**
	 * 解析我的驾驶证信息
	 * @param json
	 * @return
	 */
	public static MYDRIVINGWORK analysisMyDrivingWork(String json) {
		MYDRIVINGWORK mydrivingwork = null;
		try {
			// respCode is never checked, and only the first element of jszInfoList is read. An
			// empty array, a missing key, or a failure reply without respInfo all throw here.
			JSONObject jsonObject = new JSONObject(json).getJSONObject("respInfo").getJSONArray("jszInfoList").getJSONObject(0);
			
			String zjcx = jsonObject.getString("zjcx");
			String yxqs = jsonObject.getString("yxqs");
			String yxqz = jsonObject.getString("yxqz");
			String dabh = jsonObject.getString("dabh");
			
			// All four values must be present; otherwise the catch below supplies the empty
			// result.
			mydrivingwork = new MYDRIVINGWORK(zjcx, yxqs, yxqz, dabh);
		} catch (JSONException e) {
			e.printStackTrace();
			// On any parse failure all four fields are empty strings, so this method never returns
			// null and callers should treat an empty dabh as "no licence data".
			mydrivingwork = new MYDRIVINGWORK("", "", "", "");
		}
		return mydrivingwork;
	}
}
