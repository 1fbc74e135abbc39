/*
 * Lists the goods of one order, each row showing image, name, spec, quantity and price, with an
 * assess button and a refund button. Callers set the status codes and the mode before the rows
 * bind. In goodsDetailMode, bindRefundButton sets up the bottom bar from the order, pay and
 * shipping codes and labels the refund button from the goods' return record. Otherwise only the
 * assess button can appear. Taps open the assess screen, the refund screens, an image preview, and
 * either the goods page or the order details.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.ywsh.common.utils.ActivityLauncher;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.ywsh.model.bean.OrderBean;
import com.pro.ywsh.model.bean.OrderGoodsBean;
import com.pro.ywsh.presenter.ImagePickerPresenter;
import com.pro.ywsh.ui.activity.order.OrderDetailsActivity;
import com.pro.ywsh.ui.activity.order.PublishAssessActivity;
import com.pro.ywsh.ui.activity.order.RefundDetailsActivity;
import com.pro.ywsh.ui.activity.order.RefundTypeActivity;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

/** 订单 商品适配器 */
public class OrderGoodsAdapter2 extends RecyclerAdapter<OrderGoodsBean, RecyclerView.ViewHolder> {

  //是否可以退款
  private boolean refundAllowed;

  /**
   * Passed unchanged to the refund-type screen; nothing else in this adapter reads it.
   */
  public void setRefundAllowed(boolean refundAllowed) {
    this.refundAllowed = refundAllowed;
  }

  //店铺信息
  private OrderBean.StoreBean storeInfo;

  /**
   * Sent with the goods to the refund-type screen, and stays null if never set.
   */
  public void setStoreInfo(OrderBean.StoreBean storeInfo) {
    this.storeInfo = storeInfo;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindHolder((OrderGoodsHolder) holder, position);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public OrderGoodsAdapter2(Context context) {
    super(context);
  }

  public class OrderGoodsHolder extends RecyclerHolder {
    TextView assessButton, priceText;
    ImageView goodsImage;
    TextView refundButton, typeText, numText;
    TextView titleText;
    LinearLayout bottomLayout;

    public OrderGoodsHolder(Context context, int itemLayoutId) {
      super(context, itemLayoutId);
      assessButton = (TextView) itemView.findViewById(R.id.tvAssess);
      priceText = (TextView) itemView.findViewById(R.id.tvPrice);
      goodsImage = (ImageView) itemView.findViewById(R.id.ivGoods);
      titleText = (TextView) itemView.findViewById(R.id.tvTitle);
      typeText = (TextView) itemView.findViewById(R.id.tv_type);
      numText = (TextView) itemView.findViewById(R.id.tv_num);
      refundButton = (TextView) itemView.findViewById(R.id.tvRefund);
      bottomLayout = (LinearLayout) itemView.findViewById(R.id.llBottom);
      ViewTags.bindClickListener(itemView, OrderGoodsAdapter2.this.getOnClickListener());
      // Index 1 marks the refund button apart from the row on the same adapter-wide listener.
      ViewTags.bindClickListenerAt(refundButton, OrderGoodsAdapter2.this.getOnClickListener(), 1);
    }
  }

  @NonNull
  public OrderGoodsHolder createHolder(@NonNull ViewGroup parent, int viewType) {
    return new OrderGoodsHolder(context, R.layout.item_order_goods);
  }

  /**
   * Shared by every row and read directly in bindHolder, so they must be set before the rows bind.
   */
  private int orderStatus;

  private int payStatus;
  private int shippingStatus;

  /**
   * Leaves shippingStatus as it was and switches detail mode off.
   */
  public void setOrderStatus(int orderStatus, int payStatus) {
    setOrderStatusWithMode(orderStatus, payStatus, false);
  }

  /**
   * Leaves goodsDetailMode untouched, so it keeps its false default unless setOrderStatusWithMode
   * has set it.
   */
  public void setOrderStatusAll(int orderStatus, int payStatus, int shippingStatus) {
    this.orderStatus = orderStatus;
    this.payStatus = payStatus;
    this.shippingStatus = shippingStatus;
  }

  //是否是商品详情大部分按钮不显示
  private boolean goodsDetailMode;

  /**
   * Leaves shippingStatus as it was, 0 by default, which bindRefundButton treats as not shipped.
   */
  public void setOrderStatusWithMode(int orderStatus, int payStatus, boolean goodsDetailMode) {
    this.orderStatus = orderStatus;
    this.payStatus = payStatus;
    this.goodsDetailMode = goodsDetailMode;
  }

  public void bindHolder(@NonNull final OrderGoodsHolder holder, int position) {
    // Both the row and the refund button get the position, matching the two click targets bound in
    // the holder.
    ViewTags.setGroup(holder.itemView, position);
    ViewTags.setGroup(holder.refundButton, position);
    final OrderGoodsBean goods = data.get(position);
    if (goods != null)
    {
      ImageLoaders.loadUrl(holder.goodsImage, StringUtils.getImageUrl(goods.original_img));
      holder.titleText.setText(goods.goods_name);
      holder.typeText.setText(goods.spec_key_name);
      // Quantity and price are formatted with %s, so each prints in its string form after a
      // one-character prefix.
      holder.numText.setText(String.format("\u00d7%s", goods.goods_num));
      holder.priceText.setText(String.format("\u00a5%s", goods.goods_price));
      // The range 0 to 1 covers only that first character, the prefix added just above.
      StringUtils.setRelativeSizeSpan(holder.priceText, 0.6f, 0, 1);
      if (goodsDetailMode) {
        bindRefundButton(holder, goods);
      } else {
        // Outside detail mode the refund logic is skipped, and only status 2 shows the assess
        // button.
        holder.assessButton.setVisibility(orderStatus == 2 ? View.VISIBLE : View.GONE);
      }
    }
    // These listeners are set even when goods is null, and each one reads goods only when tapped.
    holder.assessButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            PublishAssessActivity.startActivity(context, goods);
          }
        });
    holder.refundButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The choice rests on the label bindRefundButton wrote. The in-progress and done
            // labels open the refund details by return_id; any other label, including the plain
            // refund label, opens the refund-type screen.
            switch (holder.refundButton.getText().toString()) {
              case "\u9000\u6b3e\u4e2d":
              case "\u9000\u6b3e\u5b8c\u6210":
                RefundDetailsActivity.startActivity(context, "" + goods.return_id);
                break;
              default:
                RefundTypeActivity.startActivity(context, goods, storeInfo, refundAllowed);
                break;
            }
          }
        });
    holder.goodsImage.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            new ImagePickerPresenter().previewImage(context, StringUtils.getImageUrl(goods.original_img));
          }
        });
    // Replaces any click listener set on the row earlier. It reads the entry at the index it is
    // handed, position1, not the captured goods.
    holder.itemView.setOnClickListener(
        new ViewTags.PositionClickListener() {
          @Override
          public void onPositionClick(View v, int group, int position1, int e) {
            // Detail mode opens the goods page by goods_id; otherwise the order details open by
            // order_id.
            if (goodsDetailMode) {
              ActivityLauncher.startGoodsDetailsByType(context, data.get(position1).goods_id);
            } else {
              OrderDetailsActivity.startActivity(context, data.get(position1).order_id, "");
            }
          }
        });
  }

  /**
   * The refund label follows the return record. No record or an empty id gives the plain label.
   * Status 0 to 4, or above 5, gives the in-progress label. Status 5 gives the done label and
   * turns off clicks. Status -1 or -2 hides the button. Any lower status falls to the last branch
   * and gets the plain label again.
   */
  private void bindRefundButton(@NonNull OrderGoodsHolder holder, OrderGoodsBean goodsBean) {
    holder.bottomLayout.setVisibility(View.VISIBLE);
    // Example: 0/0 hides the bar. Order 0 or 1 with pay 1 and shipping not 1, or order 1 with
    // shipping 1, shows the refund button. Order 2 shows the assess button. Any other code, such
    // as 3, hides the bar.
    if ((orderStatus == 0 && payStatus == 0)) {
      holder.bottomLayout.setVisibility(View.GONE);
    } else if ((orderStatus == 0 || orderStatus == 1)
            && payStatus == 1
            && shippingStatus != 1) {
      //支付了 未发货
      holder.refundButton.setVisibility(View.VISIBLE);
    }else if ((orderStatus == 1)
            && shippingStatus == 1) {
      //支付了 已发货
      holder.refundButton.setVisibility(View.VISIBLE);
    } else if (orderStatus == 2) {
      //支付了 未评价
      holder.assessButton.setVisibility(View.VISIBLE);
    } else {
      holder.bottomLayout.setVisibility(View.GONE);
    }
    //退款状态
    if (goodsBean.return_goods == null || TextUtils.isEmpty(goodsBean.return_goods.id)) {
      //申请退款
      holder.refundButton.setText("\u9000\u6b3e");
      holder.refundButton.setClickable(true);
      holder.refundButton.setBackgroundResource(R.drawable.order_btn_gray_bg);
      holder.refundButton.setTextColor(context.getResources().getColor(R.color.gray6868));
    } else if (goodsBean.return_goods.status >= 0 && goodsBean.return_goods.status != 5) {
      //申请完成
      holder.refundButton.setText("\u9000\u6b3e\u4e2d");
      holder.refundButton.setClickable(true);
      holder.refundButton.setBackgroundResource(R.drawable.order_btn_red_bg);
      holder.refundButton.setTextColor(context.getResources().getColor(R.color.redFE0D));
    } else if (goodsBean.return_goods.status == 5) {
      //退款完成
      holder.refundButton.setText("\u9000\u6b3e\u5b8c\u6210");
      // Only the done state turns clicks off; every other labelled state sets clickable back to
      // true.
      holder.refundButton.setClickable(false);
      holder.refundButton.setBackgroundResource(R.drawable.order_btn_red_bg);
      holder.refundButton.setTextColor(context.getResources().getColor(R.color.redFE0D));
    } else if (goodsBean.return_goods.status == -2 || goodsBean.return_goods.status == -1) {
      //退款驳回 + 取消退款
             holder.refundButton.setVisibility(View.GONE);
    } else {
      holder.refundButton.setText("\u9000\u6b3e");
      holder.refundButton.setClickable(true);
      holder.refundButton.setBackgroundResource(R.drawable.order_btn_gray_bg);
      holder.refundButton.setTextColor(context.getResources().getColor(R.color.gray6868));
    }
  }
}
