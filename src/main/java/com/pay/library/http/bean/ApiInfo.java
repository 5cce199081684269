/*
 * Carries one server call: host, method and parameter names fixed by the constructor, and a
 * parameter map that stays null until setParams is called, as the tests do through
 * ApiProxy.getApi() before sending.
 */
package com.pay.library.http.bean;

import java.util.Map;

/**
 * 接口信息：服务器地址、方法名、参数名及参数值
 */
public class ApiInfo {
	private String host;
	private String method;
	private String[] paramNames;
	private Map<String, Object> params;

	public ApiInfo(String host, String method, String[] paramNames) {
		this.host = host;
		this.method = method;
		this.paramNames = paramNames;
	}

	public String getHost() {
		return host;
	}

	public String getMethod() {
		return method;
	}

	public String[] getParamNames() {
		return paramNames;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}
}
