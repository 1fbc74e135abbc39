/*
 * Extends BaseBean with a ResultBean of int page flags and a list of blocks. Each BlocksBean holds
 * layout ints and a nav list, and each NavBean holds link fields plus a goods_list of the
 * top-level GoodsBean. BlocksBean and NavBean are Serializable, but ResultBean is not.
 */
package com.pro.ywsh.model.bean;

import com.pro.ywsh.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class FirstBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean {

        public int is_shop;
        public int is_footer;
        public int is_header;
        public int is_search;
        public int is_notice;
        public List<BlocksBean> blocks;

        public static class BlocksBean implements Serializable {

            public int block_type;
            public String name_show;
            public int order;
            public int div_order;
            public String show_type;
            public int spacing;
            public int num;
            public List<NavBean> nav;
            public long timeid;
            public String roll_time;

            public static class NavBean implements Serializable {

                public String url;
                /**
                 * pic is private, so it is read only through getPic.
                 */
                private String pic;
                public int url_type;
                public String str;
                public String tab_title;
                public String app_url;
                public List<GoodsBean> goods_list;

                /**
                 * Passes the raw pic through StringUtils.getImgPath on every call, and the result
                 * is not stored.
                 */
                public String getPic() {
                    return StringUtils.getImgPath(pic);
                }
            }
        }
    }
}
