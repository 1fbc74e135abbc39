/*
 * Shows one card transaction passed in through the launching intent. startActivity puts the
 * transaction under "intent_data" and the card number under "cardNo", and initData and
 * loadTransaction read them back. The transaction's fields fill fixed text views. Two rows fill
 * the list: the card number with the amount, and the transaction id with a label. The adapter
 * shares the transDetails list, so rows added to it only appear after notifyDataSetChanged. The
 * more row pushes an expanded flag to the adapter and then hides itself.
 */
package com.pro.ywsh.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.model.bean.TransDetailsBean;
import com.pro.ywsh.model.bean.TransactionBean;
import com.pro.ywsh.ui.adapter.TransDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsActivity extends BaseAppActivity {

    /**
     * Starts false and is flipped on each rl_more click before being passed to the adapter.
     */
    private boolean expanded;

    private String cardNo;

    private List<TransDetailsBean> transDetails;
    private TransDetailsAdapter adapter;

    @BindView(R.id.rv_card_list) RecyclerView rvCsrdList;
    @BindView(R.id.tv_num) TextView tv_num;
    @BindView(R.id.tv_order_type) TextView tv_order_type;
    @BindView(R.id.tv_time) TextView tv_time;
    @BindView(R.id.tv_money) TextView tv_money;
    @BindView(R.id.tv_shop) TextView tv_shop;

    @BindView(R.id.rl_more) RelativeLayout rlMore;

    /**
     * Stays null when the activity was launched without "intent_data"; in that case no text is set
     * and the list stays empty.
     */
    private TransactionBean.CbaDataBean.CardTxnsBean transaction;

    public static void startActivity(Context context, TransactionBean.CbaDataBean.CardTxnsBean data, String cardNo){
        Intent intent = new Intent(context, TransactionDetailsActivity.class);
        // loadTransaction reads this back with getSerializableExtra and a cast, so the bean
        // travels as a Serializable extra.
        intent.putExtra("intent_data", data);
        intent.putExtra("cardNo", cardNo);

        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_details;
    }

    @Override
    protected int getTitleLayoutId() {
        return R.id.tb_layout_title;

    }

    @Override
    protected void initTitle() {
        setTitle("记录详情");
    }

    @Override
    protected void initData() {

        // Read before the adapter is filled so that loadTransaction can put it in the first row.
        cardNo = getIntent().getStringExtra("cardNo");

        // The adapter is given this same list, so loadTransaction only adds to it and then
        // notifies.
        transDetails = new ArrayList<>();
        adapter = new TransDetailsAdapter(this, transDetails);
        rvCsrdList.setLayoutManager(new LinearLayoutManager(this));
        rvCsrdList.setAdapter(adapter);

        loadTransaction();
    }

    private void loadTransaction(){
        transaction = (TransactionBean.CbaDataBean.CardTxnsBean) getIntent().getSerializableExtra("intent_data");
        if (transaction != null) {
            tv_num.setText(transaction.remarks);
            tv_order_type.setText(transaction.txnName);
            tv_time.setText(transaction.txnDate);
            // The amount is joined to the yuan sign by string concatenation, so a txnAmount of
            // 12.50 shows as ￥12.50.
            tv_money.setText("￥" + transaction.txnAmount);
            tv_shop.setText(transaction.merchantName);

            // Both rows are added only when the transaction is present, giving the adapter exactly
            // two entries.
            transDetails.add(new TransDetailsBean(cardNo, "￥" + transaction.txnAmount));
            transDetails.add(new TransDetailsBean(transaction.txnId, "流水号"));
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.rl_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_more:
                // Because the row is hidden right after this, the flag only goes from false to
                // true once per activity instance.
                expanded = !expanded;
                adapter.setExpanded(expanded);
                // The whole list is reported as changed because the expanded flag may change how
                // every row renders.
                adapter.notifyDataSetChanged();
                rlMore.setVisibility(View.GONE);
                break;
        }
    }
}
