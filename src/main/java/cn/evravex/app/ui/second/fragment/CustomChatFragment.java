/*
 * Customizes the helpdesk chat screen. During setup it registers itself as the chat listener,
 * restyles the title bar and adds a location entry to the extend menu. Picking that entry opens
 * the map activity for a result, and onActivityResult then sends a location message, fills the
 * input box from a shortcut reply, or applies a delete or copy choice from the message context
 * menu. Each outgoing message type has an override that attaches visitor details and, when one is
 * stored, an avatar attribute, all read from SpUtils, before the message goes to the chat manager.
 * A nested provider maps location messages and some extended text messages to custom row types and
 * row views.
 */
package cn.evravex.app.ui.second.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import cn.evravex.app.BaiduMapActivity;
import cn.evravex.app.R;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.widget.chatrow.ChatRowEvaluation;
import cn.evravex.app.widget.chatrow.ChatRowLocation;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.hyphenate.helpdesk.easeui.widget.AlertDialogFragment;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.VisitorInfo;

/**
 * The class is both the chat fragment and its own EaseChatFragmentListener, so bubble clicks,
 * avatar clicks, send notices and extend-menu clicks all come back to methods in this class.
 */
public class CustomChatFragment extends ChatFragment implements
		ChatFragment.EaseChatFragmentListener {


	/**
	 * Menu item ids and activity request codes are separate number spaces, so equal values such as
	 * ITEM_MAP and REQUEST_CODE_SELECT_MAP (both 11) do not clash. Item ids arrive in
	 * onExtendMenuItemClick, and request codes arrive in onActivityResult.
	 */
	private static final int ITEM_MAP = 11;
	private static final int REQUEST_CODE_SELECT_MAP = 11;
	private static final int ITEM_LEAVE_MSG = 12;
	private static final int ITEM_VIDEO = 13;
	/**
	 * This request code is public, and onActivityResult checks it by itself, whether or not the
	 * result is RESULT_OK, because the delete and copy choices come back as their own result
	 * codes.
	 */
	public static final int REQUEST_CODE_CONTEXT_MENU = 13;
	private static final int ITEM_EVALUATION = 14;
	/**
	 * A result for this request code carries a "content" extra, which onActivityResult places in
	 * the input box.
	 */
	private static final int REQUEST_CODE_SHORTCUT = 12;

	/**
	 * 自定义消息展示类型
	 */
	// 地图发送消息
	public static final int MESSAGE_TYPE_SENT_MAP = 1;
	// 地图接收消息
	public static final int MESSAGE_TYPE_RECV_MAP= 2;
	// 订单发送消息
	public static final int MESSAGE_TYPE_SENT_ORDER = 3;
	// 订单接收消息
	public static final int MESSAGE_TYPE_RECV_ORDER= 4;
	// 满意度调查发送消息
	public static final int MESSAGE_TYPE_SENT_EVAL = 5;
	// 满意度调查结果接收消息
	public static final int MESSAGE_TYPE_RECV_EVAL= 6;
	// 机器人物流信息发送消息
	public static final int MESSAGE_TYPE_SENT_TRACK = 7;
	// 机器人物流信息接收消息
	public static final int MESSAGE_TYPE_RECV_TRACK = 8;
	// 机器人表单发送消息
	public static final int MESSAGE_TYPE_SENT_FORM = 9;
	// 机器人表单接收消息
	public static final int MESSAGE_TYPE_RECV_FORM = 10;
	// 自定义消息类型个数。
	public static final int MESSAGE_TYPE_COUNT = 13;

	/**
	 * Adds nothing to view creation; the layout and chat setup come from ChatFragment.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Adds nothing to the parent's activity-created handling.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * The listener is set before super.setUpView() runs, so it is already in place while the
	 * parent builds the view; the title bar changes come after because titleBar is used only once
	 * the parent has set up the view.
	 */
	@Override
    protected void setUpView() {
        // set click listener
        setChatFragmentListener(this);
		super.setUpView();
		// update title
        titleBar.setBackgroundColor(getResources().getColor(android.R.color.white));
		titleBar.setTitle("砼讯客服");
		// The left title-bar click handler has an empty body, so a tap there runs no code from
		// this class.
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
    }

	/**
	 * Opens a confirmation dialog for clearing the chat. Any fragment already tagged
	 * "dialogFragment" is removed in the same transaction that shows the new one under that tag,
	 * so only one such dialog stays attached. The left button gets null text and a null listener.
	 */
	private void showAlertDialog() {
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("dialogFragment");
		if (fragment != null) {
			transaction.remove(fragment);
		}
		final AlertDialogFragment dialogFragment = new AlertDialogFragment();
		dialogFragment.setTitleText(getString(R.string.prompt));
		dialogFragment.setContentText(getString(R.string.Whether_to_empty_all_chats));
		dialogFragment.setupLeftButton(null, null);
		dialogFragment.setupRightBtn(null, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 清空当前会话的全部消息
				ChatClient.getInstance().chatManager().clearConversation(toChatUsername);
				// The list is refreshed after the conversation is cleared, so the screen drops the
				// messages that were removed from storage.
				messageList.refresh();
				dialogFragment.dismiss();
				MediaManager.release();
			}
		});
		dialogFragment.show(transaction, "dialogFragment");
	}


	@Override
	protected void registerExtendMenuItem() {
		super.registerExtendMenuItem();
		// The item id ITEM_MAP is the value that onExtendMenuItemClick matches to open the map
		// picker.
		inputMenu.registerExtendMenuItem(R.string.attach_location, R.drawable.hd_chat_location_selector, ITEM_MAP, R.id.chat_menu_location, extendMenuItemClickListener);
	}



	/**
	 * Two independent checks run here. The first handles context-menu results by result code. The
	 * second runs only on RESULT_OK and branches by request code. For example, requestCode 11 with
	 * RESULT_OK and the address "Main St" sends a location message, while the same result with an
	 * empty address only shows a toast.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUEST_CODE_CONTEXT_MENU){
			switch (resultCode) {
			case RESULT_CODE_DELETE: // 删除消息
				// For a voice message, MediaManager.release is given the file's local URL before
				// the message is removed, so that the playback tied to that file is released.
				if (contextMenuMessage.getType() == Message.Type.VOICE) {
					MediaManager.release(((EMVoiceMessageBody) contextMenuMessage.body()).getLocalUrl());
				}
				// The message is removed from the conversation first and the list is refreshed
				// after, so the row disappears from the screen as well as from storage.
				conversation.removeMessage(contextMenuMessage.messageId());
				messageList.refresh();
				break;
			case RESULT_CODE_COPY: // 复制消息
				// The copy branch expects contextMenuMessage to hold an EMTextMessageBody; any
				// other body type makes this cast throw ClassCastException.
				String content = ((EMTextMessageBody) contextMenuMessage.body()).getMessage();
				clipboard.setText(content);
				break;
			default:
				break;
			}
		}

		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_SELECT_MAP) { // 发送位置信息
				// Latitude and longitude default to 0 when their extras are absent. Only the
				// address decides the outcome: a null or empty address sends nothing and shows a
				// toast.
				double locationLatitude = data.getDoubleExtra("latitude", 0);
				double locationLongitude = data.getDoubleExtra("longitude", 0);
				String address = data.getStringExtra("address");
				if (address != null && !address.equals("")) {
					sendLocationMessage(locationLatitude, locationLongitude, address, toChatUsername);
				} else {
					Toast.makeText(getActivity(), R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
				}

			} else if(requestCode == REQUEST_CODE_SHORTCUT) {
				String content = data.getStringExtra("content");
				// If the content is null or empty, the input box keeps whatever text it already
				// had.
				if (!TextUtils.isEmpty(content)) {
					inputMenu.setInputMessage(content);
				}

			} else if(requestCode == 5) { // 评价页面返回
				// Request code 5 is not one of this class's constants. A RESULT_OK return for it
				// only refreshes the message list.
				messageList.refresh();
			}
		}
	}

	@Override
	public void onMessageSent() {
		// Refreshes the list with the last message selected, so the message just sent is in view.
		messageList.refreshSelectLast();
	}

	@Override
	public void onAvatarClick(String username) {
		//头像点击事件
	}

	@Override
	public void onMessageBubbleLongClick(Message message) {
		// 消息框长按
		
	}

	/**
	 * Only LOCATION messages are handled, and for them the method returns true. Every other type
	 * returns false, which leaves the click unclaimed by this listener.
	 */
	@Override
	public boolean onMessageBubbleClick(Message message) {
		//消息框点击事件
        if(message.getType() == Message.Type.LOCATION) {
            double locationLatitude = 0;
            double locationLongitude = 0;
            String address ="";
            // The body is cast to EMLocationMessageBody only inside the LOCATION check, so the
            // cast matches the message type.
            EMLocationMessageBody locBody = (EMLocationMessageBody)message.body();
            locationLatitude = locBody.getLatitude();
            locationLongitude = locBody.getLongitude();
            address = locBody.getAddress();

            // Opens the same map activity used for picking a place, this time with the message's
            // coordinates and address as extras. It uses startActivity, not
            // startActivityForResult, so nothing comes back to onActivityResult.
            Intent intent = new Intent(getActivity(), BaiduMapActivity.class);
            //地图展示地址
            intent.putExtra("latitude", locationLatitude);
            intent.putExtra("longitude", locationLongitude);
            intent.putExtra("address", address);
            startActivity(intent);
            return true;
        }
		return false;
	}

	/**
	 * 拓展菜单栏item点击事件
	 */
	@Override
	public boolean onExtendMenuItemClick(int itemId, View view) {

		// Every branch ends with a return of false, so the parent's own handling of the clicked
		// item is not replaced. Ids with no case here do nothing in this method.
		switch (itemId) {
			case ITEM_MAP:
				startActivityForResult(new Intent(getActivity(), BaiduMapActivity.class), REQUEST_CODE_SELECT_MAP);
				break;
			case ITEM_VIDEO:
				startVideoCall();
				break;
			case ITEM_EVALUATION:
				// The evaluation invite is sent asynchronously with a null callback, so this code
				// does not learn whether it succeeded.
				ChatClient.getInstance().chatManager().asyncSendInviteEvaluationMessage(toChatUsername, null);
				break;
			default:
				break;
        }
		//不覆盖已有的点击事件
		return false;
	}

	/**
	 * Closes the extend menu first, then sends a video-invite message whose text comes from a
	 * string resource, addressed to the current chat user.
	 */
	private void startVideoCall() {
		inputMenu.hideExtendMenuContainer();
		Message message = Message.createVideoInviteSendMessage(getString(R.string.em_chat_invite_video_call), toChatUsername);
		ChatClient.getInstance().chatManager().sendMessage(message);
	}


	/**
	 * Every send override below follows the same steps: build the typed message, fill a
	 * VisitorInfo from stored profile values, attach it, add an "avatar" attribute when a stored
	 * avatar path exists, and send the message through the chat manager.
	 */
	@Override
	protected void sendTextMessage(String content) {

		Message message = Message.createTxtSendMessage(content, toChatUsername);
		// SpUtils.getData is given "" as the default, so an avatar path that was never stored
		// reads as empty, and the avatar step is skipped.
		String pic_url=(String) SpUtils.getData(getActivity(),"user_avatar","");

		// Each profile field is read with a default of "", so a missing key gives an empty value
		// instead of null.
		VisitorInfo info = ContentFactory.createVisitorInfo(null);
				info  .nickName((String) SpUtils.getData(getActivity(),"user_nick_name",""))//访客昵称
				.companyName((String) SpUtils.getData(getActivity(),"user_company_name",""))
				.phone((String) SpUtils.getData(getActivity(),"user_phone",""))
				.nickName((String) SpUtils.getData(getActivity(),"user_nick_name",""))
				.qq((String) SpUtils.getData(getActivity(),"user_qq",""))
				.email((String) SpUtils.getData(getActivity(),"user_eamil",""))
				.name((String) SpUtils.getData(getActivity(),"user_name",""));

		message.addContent(info);
		// The attribute value is the fixed host prefix joined directly with the stored path. For
		// example, the path "/u/1.png" is appended right after the host, with no separator added.
		if(!TextUtils.isEmpty(pic_url)){
			message.setAttribute("avatar","http://api.chat-service.example"+pic_url);
		}

		ChatClient.getInstance().chatManager().sendMessage(message);

	}

	/**
	 * Follows the same visitor-info and avatar steps as sendTextMessage, applied to a custom emoji
	 * message built from str.
	 */
	@Override
	protected void sendCustomEmojiMessage(String str) {
		Message message = Message.createCustomEmojiSendMessage(str,toChatUsername);
		String pic_url=(String) SpUtils.getData(getActivity(),"user_avatar","");

		VisitorInfo info = ContentFactory.createVisitorInfo(null);
		info  .nickName((String) SpUtils.getData(getActivity(),"user_nick_name",""))//访客昵称
				.companyName((String) SpUtils.getData(getActivity(),"user_company_name",""))
				.phone((String) SpUtils.getData(getActivity(),"user_phone",""))
				.nickName((String) SpUtils.getData(getActivity(),"user_nick_name",""))
				.qq((String) SpUtils.getData(getActivity(),"user_qq",""))
				.email((String) SpUtils.getData(getActivity(),"user_eamil",""))
				.name((String) SpUtils.getData(getActivity(),"user_name",""));
		message.addContent(info);
		if(!TextUtils.isEmpty(pic_url)){
			message.setAttribute("avatar","http://api.chat-service.example"+pic_url);
		}
		ChatClient.getInstance().chatManager().sendMessage(message);
	}

	/**
	 * Follows the same visitor-info and avatar steps as sendTextMessage, applied to a file message
	 * for filePath.
	 */
	@Override
	protected void sendFileMessage(String filePath) {

		Message message = Message.createFileSendMessage(filePath, toChatUsername);
		String pic_url=(String) SpUtils.getData(getActivity(),"user_avatar","");
		String sender_name=(String) SpUtils.getData(getActivity(),"user_nick_name","");
		VisitorInfo info = ContentFactory.createVisitorInfo(null);
		info  .nickName((String) SpUtils.getData(getActivity(),"user_nick_name",""))//访客昵称
				.companyName((String) SpUtils.getData(getActivity(),"user_company_name",""))
				.phone((String) SpUtils.getData(getActivity(),"user_phone",""))
				.nickName((String) SpUtils.getData(getActivity(),"user_nick_name",""))
				.qq((String) SpUtils.getData(getActivity(),"user_qq",""))
				.email((String) SpUtils.getData(getActivity(),"user_eamil",""))
				.name((String) SpUtils.getData(getActivity(),"user_name",""));
		message.addContent(info);
		if(!TextUtils.isEmpty(pic_url)){
			message.setAttribute("avatar","http://api.chat-service.example"+pic_url);
		}
		ChatClient.getInstance().chatManager().sendMessage(message);
	}



	/**
	 * Follows the same visitor-info and avatar steps as sendTextMessage, applied to an image
	 * message; the false argument is passed to createImageSendMessage unchanged.
	 */
	@Override
	protected void sendImageMessage(String imageUrl) {

		Message message = Message.createImageSendMessage(imageUrl, false, toChatUsername);
		String pic_url=(String) SpUtils.getData(getActivity(),"user_avatar","");
		String sender_name=(String) SpUtils.getData(getActivity(),"user_nick_name","");
		VisitorInfo info = ContentFactory.createVisitorInfo(null);
		info  .nickName((String) SpUtils.getData(getActivity(),"user_nick_name",""))//访客昵称
				.companyName((String) SpUtils.getData(getActivity(),"user_company_name",""))
				.phone((String) SpUtils.getData(getActivity(),"user_phone",""))
				.nickName((String) SpUtils.getData(getActivity(),"user_nick_name",""))
				.qq((String) SpUtils.getData(getActivity(),"user_qq",""))
				.email((String) SpUtils.getData(getActivity(),"user_eamil",""))
				.name((String) SpUtils.getData(getActivity(),"user_name",""));
		message.addContent(info);
		if(!TextUtils.isEmpty(pic_url)){
			message.setAttribute("avatar","http://api.chat-service.example"+pic_url);
		}
		ChatClient.getInstance().chatManager().sendMessage(message);
	}

	/**
	 * Follows the same visitor-info and avatar steps as sendTextMessage, applied to a video
	 * message made from the video path, the thumbnail path and the length.
	 */
	@Override
	protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {

		Message message = Message.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername);
		VisitorInfo info = ContentFactory.createVisitorInfo(null);
		String pic_url=(String) SpUtils.getData(getActivity(),"user_avatar","");
		info  .nickName((String) SpUtils.getData(getActivity(),"user_nick_name",""))//访客昵称
				.companyName((String) SpUtils.getData(getActivity(),"user_company_name",""))
				.phone((String) SpUtils.getData(getActivity(),"user_phone",""))
				.nickName((String) SpUtils.getData(getActivity(),"user_nick_name",""))
				.qq((String) SpUtils.getData(getActivity(),"user_qq",""))
				.email((String) SpUtils.getData(getActivity(),"user_eamil",""))
				.name((String) SpUtils.getData(getActivity(),"user_name",""));
		message.addContent(info);
		if(!TextUtils.isEmpty(pic_url)){
			message.setAttribute("avatar","http://api.chat-service.example"+pic_url);
		}
		ChatClient.getInstance().chatManager().sendMessage(message);

	}

	/**
	 * Follows the same visitor-info and avatar steps as sendTextMessage, applied to a voice
	 * message made from the file path and length.
	 */
	@Override
	protected void sendVoiceMessage(String filePath, int length) {

		Message message = Message.createVoiceSendMessage(filePath, length, toChatUsername);
		String pic_url=(String) SpUtils.getData(getActivity(),"user_avatar","");
		String sender_name=(String) SpUtils.getData(getActivity(),"user_nick_name","");
		VisitorInfo info = ContentFactory.createVisitorInfo(null);
		info  .nickName((String) SpUtils.getData(getActivity(),"user_nick_name",""))//访客昵称
				.companyName((String) SpUtils.getData(getActivity(),"user_company_name",""))
				.phone((String) SpUtils.getData(getActivity(),"user_phone",""))
				.nickName((String) SpUtils.getData(getActivity(),"user_nick_name",""))
				.qq((String) SpUtils.getData(getActivity(),"user_qq",""))
				.email((String) SpUtils.getData(getActivity(),"user_eamil",""))
				.name((String) SpUtils.getData(getActivity(),"user_name",""));
		message.addContent(info);
		if(!TextUtils.isEmpty(pic_url)){
			message.setAttribute("avatar","http://api.chat-service.example"+pic_url);
		}
		ChatClient.getInstance().chatManager().sendMessage(message);
	}

	@Override
	protected void sendLocationMessage(double latitude, double longitude,
			String locationAddress, String to) {

		// The recipient comes from the to parameter rather than toChatUsername. onActivityResult
		// passes toChatUsername as that argument.
		Message message = Message.createLocationSendMessage(latitude, longitude, locationAddress, to);

		String pic_url=(String) SpUtils.getData(getActivity(),"user_avatar","");
		String sender_name=(String) SpUtils.getData(getActivity(),"user_nick_name","");
		VisitorInfo info = ContentFactory.createVisitorInfo(null);
		info  .nickName((String) SpUtils.getData(getActivity(),"user_nick_name",""))//访客昵称
				.companyName((String) SpUtils.getData(getActivity(),"user_company_name",""))
				.phone((String) SpUtils.getData(getActivity(),"user_phone",""))
				.nickName((String) SpUtils.getData(getActivity(),"user_nick_name",""))
				.qq((String) SpUtils.getData(getActivity(),"user_qq",""))
				.email((String) SpUtils.getData(getActivity(),"user_eamil",""))
				.name((String) SpUtils.getData(getActivity(),"user_name",""));
		message.addContent(info);
		if(!TextUtils.isEmpty(pic_url)){
			message.setAttribute("avatar","http://api.chat-service.example"+pic_url);
		}
		ChatClient.getInstance().chatManager().sendMessage(message);
		
	}

	/**
	 * 设置自定义Provider
	 *
	 * @return CustomChatRowProvider
	 */
	@Override
	public CustomChatRowProvider onSetCustomChatRowProvider() {
		// A new provider instance is returned on each call, and it holds no state of its own.
		return new DemoCustomChatRowProvider();
	}

	/**
	 * demo默认Provider，开发者可在CustomChatRowProvider进行自定义设置。
	 * 注意:
	 * 1.如需区分发送方和接收方，请使用Message.direct()来区分；
	 */
	private final class DemoCustomChatRowProvider implements CustomChatRowProvider {
		/**
		 * Returns a type number based on message type and direction, and -1 for anything it does
		 * not map. For example, a received TXT message with the EvaluationMsg extension gives
		 * MESSAGE_TYPE_RECV_EVAL (6), and a sent LOCATION message gives MESSAGE_TYPE_SENT_MAP (1).
		 */
		@Override
		public int getCustomChatRowType(Message message) {
			if (message.getType() == Message.Type.LOCATION) {
                return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_MAP : MESSAGE_TYPE_SENT_MAP;

			}else if (message.getType() == Message.Type.TXT) {
				// The extension type is read only for TXT messages. Text extensions without a case
				// here fall through to -1.
				switch (MessageHelper.getMessageExtType(message)) {
					case EvaluationMsg:
						return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_EVAL : MESSAGE_TYPE_SENT_EVAL;
					case OrderMsg:
						return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_ORDER : MESSAGE_TYPE_SENT_ORDER;
					case TrackMsg:
						return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TRACK : MESSAGE_TYPE_SENT_TRACK;
					case FormMsg:
						return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_FORM : MESSAGE_TYPE_SENT_FORM;
					default:
						break;
				}

			}

			return -1;
		}

		@Override
		public ChatRow getCustomChatRow(Message message, int position, BaseAdapter adapter) {
			// Only LOCATION messages and TXT messages with the EvaluationMsg extension get a
			// custom row view. Every other message returns null.
			if (message.getType() == Message.Type.LOCATION) {
                return new ChatRowLocation(getActivity(), message, position, adapter);

			}
			 else if (message.getType() == Message.Type.TXT) {
				switch (MessageHelper.getMessageExtType(message)) {
					case EvaluationMsg:
						return new ChatRowEvaluation(getActivity(), message, position, adapter);
					default:
						break;
				}
			}
			return null;
		}

		/**
		 * Reports MESSAGE_TYPE_COUNT as the number of custom row types this provider declares.
		 */
		@Override
		public int getCustomChatRowTypeCount() {
			return MESSAGE_TYPE_COUNT;
		}
	}


}
