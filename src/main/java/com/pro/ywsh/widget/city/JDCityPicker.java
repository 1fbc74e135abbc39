/*
 * Bottom popup for choosing a province, then a city, then an area, built in code as three tabs
 * over one ListView. init loads the provinces and builds the popup, so it must run before
 * showCityPicker. Each level has its own list and ProvinceAdapter. A tap stores the selected
 * position, loads the next level's children from the GreenDao helper and moves to that tab, or
 * ends the choice when there are no children. finish turns the three stored positions back into
 * entities for the listener's onSelected.
 */
package com.pro.ywsh.widget.city;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pro.ywsh.model.database.GreenDaoHelper;
import com.pro.ywsh.model.entiy.CityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级选择(底部弹出): 顶部三个页签, 下面是当前级别的列表; 城市数据来自 GreenDao
 */
public class JDCityPicker {

    private Activity context;
    private JDCityConfig config;
    private OnCityItemClickListener listener;
    private CityParseHelper parseHelper;

    private PopupWindow popupWindow;
    private ListView listView;
    private TextView[] tabs;
    /**
     * The level the list is showing; it starts invalid, only selectTab changes it, and
     * onItemSelected branches on it.
     */
    private int tabIndex = JDConst.INDEX_INVALID;

    private ProvinceAdapter provinceAdapter, cityAdapter, areaAdapter;
    /**
     * The three lists are filled in place (clear, then addAll) and never reassigned, so the
     * adapters created in init always work over these same list objects.
     */
    private final List<CityEntity> provinceList = new ArrayList<>();
    private final List<CityEntity> cityList = new ArrayList<>();
    private final List<CityEntity> areaList = new ArrayList<>();

    public void init(Activity context) {
        this.context = context;
        parseHelper = new CityParseHelper();
        parseHelper.initData(context);
        provinceList.clear();
        // A null province list leaves the picker empty instead of failing.
        if (parseHelper.getProvinceBeanArrayList() != null) {
            provinceList.addAll(parseHelper.getProvinceBeanArrayList());
        }
        provinceAdapter = new ProvinceAdapter(context, provinceList);
        cityAdapter = new ProvinceAdapter(context, cityList);
        areaAdapter = new ProvinceAdapter(context, areaList);
        initView();
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        // Does nothing before init has built the popup, while it is already showing, or when the
        // activity is finishing.
        if (popupWindow == null || popupWindow.isShowing() || context.isFinishing()) {
            return;
        }
        // With no province chosen it opens on the province tab; otherwise it reopens on the last
        // tab shown, e.g. the area tab after a full choice.
        selectTab(provinceAdapter.getSelectedPosition() == JDConst.INDEX_INVALID ? JDConst.INDEX_TAB_PROVINCE : tabIndex);
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private void initView() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(10), 0, dp(10), 0);
        // One tab per level; setTab indexes this array with the JDConst tab constants.
        tabs = new TextView[3];
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(8), dp(14), dp(8), dp(14));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            tabs[i] = tab;
            header.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        View space = new View(context);
        // A zero-width spacer with weight 1 pushes the cancel button to the right edge.
        header.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        TextView close = new TextView(context);
        close.setText("取消");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        close.setTextColor(Color.parseColor("#666666"));
        close.setPadding(dp(8), dp(14), dp(8), dp(14));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses and calls onCancel; the selections made so far are kept
                // for the next showing.
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        header.addView(close);
        content.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // At least 1 px tall, so the divider stays visible where 0.5 dp rounds down to 0.
        content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

        listView = new ListView(context);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(position);
            }
        });
        // A fixed 360 dp list height keeps the popup the same size on every level.
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(360)));

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background together with outside-touchable lets a tap outside dismiss the popup; that
        // path calls neither onCancel nor onSelected.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Sets the starting tab state: only the province tab is visible, showing the placeholder.
        updateTabs();
    }

    private void onItemSelected(int position) {
        // Advances one level from the tab being shown. Every deeper level's selection is reset to
        // invalid, so a choice from another branch can never reach finish.
        switch (tabIndex) {
            case JDConst.INDEX_TAB_PROVINCE:
                provinceAdapter.updateSelectedPosition(position);
                cityAdapter.updateSelectedPosition(JDConst.INDEX_INVALID);
                areaAdapter.updateSelectedPosition(JDConst.INDEX_INVALID);
                // Tapping a province loads the cities whose parent id is that province's city_id;
                // if there are none, the choice ends here and onSelected gets null for both city
                // and area.
                load(cityList, provinceList.get(position));
                // The old areas belong to a city of the previous province, so they are dropped
                // until a new city is chosen.
                areaList.clear();
                if (cityList.isEmpty()) {
                    finish();
                } else {
                    selectTab(JDConst.INDEX_TAB_CITY);
                }
                break;
            case JDConst.INDEX_TAB_CITY:
                cityAdapter.updateSelectedPosition(position);
                areaAdapter.updateSelectedPosition(JDConst.INDEX_INVALID);
                load(areaList, cityList.get(position));
                if (areaList.isEmpty()) {
                    finish();
                } else {
                    selectTab(JDConst.INDEX_TAB_AREA);
                }
                break;
            case JDConst.INDEX_TAB_AREA:
                areaAdapter.updateSelectedPosition(position);
                // A tap on an area always ends the choice.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 下一级: parent_id 为上一级的 city_id
     */
    private void load(List<CityEntity> target, CityEntity parent) {
        // Cleared first so a null lookup leaves the level empty, which onItemSelected treats as
        // the last level.
        target.clear();
        List<CityEntity> children = GreenDaoHelper.getInstance().getCityData("" + parent.getCity_id());
        if (children != null) {
            target.addAll(children);
        }
    }

    private static CityEntity selected(List<CityEntity> list, ProvinceAdapter adapter) {
        int position = adapter.getSelectedPosition();
        // Returns null for an unset position and for a position beyond the current list.
        return position == JDConst.INDEX_INVALID || position >= list.size() ? null : list.get(position);
    }

    private void finish() {
        // Tabs are refreshed before dismissing so a reopened picker shows the final names.
        updateTabs();
        popupWindow.dismiss();
        if (listener != null) {
            listener.onSelected(selected(provinceList, provinceAdapter), selected(cityList, cityAdapter), selected(areaList, areaAdapter));
        }
    }

    private void selectTab(int index) {
        tabIndex = index;
        // Any index other than city or area falls back to the province adapter.
        ProvinceAdapter adapter = index == JDConst.INDEX_TAB_AREA ? areaAdapter
                : index == JDConst.INDEX_TAB_CITY ? cityAdapter : provinceAdapter;
        listView.setAdapter(adapter);
        int position = adapter.getSelectedPosition();
        if (position != JDConst.INDEX_INVALID) {
            // Scrolls to the stored choice so reopening a level shows it.
            listView.setSelection(position);
        }
        updateTabs();
    }

    private void updateTabs() {
        CityEntity province = selected(provinceList, provinceAdapter);
        CityEntity city = selected(cityList, cityAdapter);
        CityEntity area = selected(areaList, areaAdapter);
        setTab(JDConst.INDEX_TAB_PROVINCE, province, true);
        // The city tab appears only once a province is chosen and has cities; the area tab
        // likewise needs a chosen city that has areas.
        setTab(JDConst.INDEX_TAB_CITY, city, province != null && !cityList.isEmpty());
        setTab(JDConst.INDEX_TAB_AREA, area, city != null && !areaList.isEmpty());
    }

    private void setTab(int index, CityEntity entity, boolean visible) {
        TextView tab = tabs[index];
        tab.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Unchosen levels show the placeholder text; the tab being shown gets the highlight color
        // and the others gray.
        tab.setText(entity == null ? "请选择" : entity.getName());
        tab.setTextColor(index == tabIndex ? Color.parseColor("#E50E0E") : Color.parseColor("#333333"));
    }
}
