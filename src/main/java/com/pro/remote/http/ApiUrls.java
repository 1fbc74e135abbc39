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
}
