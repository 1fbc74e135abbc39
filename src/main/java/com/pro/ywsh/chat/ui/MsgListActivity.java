/*
 * Shows every chat conversation the chat client keeps on the device as a list, and opens a chat
 * screen when a row is tapped. loadConversations copies the client's conversations into the shared
 * conversations list. ConversationAdapter wraps that same list, so every reload must be followed
 * by notifyDataSetChanged. onResume reloads on each return to the screen, but first sends a
 * logged-out user to the login screen and closes this one. Each row shows the official account's
 * name and avatar, or a fixed default title, plus the latest message summary, its time and an
 * unread badge.
 */
package com.pro.ywsh.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.chat.OfficialAccount;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.util.DateUtils;
import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.chat.ChatInfoFactory;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.ui.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class MsgListActivity extends BaseAppActivity {

    /**
     * Points to the live activity from initViews until onDestroy clears it, so no reference
     * outlives the screen.
     */
    public static MsgListActivity instance;

    private static final String defaultTitle = "样例商贸集团";

    /**
     * Backing list shared with the adapter; it is refilled in place and never replaced, so the
     * adapter always reads the current contents.
     */
    private final List<Conversation> conversations = new ArrayList<>();

    private ConversationAdapter adapter;

    /**
     * Rebuilds the list from scratch, so conversations removed from the client also disappear
     * here. Row order follows the Hashtable's iteration order, which is unspecified.
     */
    private void loadConversations() {
        ChatClient client = ChatClient.getInstance();
        Hashtable<String, Conversation> conversationHashtable = client.chatManager().getAllConversations();
        // Clearing and refilling happen under one lock, so code that also locks on this list never
        // sees it half rebuilt.
        synchronized (conversations) {
            conversations.clear();
            Iterator<String> it = conversationHashtable.keySet().iterator();
            while (it.hasNext()) {
                Conversation conversation = conversationHashtable.get(it.next());
                // Null values are skipped, so a hashtable holding only nulls still leads to the
                // empty state.
                if (conversation != null) {
                    conversations.add(conversation);
                }
            }
        }
        // The loading state is ended on every reload; the empty view is then shown only when
        // nothing was added.
        showComplete();
        if (ListUtils.isEmpty(conversations)) {
            showEmpty("您还没有信息", R.mipmap.icon_no_order);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.em_activity_chat_list;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.layout_title;
    }


    @Override
    protected void initViews() {
        instance = this;
        setTitle("消息列表");
        ListView listView = (ListView) findViewById(R.id.listview);
        // The resource id passed here is never used to inflate rows, because getView inflates its
        // own row layout.
        adapter = new ConversationAdapter(getBindingActivity(), 1, conversations);
        listView.setAdapter(adapter);
        // Rows are filled before the click listener is attached; refresh repeats this
        // load-and-notify pair on every onResume.
        loadConversations();
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Reads the tapped row's item from the adapter rather than the list index, giving
                // the same Conversation the row displays.
                Conversation conversation = ((Conversation) arg0.getItemAtPosition(arg2));
                Intent i = new IntentBuilder(getBindingActivity())
                        .setTargetClass(ChatActivity.class)
                        .setVisitorInfo(ChatInfoFactory.createVisitorInfo())
                        .setServiceIMNumber(conversation.conversationId())
                        .setTitleName(conversation.officialAccount() != null ? conversation.officialAccount()
                                .getName() : defaultTitle)
                        .setShowUserNick(true)
                        .build();
                startActivity(i);
            }
        });

    }

    @Override
    protected void initData() {

    }


    /**
     * Turns a text message into its list summary. Special extension types map to fixed label
     * strings. Anything else falls through to the raw text, which requires the body to be an
     * EMTextMessageBody; getView only calls this for TXT messages.
     */
    public String getTextMessageTitle(Message message) {
        switch (MessageHelper.getMessageExtType(message)) {
            case EvaluationMsg:
                return getString(R.string.message_type_eval_request);
            case OrderMsg:
                return getString(R.string.message_type_order_info);
            case TrackMsg:
                return getString(R.string.message_type_visitor_track);
            case FormMsg:
                return getString(R.string.message_type_form);
            case ArticlesMsg:
                return getString(R.string.message_type_articles);
            case RobotMenuMsg:
                return getString(R.string.message_type_robot);
            case ToCustomServiceMsg:
                return getString(R.string.message_type_tocs);
            case CustomEmojiMsg:
                return getString(R.string.message_type_custom_emoji);
            default:
                EMTextMessageBody body = (EMTextMessageBody) message.body();
                return body.getMessage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user is redirected, and the return stops refresh from running on an
        // activity that is finishing.
        if (!UserPrefs.isLogin(getBindingActivity())) {
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        refresh();
    }

    public void refresh() {
        loadConversations();
        adapter.notifyDataSetChanged();
    }


    class ConversationAdapter extends ArrayAdapter<Conversation> {

        ConversationAdapter(Context context, int res, List<Conversation> conversations) {
            super(context, res, conversations);
        }

        /**
         * Rows are recycled through ViewHolder. Every field that varies per conversation must
         * therefore be set on each call, or a reused row keeps the previous conversation's values.
         */
        @NonNull
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.em_row_conversation, null);
                holder = new ViewHolder();
                holder.avatar = ((ImageView) convertView.findViewById(R.id.iv_avatar));
                holder.nameView = ((TextView) convertView.findViewById(R.id.tv_name));
                holder.timeView = ((TextView) convertView.findViewById(R.id.tv_time));
                holder.messageView = ((TextView) convertView.findViewById(R.id.tv_message));
                holder.unreadView = ((TextView) convertView.findViewById(R.id.tv_unread));
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            Conversation conversation = getItem(position);
            if (conversation == null) {
                return convertView;
            }
            // Hiding the badge when the count is zero clears a badge left over from a recycled
            // row. For example, a row that showed 3 now shows nothing.
            if (conversation.unreadMessagesCount() > 0) {
                holder.unreadView.setVisibility(View.VISIBLE);
                holder.unreadView.setText(String.valueOf(conversation.unreadMessagesCount()));
            } else
                holder.unreadView.setVisibility(View.GONE);
            Message message = conversation.latestMessage();
            if (message != null) {
                if (message.getType() == Message.Type.TXT) {
                    holder.messageView.setText(SmileUtils.getSmiledText(getContext(),
                            Html.fromHtml(getTextMessageTitle(message).replace("<", "&lt;"))));
                } else if (message.getType() == Message.Type.VOICE) {
                    holder.messageView.setText(R.string.message_type_voice);
                } else if (message.getType() == Message.Type.VIDEO) {
                    holder.messageView.setText(R.string.message_type_video);
                } else if (message.getType() == Message.Type.LOCATION) {
                    holder.messageView.setText(R.string.message_type_location);
                } else if (message.getType() == Message.Type.FILE) {
                    holder.messageView.setText(R.string.message_type_file);
                } else if (message.getType() == Message.Type.IMAGE) {
                    holder.messageView.setText(R.string.message_type_image);
                }
                holder.timeView.setText(DateUtils.getTimestampString(new Date(message.messageTime())));
            } else {
                // Clears a summary and time left over from a recycled row when the conversation
                // has no messages.
                holder.messageView.setText("");
                holder.timeView.setText("");
            }
            // imgUrl stays null when there is no official account, so the loader falls back to the
            // logo placeholder.
            String imgUrl = null;
            OfficialAccount account = conversation.officialAccount();
            if (account != null) {
                holder.nameView.setText(account.getName());
                imgUrl = account.getImg();
            } else {
                holder.nameView.setText(defaultTitle);
            }

            // protocol-relative URL
            if (imgUrl != null && imgUrl.startsWith("//")) {
                imgUrl = "http:" + imgUrl;
            }
            ImageLoaders.loadCircleUrlWithPlaceholder(holder.avatar, imgUrl, R.mipmap.ic_logo);
            return convertView;
        }

        /**
         * Caches the row's child views on the row itself via setTag, so findViewById runs only
         * when a row is first inflated.
         */
        class ViewHolder {
            ImageView avatar;
            TextView nameView;
            TextView messageView;
            TextView timeView;
            TextView unreadView;
        }
    }
}
