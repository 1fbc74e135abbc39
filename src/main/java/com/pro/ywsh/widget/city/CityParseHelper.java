/*
 * Loads the province, city and district tree and picks a default selection from it. Data is read
 * from the GreenDao database first. If the province level is empty, the bundled city_list.json
 * asset is parsed, written into the database, and read back. Rows are grouped by parent id: "0"
 * gives the provinces, and each child level is queried with its parent's city_id as a string. The
 * default selection is the first province, then its first city, then that city's first district.
 * The result is exposed through plain getters and setters that share the same fields.
 */
package com.pro.ywsh.widget.city;

import android.content.Context;

import com.lljjcoder.utils.utils;
import com.pro.ywsh.common.utils.JsonUtils;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.model.bean.CityJsonBean;
import com.pro.ywsh.model.database.GreenDaoHelper;
import com.pro.ywsh.model.entiy.CityEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityParseHelper {
    /**
     * 最终选择的结果
     */
    private CityEntity mProvinceBean, mCityBean, mDistrictBean;
    /**
     * Replaced wholesale by initData with the result of the database query for parent "0".
     */
    private List<CityEntity> mProvinceList = new ArrayList<>();
    /**
     * initData never fills this list or mDistrictList; they change only through their setters.
     */
    private List<CityEntity> mCityList = new ArrayList<>();
    private List<CityEntity> mDistrictList = new ArrayList<>();

    /**
     * 所有省
     */
    private CityEntity[] mProvinceBeenArray;
    /**
     * initData never populates these maps. They hold whatever callers pass in through the setters
     * or add to the returned map instances.
     */
    private Map<String, CityEntity[]> mPro_CityMap = new HashMap<>();
    private Map<String, CityEntity[]> mCity_DisMap = new HashMap<>();
    private Map<String, CityEntity> mDisMap = new HashMap<>();

    /**
     * Set only on the JSON fallback path. If it is still null after the try, initData gives up
     * early.
     */
    private CityJsonBean jsonBean;

    public CityEntity getCityBean() {
        return mCityBean;
    }

    public List<CityEntity> getCityBeanArrayList() {
        return mCityList;
    }

    public Map<String, CityEntity[]> getCity_DisMap() {
        return mCity_DisMap;
    }

    public Map<String, CityEntity> getDisMap() {
        return mDisMap;
    }

    public CityEntity getDistrictBean() {
        return mDistrictBean;
    }

    public List<CityEntity> getDistrictBeanArrayList() {
        return mDistrictList;
    }

    public Map<String, CityEntity[]> getPro_CityMap() {
        return mPro_CityMap;
    }

    public CityEntity getProvinceBean() {
        return mProvinceBean;
    }

    /**
     * Getters hand out the live list and map references, so changes a caller makes to them are
     * seen by this helper too.
     */
    public List<CityEntity> getProvinceBeanArrayList() {
        return mProvinceList;
    }

    public CityEntity[] getProvinceBeenArray() {
        return mProvinceBeenArray;
    }

    public void initData(Context context) {
        // The start timestamp pairs with the end one below to show load time in the log. The end
        // line is reached only when all three defaults were found.
        LogUtils.error("开始: " + System.currentTimeMillis());
        if (GreenDaoHelper.getInstance() != null)
            mProvinceList = GreenDaoHelper.getInstance().getCityData("0");
        // Empty province data means the database has not been seeded. The asset is stored and then
        // queried again, so both paths take mProvinceList from the database.
        if (ListUtils.isEmpty(mProvinceList)) {
            String JsonData = utils.getJson(context, "city_list.json");
            // Any exception while parsing, storing or re-querying is printed and swallowed. If
            // parsing itself threw, jsonBean stays null and the method returns below.
            try {
                jsonBean = JsonUtils.fromJson(JsonData, CityJsonBean.class);
                GreenDaoHelper.getInstance().setCityListData(jsonBean.result);
                mProvinceList = GreenDaoHelper.getInstance().getCityData("0");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null == jsonBean) {
                LogUtils.error("解析数据出错");
                return;
            }
        }
        // Reached after an existing database read or a successful seed. A still-empty list means
        // no defaults can be chosen, so all selection fields stay null.
        if (ListUtils.isEmpty(mProvinceList)) {
            LogUtils.error("获取城市数据出错");
            return;
        }

        // 获取第一级默认值-省
        mProvinceBean = mProvinceList.get(0);
        // Child rows are keyed by the parent's id as a string. For example, a province with
        // city_id 11 is queried with "11".
        List<CityEntity> listCity = GreenDaoHelper.getInstance().getCityData("" + mProvinceBean.getCity_id());

        // Returning here leaves mCityBean, mDistrictBean and mProvinceBeenArray as they were
        // before the call.
        if (ListUtils.isEmpty(listCity)){
            return;
        }

        // 获取第二级默认值-》 市
        mCityBean = listCity.get(0);
        // 获取第三级默认值
        List<CityEntity> listDis = GreenDaoHelper.getInstance().getCityData("" + mCityBean.getCity_id());
        // A city without districts keeps the province and city defaults but leaves mDistrictBean
        // and mProvinceBeenArray unchanged.
        if (ListUtils.isEmpty(listDis)){
            return;
        }
        mDistrictBean = listDis.get(0);

        // 初始化所有的 一级List
        mProvinceBeenArray = mProvinceList.toArray(new CityEntity[mProvinceList.size()]);
        LogUtils.error("结束: " + System.currentTimeMillis());
    }

    public void setCityBean(CityEntity mCityBean) {
        this.mCityBean = mCityBean;
    }

    public void setCityBeanArrayList(List<CityEntity> mCityList) {
        this.mCityList = mCityList;
    }

    public void setCity_DisMap(Map<String, CityEntity[]> mCity_DisMap) {
        this.mCity_DisMap = mCity_DisMap;
    }

    public void setDisMap(Map<String, CityEntity> mDisMap) {
        this.mDisMap = mDisMap;
    }

    public void setDistrictBean(CityEntity mDistrictBean) {
        this.mDistrictBean = mDistrictBean;
    }

    public void setDistrictBeanArrayList(List<CityEntity> mDistrictList) {
        this.mDistrictList = mDistrictList;
    }

    public void setPro_CityMap(Map<String, CityEntity[]> mPro_CityMap) {
        this.mPro_CityMap = mPro_CityMap;
    }

    public void setProvinceBean(CityEntity mProvinceBean) {
        this.mProvinceBean = mProvinceBean;
    }

    public void setProvinceBeanArrayList(List<CityEntity> mProvinceList) {
        this.mProvinceList = mProvinceList;
    }

    public void setProvinceBeenArray(CityEntity[] mProvinceBeenArray) {
        this.mProvinceBeenArray = mProvinceBeenArray;
    }
}
