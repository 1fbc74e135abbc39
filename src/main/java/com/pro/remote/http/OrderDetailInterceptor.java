/*
 * Rewrites order-detail JSON replies so that each order_goods entry whose return_goods is an empty
 * string carries an empty JSON object instead. Other replies go back under their original content
 * type.
 */
package com.pro.remote.http;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailInterceptor extends ResponseBodyInterceptor {

    @Override
    Response transformBody(Response response, String url, String bodyStr) {
        JSONObject jsonObject = null;
        try {
            if (response.code() == 200) {
                jsonObject = new JSONObject(bodyStr);
                if (url.contains("a=order_detail")) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    if (result != null) {
                        JSONArray orderGoods = result.getJSONArray("order_goods");
                        // 空字符串的 return_goods 替换为空对象，便于解析
                        for (int i = 0; i < orderGoods.length(); i++) {
                            JSONObject object = (JSONObject) orderGoods.get(i);
                            // org.json's get throws when return_goods is missing. The catch then
                            // keeps the object with only the earlier entries converted.
                            if ("".equals(object.get("return_goods"))) {
                                object.put("return_goods", new JSONObject());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a successful parse the reply is re-serialized even if nothing changed, for example
        // a 200 reply for another URL. Only a non-200 status or unparseable text keeps bodyStr
        // exactly as received.
        ResponseBody body = ResponseBody.create(response.body().contentType(), jsonObject != null ? jsonObject.toString() : bodyStr);
        return response.newBuilder().body(body).build();
    }
}
