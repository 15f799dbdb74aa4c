/*
 * Runs the customer-service conversation screen. onActivityCreated reads the arguments and finds
 * the three views. It then calls setUpView, which binds the conversation and wires the clicks, and
 * finally adds a message listener that onDestroy removes. Incoming, sent and status events reach
 * the list through runOnUi. An optional EaseChatFragmentListener can supply custom rows and take
 * over bubble clicks, extend menu items and the refresh after sending. Pictures and files picked
 * through the system picker come back in onActivityResult and are sent as messages.
 */
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.easeui.widget.ChatInputMenu;
import com.hyphenate.helpdesk.easeui.widget.MessageList;
import com.hyphenate.helpdesk.easeui.widget.TitleBar;
import com.hyphenate.helpdesk.model.VisitorInfo;

import java.util.List;

/**
 * The customer-service chat: a title bar, the conversation with the service account given in the
 * arguments (the extras IntentBuilder puts), and an input with the extend menu. A long press on a
 * message offers copy (text only) and delete; the choice comes back through onActivityResult with
 * REQUEST_CODE_CONTEXT_MENU and result 1 (copy) or 2 (delete), with contextMenuMessage set.
 */
public class ChatFragment extends Fragment {

    /**
     * Codes 3 and 4 go to the system picker and tell pictures from files in onActivityResult.
     * showContextMenu passes 13 with result 1 or 2 straight to onActivityResult.
     */
    protected static final int REQUEST_CODE_LOCAL = 3;
    protected static final int REQUEST_CODE_SELECT_FILE = 4;
    protected static final int REQUEST_CODE_CONTEXT_MENU = 13;
    protected static final int RESULT_CODE_COPY = 1;
    protected static final int RESULT_CODE_DELETE = 2;
    /**
     * Ids given to the extend menu items. The click switch maps 1 to the picture picker and 2 to
     * the file picker.
     */
    protected static final int ITEM_PICTURE = 1;
    protected static final int ITEM_FILE = 2;

    /**
     * These views are found in onActivityCreated and are null before it runs.
     */
    protected TitleBar titleBar;
    protected MessageList messageList;
    protected ChatInputMenu inputMenu;
    /**
     * The service account id read from the arguments. Every send method except sendLocationMessage
     * addresses its message to it, and the title falls back to it.
     */
    protected String toChatUsername;
    protected Conversation conversation;
    protected ClipboardManager clipboard;
    /**
     * Set on each long press before the menu shows, so it names the message that the chosen item
     * applies to.
     */
    protected Message contextMenuMessage;
    protected ChatInputMenu.ExtendMenuItemClickListener extendMenuItemClickListener;

    private EaseChatFragmentListener chatFragmentListener;
    private String titleName;
    private VisitorInfo visitorInfo;
    private boolean showUserNick;

    /** Messages are sent and received off the main thread by the chat service. */
    private final ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> messages) {
            // runOnUi moves the refresh onto the main thread, and drops it if the fragment has no
            // activity.
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    messageList.refreshSelectLast();
                }
            });
        }

        // Command messages are ignored and don't refresh the list.
        @Override
        public void onCmdMessage(List<Message> messages) {
        }

        @Override
        public void onMessageStatusUpdate() {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    messageList.refresh();
                }
            });
        }

        @Override
        public void onMessageSent() {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    // A fragment listener, when set, replaces the refresh, so the list is left as
                    // it was unless the listener updates it.
                    if (chatFragmentListener != null) {
                        chatFragmentListener.onMessageSent();
                    } else {
                        messageList.refreshSelectLast();
                    }
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hd_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, the id and title stay null and the nick flag stays false, so the
        // title shows null and getConversation gets a null id.
        Bundle args = getArguments();
        if (args != null) {
            toChatUsername = args.getString(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
            titleName = args.getString(IntentBuilder.EXTRA_TITLE_NAME);
            visitorInfo = (VisitorInfo) args.getSerializable(IntentBuilder.EXTRA_VISITOR_INFO);
            showUserNick = args.getBoolean(IntentBuilder.EXTRA_SHOW_USER_NICK);
        }
        // The view exists here because onCreateView has already returned it in the fragment
        // lifecycle.
        View view = getView();
        titleBar = view.findViewById(R.id.title_bar);
        messageList = view.findViewById(R.id.message_list);
        inputMenu = view.findViewById(R.id.input_menu);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // setUpView runs before the listener is added, so messageList is set up before any event
        // can refresh it.
        setUpView();
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onDestroy() {
        // This removal matches the add in onActivityCreated, so the chat service stops calling
        // this fragment once it is destroyed.
        ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    public void setChatFragmentListener(EaseChatFragmentListener listener) {
        this.chatFragmentListener = listener;
    }

    protected void setUpView() {
        // For example, a titleName of "Support" shows "Support", while null or "" shows the
        // service id instead.
        titleBar.setTitle(TextUtils.isEmpty(titleName) ? toChatUsername : titleName);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        conversation = ChatClient.getInstance().chatManager().getConversation(toChatUsername);
        // The provider is read only here, so a listener set after onActivityCreated never changes
        // the rows.
        CustomChatRowProvider provider = chatFragmentListener == null ? null
                : chatFragmentListener.onSetCustomChatRowProvider();
        // The visitor's nickname is passed only when the flag is true and visitor info exists;
        // otherwise null is passed.
        messageList.init(conversation, provider,
                showUserNick && visitorInfo != null ? visitorInfo.getNickName() : null);
        messageList.setItemClickListener(new MessageList.MessageListItemClickListener() {
            @Override
            public void onBubbleClick(Message message) {
                // The fragment listener gets the click first, and returning true skips the
                // default. The default plays voice messages only, and MediaManager stops any other
                // recording first.
                if (chatFragmentListener != null && chatFragmentListener.onMessageBubbleClick(message)) {
                    return;
                }
                if (message.getType() == Message.Type.VOICE) {
                    // The VOICE type check above guards this cast, and the file played is the
                    // recording's local path.
                    MediaManager.playSound(((EMVoiceMessageBody) message.body()).getLocalUrl());
                }
            }

            @Override
            public void onBubbleLongClick(Message message) {
                // The message is stored before the listener and the menu run, so both see it.
                contextMenuMessage = message;
                if (chatFragmentListener != null) chatFragmentListener.onMessageBubbleLongClick(message);
                showContextMenu(message);
            }
        });
        extendMenuItemClickListener = new ChatInputMenu.ExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View view) {
                // A true return skips the pickers below. Ids other than 1 and 2 fall through to
                // default and do nothing.
                if (chatFragmentListener != null && chatFragmentListener.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
                switch (itemId) {
                    case ITEM_PICTURE:
                        selectFromLocal("image/*", REQUEST_CODE_LOCAL);
                        break;
                    case ITEM_FILE:
                        selectFromLocal("*/*", REQUEST_CODE_SELECT_FILE);
                        break;
                    default:
                        break;
                }
            }
        };
        // This must follow the assignment above, because each registered item keeps the listener
        // it is given, and a null one makes its clicks do nothing.
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(new ChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }
        });
    }

    /** The default items: a picture and a file from the phone. */
    protected void registerExtendMenuItem() {
        inputMenu.registerExtendMenuItem(R.string.hd_attach_picture, R.drawable.hd_chat_image_normal,
                ITEM_PICTURE, R.id.chat_menu_pic, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(R.string.hd_attach_file, R.drawable.hd_chat_file_normal,
                ITEM_FILE, R.id.chat_menu_file, extendMenuItemClickListener);
    }

    private void selectFromLocal(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, requestCode);
    }

    private void showContextMenu(Message message) {
        // Text messages get copy then delete, and other messages get delete only, so item 0 means
        // copy only for text.
        final boolean text = message.getType() == Message.Type.TXT;
        String[] items = text
                ? new String[]{getString(R.string.hd_copy_message), getString(R.string.hd_delete_message)}
                : new String[]{getString(R.string.hd_delete_message)};
        new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For a text message, which=0 gives RESULT_CODE_COPY and which=1 gives
                // RESULT_CODE_DELETE. For a voice message, which=0 gives RESULT_CODE_DELETE.
                onActivityResult(REQUEST_CODE_CONTEXT_MENU,
                        text && which == 0 ? RESULT_CODE_COPY : RESULT_CODE_DELETE, null);
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no uri, stops here before any path lookup.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        if (requestCode == REQUEST_CODE_LOCAL || requestCode == REQUEST_CODE_SELECT_FILE) {
            // A null path, meaning no file could be found for the uri, shows a toast and sends
            // nothing.
            String path = pathOf(data.getData());
            if (path == null) {
                Toast.makeText(getActivity(), R.string.hd_cant_find_file, Toast.LENGTH_SHORT).show();
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                sendImageMessage(path);
            } else {
                sendFileMessage(path);
            }
        }
    }

    /** The file behind a picked uri: a file uri's path, or the media store's file of a content uri. */
    private String pathOf(Uri uri) {
        // A file uri gives its path directly. Other uris query the DATA column, and a null cursor
        // or no first row gives null.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = getActivity().getContentResolver()
                .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) return null;
        // finally closes the cursor on every return, including when getString throws.
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private void runOnUi(Runnable runnable) {
        Activity activity = getActivity();
        // getActivity is null once the fragment is detached, and the runnable is then dropped.
        if (activity != null) activity.runOnUiThread(runnable);
    }

    private void send(Message message) {
        // Every send method passes its built message here, so a change to how messages go out is
        // made in one place.
        ChatClient.getInstance().chatManager().sendMessage(message);
    }

    protected void sendTextMessage(String content) {
        send(Message.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendCustomEmojiMessage(String emoji) {
        send(Message.createCustomEmojiSendMessage(emoji, toChatUsername));
    }

    protected void sendFileMessage(String filePath) {
        send(Message.createFileSendMessage(filePath, toChatUsername));
    }

    protected void sendImageMessage(String imagePath) {
        send(Message.createImageSendMessage(imagePath, false, toChatUsername));
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        send(Message.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    protected void sendVoiceMessage(String filePath, int length) {
        send(Message.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    /**
     * This method takes its recipient as a parameter instead of toChatUsername.
     */
    protected void sendLocationMessage(double latitude, double longitude, String locationAddress, String to) {
        send(Message.createLocationSendMessage(latitude, longitude, locationAddress, to));
    }

    /**
     * Returning true from onMessageBubbleClick or onExtendMenuItemClick replaces the default
     * handling. onMessageSent, when a listener is set, replaces the list refresh after a send.
     */
    public interface EaseChatFragmentListener {
        void onMessageSent();

        void onAvatarClick(String username);

        void onMessageBubbleLongClick(Message message);

        /** True when the click was handled. */
        boolean onMessageBubbleClick(Message message);

        /** True when the click was handled and the default handling is to be skipped. */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * This is read once, in setUpView; returning null leaves every message to the default
         * rows.
         */
        CustomChatRowProvider onSetCustomChatRowProvider();
    }
}
