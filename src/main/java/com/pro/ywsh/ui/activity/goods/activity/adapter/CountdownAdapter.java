/*
 * Shows group-buy items in a list and keeps each item's remaining time ticking. A one-second
 * timer, started in the constructor, decrements every item's remaining time in data on the UI
 * thread. It then asks for a partial rebind with a payload, and that rebind reaches
 * bindItemPayloads, which only refreshes the time text. A full bind also fills the avatar, the
 * name and the missing-member count. Subclasses only choose the item layout, which must contain
 * the five view ids ActionHolder looks up.
 */
package com.pro.ywsh.ui.activity.goods.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.pro.shop.R;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.TimeUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.ywsh.ui.activity.goods.activity.response.GoodsItem;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时适配器；
 */
public abstract class CountdownAdapter extends RecyclerAdapter<GoodsItem, RecyclerView.ViewHolder> {
    /**
     * The timer starts here with no initial delay, before the caller has had a chance to add
     * items, so its first runs may find data empty.
     */
    public CountdownAdapter(Context context) {
        super(context);
        startCountdown();
    }

    @NonNull
    public ActionHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActionHolder(context, getLayoutId());
    }

    /**
     * Layout inflated for every row; it must contain tv_name, tv_content, tv_time, iv_head and
     * stv_activity, since the holder uses them unchecked.
     */
    protected abstract int getLayoutId();

    public void bindItem(@NonNull ActionHolder holder, int position) {
        ViewTags.setGroup(holder.stvActivity, position);
        GoodsItem item = data.get(position);
        if (item != null) {
            ImageLoaders.loadCircleUrl(holder.ivHead, StringUtils.toFullUrl(item.headUrl));
            holder.tvName.setText(item.name);
            // The shown count is requiredCount minus joinedCount, e.g. 5 required and 2 joined
            // gives 还差3人拼团.
            holder.tvContent.setText(String.format("还差%s人拼团", "" + (item.requiredCount - item.joinedCount)));
            String s = holder.tvContent.getText()
                    .toString();
            // Bounds are 2 and the text length minus 2, so the colored range moves with the number
            // of digits in the count.
            StringUtils.highlightText(s, 2, s.length() - 2, ContextCompat.getColor(context, R.color.redFC72), holder.tvContent);
            updateCountdown(holder, item);
        }
    }

    /**
     * An empty payload list means a full rebind; any payload, such as the one the timer sends each
     * second, only refreshes the countdown text so the avatar is not reloaded.
     */
    public void bindItemPayloads(@NonNull final ActionHolder holder, final int position, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            GoodsItem item = data.get(position);
            if (item != null) {
                updateCountdown(holder, item);
            }
        }
    }

    /**
     * The cast holds because every holder this adapter sees comes from createHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ActionHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindItemPayloads((ActionHolder) holder, position, payloads);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Remaining time is divided by 1000 before formatting, so 65000 is passed as 65; anything at
     * or below 1000, including zero or negative, shows 已结束.
     */
    private void updateCountdown(ActionHolder holder, GoodsItem item) {
        if (item.getRemaining() > 1000) {
            long time = item.getRemaining();
            holder.tvTime.setText(String.format("剩余%s", TimeUtils.formatCountdown(time / 1000)));
        } else {
            holder.tvTime.setText("已结束");
        }
    }

    /**
     * TimerTask runs on a background thread, so the work is posted to the UI thread where data and
     * notifyItemChanged can be touched; this needs context to be an Activity, otherwise the cast
     * fails on the first run.
     */
    private void startCountdown() {
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isChangingConfigurations()) {
                    t.cancel();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i) != null) {
                                long time = data.get(i).getRemaining();
                                // Items at or below 1000 are neither decremented nor notified, so
                                // they stop at their last value, e.g. 1500 becomes 500 and then
                                // stays.
                                if (time > 1000) {
                                    time -= 1000;
                                    data.get(i).setRemaining(time);
                                    // After the decrement, an item that was active and dropped to
                                    // 1000 or less becomes inactive; in every other case isActive
                                    // is set true, e.g. 2000 active becomes 1000 inactive, and
                                    // 5000 becomes 4000 active.
                                    if (time <= 1000 && data.get(i).isActive()) {
                                        data.get(i).setActive(false);
                                    } else {
                                        data.get(i).setActive(true);
                                    }
                                    // Any non-empty payload routes the rebind to the partial path
                                    // of bindItemPayloads.
                                    notifyItemChanged(i, "payload");
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    public class ActionHolder extends RecyclerHolder {

        /**
         * Field initializers run after the RecyclerHolder constructor, so itemView already exists
         * when these lookups happen.
         */
        TextView tvName = itemView.findViewById(R.id.tv_name);
        TextView tvContent = itemView.findViewById(R.id.tv_content);
        TextView tvTime = itemView.findViewById(R.id.tv_time);
        ImageView ivHead = itemView.findViewById(R.id.iv_head);
        SuperTextView stvActivity = itemView.findViewById(R.id.stv_activity);

        public ActionHolder(Context context, int resId) {
            super(context, resId);
            // Every action button shares the adapter's click listener; bindItem tags the button
            // with its row position through ViewTags.setGroup.
            ViewTags.bindClickListener(stvActivity, CountdownAdapter.this.getOnClickListener());
        }
    }
}
