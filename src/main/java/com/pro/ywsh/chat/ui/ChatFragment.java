/*
 * The chat screen with one service number (ChatActivity's extras, as IntentBuilder writes them):
 * the conversation's messages, oldest first, and an input whose text is sent as a text message
 * (with the visitor's details and the queue asked for, when the extras have them). Sent messages
 * show their state until the server takes them; received ones come in by polling and show the
 * agent's nickname and avatar (the app's profile provider). Opening the screen marks the
 * conversation read.
 */
package com.pro.ywsh.chat.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.pro.shop.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ChatFragmentBase, so the back key first hides the soft keyboard before the activity goes
 * back.
 */
public class ChatFragment extends ChatFragmentBase {

    /**
     * The service number of the conversation; it comes from extra_service_im_number and is used
     * both as the message receiver and as the conversation id.
     */
    private String toChatUsername;
    private String visitorInfo;
    private String queueName;
    private boolean showUserNick;
    /**
     * The list the adapter is built over; refresh clears and refills it from the conversation, so
     * the adapter shows it without being rebuilt.
     */
    private final List<Message> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private EditText inputView;

    /**
     * Every callback except command messages triggers a full reload of the conversation, so new
     * messages and status changes of sent ones show up.
     */
    private final ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> list) {
            refreshOnUiThread();
        }

        @Override
        public void onCmdMessage(List<Message> list) {
        }

        @Override
        public void onMessageStatusUpdate() {
            refreshOnUiThread();
        }

        @Override
        public void onMessageSent() {
            refreshOnUiThread();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_fragment, container, false);
        // An empty Bundle stands in for missing arguments, so the extras read below come back as
        // null or their defaults.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        toChatUsername = args.getString("extra_service_im_number");
        visitorInfo = args.getString("extra_visitor_info");
        queueName = args.getString("extra_queue_info");
        // Defaults to false, which hides nicknames on received rows.
        showUserNick = args.getBoolean("extra_show_nick", false);

        ((TextView) view.findViewById(R.id.chat_title)).setText(args.getString("extra_title_name", toChatUsername));
        // The back button goes through the activity's back handling.
        view.findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The adapter is built after the extras are read because getView uses showUserNick.
        adapter = new MessageAdapter();
        ((ListView) view.findViewById(R.id.chat_list)).setAdapter(adapter);
        inputView = view.findViewById(R.id.chat_input);
        view.findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputView.getText().toString();
                // Blank or whitespace-only input is ignored; otherwise the untrimmed text is sent
                // and the field is cleared first.
                if (content.trim().isEmpty()) {
                    return;
                }
                inputView.setText("");
                sendTextMessage(content);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered in onResume and removed in onPause, so it only fires while
        // the screen is in front.
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
        Conversation conversation = ChatClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        // Reloads the messages, so anything that arrived while paused is shown.
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    protected void sendTextMessage(String content) {
        Message message = Message.createTxtSendMessage(content, toChatUsername);
        // The visitor info extra is parsed as JSON; if parsing fails the stack trace is printed
        // and the message is still sent without it.
        if (visitorInfo != null) {
            try {
                message.addContent(ContentFactory.createVisitorInfo(new JSONObject(visitorInfo)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (queueName != null) {
            message.addContent(ContentFactory.createQueueIdentityInfo(queueName));
        }
        ChatClient.getInstance().chatManager().sendMessage(message);
        // Refreshes right away so the new message appears with its pending status before the send
        // callbacks arrive.
        refresh();
    }

    private void refreshOnUiThread() {
        // Posts the reload to the main thread, where the list and adapter are changed; it is
        // skipped when the fragment has no activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    private void refresh() {
        // Guards calls that come before onCreateView has built the adapter.
        if (adapter == null) {
            return;
        }
        Conversation conversation = ChatClient.getInstance().chatManager().getConversation(toChatUsername);
        messages.clear();
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The conversation list; getView inflates its own rows, so 0 is passed as the resource id.
     */
    class MessageAdapter extends ArrayAdapter<Message> {

        MessageAdapter() {
            super(getActivity(), 0, messages);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 for sent and 0 for received, matching the two layouts, so a recycled
            // convertView always has the layout its row needs.
            return getItem(position).direct() == Message.Direct.SEND ? 1 : 0;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            Message message = getItem(position);
            boolean sent = message.direct() == Message.Direct.SEND;
            if (convertView == null) {
                // A new row is inflated only when there is nothing to recycle; thanks to
                // getItemViewType a recycled row already has the right layout.
                convertView = LayoutInflater.from(getContext()).inflate(sent ? R.layout.chat_row_sent : R.layout.chat_row_received, parent, false);
            }
            TextView textView = convertView.findViewById(R.id.chat_row_text);
            TextView nickView = convertView.findViewById(R.id.chat_row_nick);
            ImageView avatarView = convertView.findViewById(R.id.chat_row_avatar);
            // A text body has its emoji codes turned into images by SmileUtils; any other message
            // type shows the short digest text from CommonUtils.
            if (message.getType() == Message.Type.TXT && message.body() instanceof EMTextMessageBody) {
                textView.setText(SmileUtils.getSmiledText(getContext(), ((EMTextMessageBody) message.body()).getMessage()));
            } else {
                textView.setText(CommonUtils.getMessageDigest(message, getContext()));
            }
            // Nicknames are shown only on received rows and only when the show-nick extra is set.
            nickView.setVisibility(showUserNick && !sent ? View.VISIBLE : View.GONE);
            UIProvider.UserProfileProvider profiles = UIProvider.getInstance().getUserProfileProvider();
            if (profiles != null) {
                // The nick view is passed only when nicknames are enabled, so the provider fills
                // the avatar either way.
                profiles.setNickAndAvatar(getContext(), message, avatarView, showUserNick ? nickView : null);
            }
            if (sent) {
                TextView statusView = convertView.findViewById(R.id.chat_row_status);
                Message.Status status = message.status();
                // The status text is hidden once the message succeeded; a failed message shows
                // 发送失败 and any other state shows 发送中.
                statusView.setVisibility(status == Message.Status.SUCCESS ? View.GONE : View.VISIBLE);
                statusView.setText(status == Message.Status.FAIL ? "发送失败" : "发送中");
            }
            return convertView;
        }
    }
}
