/*
 * Builds signed billing requests. The constructor sets an app id header, callers add key/value
 * pairs, and buildParamPair or buildMigrationParamPair packs them into one JSON "params" value
 * with an MD5 signature. Pairs live in two lists kept in insertion order: one holds everything
 * sent, the other the subset that is signed. DataCache's sandbox and migration flags choose the
 * credentials and are read again at each call. getJsonNote overrides the base session's note with
 * device and language details.
 */
package com.cyrorel.session.base;

import com.cyrorel.data.DataCache;
import com.cyrorel.net.http.HttpPair;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.util.BillingUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 海外计费HTTP会话
 * 
 */
public class BillingAbroadHttpSession extends HttpSession {
	/**
	 * 
	 * 计费内容对儿
	 * 
	 */
	private List<HttpPair> mBillingPairList;
	/**
	 * 
	 * 签名内容对儿
	 * 
	 */
	private List<HttpPair> mSignPairList;

	/**
	 * 
	 * 构造函数
	 * 
	 */
	public BillingAbroadHttpSession() {
		mBillingPairList = new ArrayList<HttpPair>();
		mSignPairList = new ArrayList<HttpPair>();
		// The sandbox flag is read here and again when signing. If it changes between construction
		// and buildParamPair, the header and the signature use different credentials.
		if (DataCache.getInstance().isSandbox) {
			addHeader("H_APPID",
					BillingSecurityAbroad.securitySandbox.appId);
		} else {
			addHeader("H_APPID",
					BillingSecurityAbroad.security.appId);
		}
	}

	public void addMigrationHeader() {
		if (DataCache.getInstance().isOverseasMigrationHome) {
			addHeader("H_APPID",
					BillingSecurityAbroad.securityMigration.appId);
		}
	}

	/**
	 * 
	 * 添加计费内容对儿
	 * 
	 * @param p_strKey
	 * @param p_strValue
	 * 
	 */
	public void addBillingPair(String p_strKey, String p_strValue) {
		addBillingPair(p_strKey, p_strValue, true);
	}

	/**
	 * 
	 * 添加计费内容对儿
	 * 
	 * @param p_strKey
	 * @param p_strValue
	 * @param p_bIsNeed 是否需要签名
	 * 
	 */
	public void addBillingPair(String p_strKey, String p_strValue,
			boolean p_bIsNeed) {
		// A pair with a null key or a null value is dropped silently and affects neither the
		// params nor the signature.
		if ((p_strKey != null) && (p_strValue != null)) {
			HttpPair pair = new HttpPair(p_strKey, p_strValue);
			mBillingPairList.add(pair);

			if (p_bIsNeed) {
				mSignPairList.add(pair);
			}
		}
	}

	/**
	 * 
	 * 生成计费内容对儿参数
	 * 
	 */
	public void buildParamPair() {
		JSONObject obj = new JSONObject();
		try {
			for (HttpPair h : mBillingPairList) {
				obj.put(h.getName(), h.getValue());
			}
			// For duplicate keys, JSONObject.put keeps only the last value, yet every value still
			// feeds the signature.
			obj.put("signature", buildSignature());
		} catch (Exception ex) {
		}
		addParam("params", obj.toString());
	}

	/**
	 * 
	 * 生成计费内容对儿参数
	 * 
	 */
	public void buildMigrationParamPair() {
		JSONObject obj = new JSONObject();
		try {
			for (HttpPair h : mBillingPairList) {
				obj.put(h.getName(), h.getValue());
			}

			obj.put("signature", buildMigrationSignature());
		} catch (Exception ex) {
		}
		addParam("params", obj.toString());
	}

	/**
	 * 
	 * 生成签名：appID+value+appKey
	 * 
	 * @return String
	 */
	private String buildSignature() {
		StringBuilder sb = new StringBuilder();
		if (DataCache.getInstance().isSandbox) {
			sb.append(BillingSecurityAbroad.securitySandbox.appId);
		} else {
			sb.append(BillingSecurityAbroad.security.appId);
		}
		// Values are joined in insertion order with no separator, so the order of addBillingPair
		// calls changes the hash. For example, appId "A", values "1" and "x" and appKey "K" give
		// the MD5 of "A1xK".
		for (HttpPair s : mSignPairList) {
			sb.append(s.getValue());
		}
		if (DataCache.getInstance().isSandbox) {
			sb.append(BillingSecurityAbroad.securitySandbox.appKey);
		} else {
			sb.append(BillingSecurityAbroad.security.appKey);
		}
		return BillingEncode.MD5(sb.toString());
	}

	/**
	 * 移民国内签名
	 **/
	private String buildMigrationSignature() {
		StringBuilder sb = new StringBuilder();
		sb.append(BillingSecurityAbroad.securityMigration.appId);
		for (HttpPair s : mSignPairList) {
			sb.append(s.getValue());
		}
		sb.append(BillingSecurityAbroad.securityMigration.appKey);
		return BillingEncode.MD5(sb.toString());
	}

	/**
	 * 
	 * 获取计费Note
	 * 
	 * @return String
	 * 
	 */
	@Override
	protected String getJsonNote() {
		String strDvcno = BillingUtil.getRiskControlId();
		JSONObject obj = new JSONObject();
		try {
			obj.put("dvcno", strDvcno);
			obj.put("dvcty",
					"android");
			obj.put("sdkver",
					"2023.06.28");
			// Chinese locales keep the region, such as zh_TW, while other locales send only the
			// language, such as en.
			if (DataCache.getInstance().locale.getLanguage()
					.equalsIgnoreCase("zh")) {
				obj.put("lang", DataCache.getInstance().locale.toString());
			} else {
				obj.put("lang", DataCache.getInstance().locale.getLanguage());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}
}
