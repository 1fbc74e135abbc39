/*
 * Screen for applying for a refund on one ordered item. The caller passes the item, its store and
 * a count through the intent. The screen shows the item, the store name and a computed price, then
 * collects a reason from a bottom popup, optional text, and up to 9 photos. Photos come back from
 * the picker in onActivityResult and are removed through DeleteImageEvent. Both paths keep
 * imagePaths, which drives the grid, in step with selectedMedia. Submit is refused until a reason
 * has been picked. A successful apply posts RefundGoodsEvent and closes the screen.
 */
package com.pro.ywsh.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.MathUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.ywsh.contract.ListContract;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.Event.DeleteImageEvent;
import com.pro.ywsh.model.Event.RefundGoodsEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.OrderBean;
import com.pro.ywsh.model.bean.OrderGoodsBean;
import com.pro.ywsh.model.bean.RefundReasonBean;
import com.pro.ywsh.presenter.ImagePickerPresenter;
import com.pro.ywsh.ui.adapter.OrderGoodsAdapter;
import com.pro.ywsh.ui.adapter.PhotoGridAdapter;
import com.pro.ywsh.ui.adapter.RefundReasonAdapter;
import com.pro.ywsh.widget.WPopupWindow;
import com.luck.picture.lib.config.PictureConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundMoneyActivity extends BaseAppActivity implements ListContract.ListView2 {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.recyclerImg)
  RecyclerView recyclerImg;
  @BindView(R.id.tv_refund_reason)
  TextView tv_refund_reason;
  @BindView(R.id.tvShopName)
  TextView tvShopName;
  @BindView(R.id.tv_refund_price)
  TextView tv_refund_price;
  @BindView(R.id.etContent)
  EditText etContent;
  /**
   * The media last returned by the picker, or the list carried by a delete event. It is passed
   * back to the presenter when the picker opens again or an image is deleted, and it is null until
   * the first pick.
   */
  private List<LocalMedia> selectedMedia;
  /**
   * Paths shown in the photo grid, in grid order. Its size marks the position of the trailing add
   * tile.
   */
  private List<String> imagePaths = new ArrayList<>();
  private ImagePickerPresenter imagePicker;
  private PhotoGridAdapter imageAdapter;
  private OrderGoodsAdapter goodsAdapter;
  private OrderGoodsBean goods;
  private OrderBean.StoreBean store;
  private String reason;
  /**
   * The count from the intent extra "intent_num", which defaults to 0. It is sent twice in the
   * apply request.
   */
  private int num;

  /**
   * The extra keys here must match the ones read in initData. The goods and store are sent as
   * Serializable extras.
   */
  public static void startActivity(Context context, OrderGoodsBean goods, OrderBean.StoreBean store, int num) {
    Intent intent = new Intent(context, RefundMoneyActivity.class);
    intent.putExtra("intent_data", goods);
    intent.putExtra("intent_type", store);
    intent.putExtra("intent_num", num);
    context.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_refund_money;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void deleteImageEvent(DeleteImageEvent event) {
    // The entry at event.position is removed from imagePaths, so the grid and selectedMedia stay
    // in step with the event's list.
    selectedMedia = event.list;
    imagePaths.remove(event.position);
    imageAdapter.setData(imagePaths);
  }

  @Override protected int getTitleBarId() {
    return R.id.tb_layout_title;
  }

  @Override protected void initView() {
    getStatusBarConfig().statusBarDarkFont(true).keyboardEnable(true).statusBarColorInt(gColor(R.color.white)).init();
    setTitle("申请退款");
    imagePicker = new ImagePickerPresenter(this);
  }

  @Override protected void initData() {
    goods = (OrderGoodsBean) getIntent().getSerializableExtra("intent_data");
    store = (OrderBean.StoreBean) getIntent().getSerializableExtra("intent_type");
    num = getIntent().getIntExtra("intent_num", 0);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    goodsAdapter = new OrderGoodsAdapter(this);
    recyclerView.setAdapter(goodsAdapter);

    // The photo grid shows 3 cells per row. Its click listener is defined below and tells add,
    // preview and delete apart by tag.
    recyclerImg.setLayoutManager(new GridLayoutManager(this, 3));
    imageAdapter = new PhotoGridAdapter(this);
    recyclerImg.setAdapter(imageAdapter);
    imageAdapter.setOnClickListener(onClickListener);
    showGoodsInfo();
  }

  @Override public Context getContext() {
    return this;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results with any other request code or a non-OK result are ignored.
    if (resultCode == RESULT_OK) {
      if (requestCode == PictureConfig.CHOOSE_REQUEST) {
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        // An empty or null pick leaves the earlier paths in place, but selectedMedia is still
        // replaced with the result.
        if (!ListUtils.isEmpty(result)) {
          imagePaths.clear();
          for (LocalMedia localMedia : result) {
            imagePaths.add(localMedia.getPath());
          }
        }
        imageAdapter.setData(imagePaths);
        selectedMedia = result;
      }
    }
  }

  /**
   * Tag 0 is a tap on a cell and tag 1 is a delete. With 3 photos, a tap at position 3 is the add
   * tile and opens the picker, while position 1 previews the second photo.
   */
  public ViewTags.PositionClickListener onClickListener = new ViewTags.PositionClickListener() {
    @Override public void onPositionClick(View v, int tag, final int position, int id) {
      switch (tag) {
        case 0:
          if (position == imagePaths.size()) {
            // Adding is refused once there are 9 paths. That limit matches the 9 passed to the
            // picker.
            if (imagePaths.size() >= 9) {
              showMessage("最多只能选择9张图片");
              return;
            }
            imagePicker.openPickerWithSelection(selectedMedia, 2, 9);
          } else {
            imagePicker.previewImages(imagePaths, position);
          }
          break;
        // imagePaths is not changed here; deleteImageEvent removes the entry when a
        // DeleteImageEvent arrives.
        case 1:
          imagePicker.deleteImage(selectedMedia, position);
          break;
      }
    }
  };

  @OnClick({ R.id.tvSubmit, R.id.tv_refund_reason }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_refund_reason:
        showReasonPopup(tv_refund_reason.getText().toString());
        break;
      case R.id.tvSubmit:
        // reason is set only by a pick in the reason popup, so the label text alone does not allow
        // a submit.
        if (TextUtils.isEmpty(reason)) {
          showMessage("请选择退款原因");
          return;
        }
        submitRefund();
        break;
    }
  }

  /**
   * type is the reason label's current text. A reason whose text equals it is shown already
   * selected when the popup opens again.
   */
  private void showReasonPopup(String type) {
    View popView = LayoutInflater.from(this).inflate(R.layout.pop_refund_reason, null);
    final WPopupWindow popupWindow = new WPopupWindow(popView);
    //从底部弹出
    popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
    RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    final RefundReasonAdapter reasonAdapter = new RefundReasonAdapter(this);
    recyclerView.setAdapter(reasonAdapter);

    final List<RefundReasonBean> reasons = new ArrayList<>();
    reasons.add(new RefundReasonBean("订单不能按预计时间送达", false));
    reasons.add(new RefundReasonBean("操作有误（商品、地址等选填错）", false));
    reasons.add(new RefundReasonBean("重复下单/误下单", false));
    reasons.add(new RefundReasonBean("其他渠道价格更低", false));
    reasons.add(new RefundReasonBean("该商品降价了", false));
    reasons.add(new RefundReasonBean("不想买了", false));
    for (RefundReasonBean bean : reasons) {
      if (bean.text.equals(type)) {
        bean.isSelect = true;
      }
    }
    reasonAdapter.setData(reasons);
    reasonAdapter.setOnClickListener(new ViewTags.PositionClickListener() {
      @Override public void onPositionClick(View v, int tag, int position, int id) {
        // Only one reason stays selected. The pick also becomes the submitted reason and the label
        // text before the popup closes.
        for (RefundReasonBean reasonBean : reasons) {
          reasonBean.isSelect = false;
        }
        reasons.get(position).isSelect = true;
        reasonAdapter.notifyDataSetChanged();
        reason = reasons.get(position).text;
        tv_refund_reason.setText(reason);
        popupWindow.dismiss();
      }
    });
  }

  private void showGoodsInfo() {
    List<OrderGoodsBean> list = new ArrayList<>();
    // Nothing is shown when no goods extra was passed. The price is goods_price times goods_num,
    // computed by MathUtils.multiply with 2 as its last argument.
    if (goods != null) {
      list.add(goods);
      goodsAdapter.setData(list);
      tvShopName.setText(store.store_name);
      tv_refund_price.setText("¥" + MathUtils.multiply(goods.goods_price, goods.goods_num, 2));
    }
  }

  private void submitRefund() {
    // The goods rec_id and goods_num are sent as strings, followed by the reason, the typed text,
    // the current user's name and phone from UserPrefs, num in two slots, and the image paths.
    ApiClient.getInstance().applyRefund(
        goods.rec_id + "",
        goods.goods_num + "",
        reason,
        etContent.getText().toString(),
        UserPrefs.getCurUserName(this),
        UserPrefs.getCurUserPhone(this),
        num + "",
        num + "",
        imagePaths,
        new ResultSubscriber<BaseBean>(true) {
          @Override public void _onNext(BaseBean baseBean) {
            // On success a RefundGoodsEvent is posted and the screen finishes. The server message
            // is shown in either case.
            if (baseBean.isStatus()) {
              EventBus.getDefault().post(new RefundGoodsEvent());
              RefundMoneyActivity.this.finish();
            }
            RefundMoneyActivity.this.showMessage(baseBean.getMsg());
          }

          @Override public void _onCompleted() {

          }

          @Override public void _onError(String msg) {

          }
        });
  }

}
