// Stand-in for NetEase's unified account and payment SDK: an order for a registered product; never paid.
package com.netease.ntunisdk.base;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * regProduct fills a static name map, ignoring price and count; an order needs a registered id,
 * and obj2Json always reports it unpaid.
 */
public class OrderInfo {
	public static final int ORDER_UNPAID = 0;
	private static final Map<String, String> products = new HashMap<String, String>();

	private final String productId;
	private String orderId;
	private String orderEtc;
	private String orderDesc;

	/** Throws when the text names no product that regProduct registered. */
	public OrderInfo(String productId) {
		if (!products.containsKey(productId)) {
			throw new IllegalArgumentException("unknown product: " + productId);
		}
		this.productId = productId;
	}

	public static void regProduct(String productId, String productName, int price, int count) {
		products.put(productId, productName);
	}

	public void setOrderId(String orderId) { this.orderId = orderId; }
	public void setOrderEtc(String orderEtc) { this.orderEtc = orderEtc; }
	public void setOrderDesc(String orderDesc) { this.orderDesc = orderDesc; }

	public static JSONObject obj2Json(OrderInfo oi) {
		JSONObject json = new JSONObject();
		try {
			json.put("productId", oi.productId);
			json.put("productName", products.get(oi.productId));
			json.put("orderId", oi.orderId);
			json.put("orderEtc", oi.orderEtc);
			json.put("orderDesc", oi.orderDesc);
			json.put("orderStatus", ORDER_UNPAID);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}
}
