package com.pro.remote.http;

public class ApiUrls {

    public static final String baseUrl = "http://shop.example/";

    public static final String fallbackUrl = "http://203.0.113.10:9091/";
    public static final String ossUrl = "http://oss.shop.example";
    public static final String goodsInfoUrlFormat = "http://shop.example//Home/Goods/goodsInfo/id/%s.html";
    public static final String mobileGoodsInfoUrl = "http://shop.example//Mobile/Goods/goodsInfo/id/";
    public static final String serviceAgreementUrl = "http://shop.example//index.php?m=api&c=article&a=service_agreement&doc_code=agreement";
    public static final String cardRuleUrl = "http://shop.example//index.php?m=api&c=article&a=service_agreement&doc_code=cardRule";
    public static final String articleDetailUrl ="http://shop.example//index.php/Mobile/Article/detail/article_id/15";
    public static final String threeModeUrl = "http://shop.example//index.php?m=api&c=ThreeMode&a=index&goods_id=";


    public static final String cardServiceUrl = "https://card-service.example/api/";


    public static final String megviiBizTokenUrl = "https://api.megvii.com/faceid/v3/sdk/get_biz_token";
    public static final String megviiVerifyUrl = "https://api.megvii.com/faceid/v3/sdk/verify";

    /**
     * System property naming one server (e.g. "http://127.0.0.1:8080") that takes the place of
     * every host the code names; without it the code's own addresses stay.
     */
    public static final String SERVER_PROPERTY = "shop.server";

    /**
     * Returns url with its scheme, host and port replaced by the server of SERVER_PROPERTY; the
     * path (such as "/api/") is kept. Returns url unchanged when the property is not set.
     */
    public static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int hostStart = url.indexOf("://");
        int pathStart = url.indexOf('/', hostStart < 0 ? 0 : hostStart + 3);
        return server + (pathStart < 0 ? "/" : url.substring(pathStart));
    }
}
