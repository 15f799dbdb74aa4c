/*
 * Robolectric tests drive the customer-service chat through each of its entry points (the home
 * service link, the message screen and the chat tab) and check what reaches the conversation for
 * the service id, then check the video player on its own. Each test starts the AppHost server, and
 * setUp clears the service conversation, so conversation() holds only messages sent during that
 * test. The helpers turn the chat into clicks and forwarded activity results, and they read back
 * what it shows by building rows from the message list adapter. The location tests stub the GPS
 * last known location before the map is opened.
 */
package cn.evravex.app.ui.second;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.video.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.List;

import cn.evravex.app.AppHost;
import cn.evravex.app.BaiduMapActivity;
import cn.evravex.app.MainActivity;
import cn.evravex.app.R;
import cn.evravex.app.ui.fourth.activity.LoginActivity;
import cn.evravex.app.ui.fourth.activity.MessageActivity;
import cn.evravex.app.ui.fourth.activity.UserInfoActivity;
import cn.evravex.app.ui.second.activity.ChatActivity;
import cn.evravex.app.ui.second.fragment.CustomChatFragment;
import cn.evravex.app.utils.SpUtils;

import static cn.evravex.app.AppHost.app;
import static cn.evravex.app.AppHost.click;
import static cn.evravex.app.AppHost.idle;
import static cn.evravex.app.AppHost.next;
import static cn.evravex.app.AppHost.open;
import static cn.evravex.app.AppHost.texts;
import static cn.evravex.app.AppHost.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer-service chat, video player. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Every sent message must be addressed to this conversation id; setUp clears it and
     * conversation() reads it back.
     */
    private static final String SERVICE = "YOUR_SERVICE_IM_NUMBER";

    @Before
    public void setUp() {
        AppHost.startServer();
        // Clearing the conversation before each test makes counts such as "one message after one
        // send" independent of earlier tests.
        ChatClient.getInstance().chatManager().clearConversation(SERVICE);
    }

    @After
    public void tearDown() {
        // Pairs with startServer in setUp, so each test runs against its own server.
        AppHost.stop();
    }

    @Test
    public void homeServiceOpensTheChatAndASentTextShowsThereAndOnTheChatTab() {
        // The phone signed in here is expected back in the sent message's visitor info, next to
        // the nickname the later assertions expect.
        AppHost.signIn("13910000001");
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.btn_main_tab2));
        // The chat tab is found by fragment type and must be visible after the tab button is
        // clicked.
        Fragment tab = chatTab(main);
        assertFalse(tab.isHidden());
        // The expected strings show that texts joins each shown text with " |", so this only
        // checks that the service title comes first.
        assertTrue(texts(tab.getView()).startsWith("砼讯客服 |"));
        click(main.findViewById(R.id.btn_main_tab1));

        click(main.findViewById(R.id.tv_service));
        ChatActivity chat = next(main, ChatActivity.class);
        assertTrue(texts(chat.getWindow().getDecorView()).startsWith("砼讯客服 |"));
        send(chat, "你好，请问几天发货？");

        // One send gives exactly one message, and it carries both the visitor's nickname and
        // phone.
        List<Message> messages = conversation();
        assertEquals(1, messages.size());
        Message sent = messages.get(0);
        assertEquals(SERVICE, sent.to());
        assertEquals("小明", sent.visitorInfo().getNickName());
        assertEquals("13910000001", sent.visitorInfo().getPhone());
        // The visitor's nickname from the intent heads the sent text.
        assertEquals("小明 | 你好，请问几天发货？ |", texts(row(chat, 0)));
        // A successful send empties the input box.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
        // The chat tab shows the same conversation.
        assertEquals(1, list(tab.getView()).getCount());
    }

    @Test
    public void chatEntryNeedsLoginAndANickname() {
        // Without a sign-in, tapping the service entry starts LoginActivity instead of the chat.
        MessageActivity messages = open(MessageActivity.class);
        click(messages.findViewById(R.id.ll_service_message));
        assertEquals(LoginActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());

        AppHost.signIn("13910000002");
        // An empty stored nickname makes the entry show a hint whose text is the stored
        // "user_msg"; confirming it opens UserInfoActivity.
        SpUtils.putData(app(), "user_nick_name", "");
        // Runs pending main-looper work so the changed sign-in state is seen before the second
        // tap.
        idle();
        click(messages.findViewById(R.id.ll_service_message));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals(SpUtils.getData(app(), "user_msg", ""),
                ((TextView) hint.findViewById(R.id.tv_hint_message)).getText().toString());
        click(hint.findViewById(R.id.tv_hint_confirm));
        next(messages, UserInfoActivity.class);
    }

    @Test
    public void theChatTabNeedsLoginAndANicknameAndTakesTheVisitorInfoStoredThen() {
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.btn_main_tab2));
        // The refused tab switch starts login and leaves the first tab checked.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(checked(main, R.id.btn_main_tab1));
        assertFalse(checked(main, R.id.btn_main_tab2));

        AppHost.signIn("13910000007");
        // Moving to the fourth tab first shows that a refused switch keeps whichever tab was
        // checked, here the fourth.
        click(main.findViewById(R.id.btn_main_tab4));
        AppHost.settle();
        SpUtils.putData(app(), "user_nick_name", "");
        click(main.findViewById(R.id.btn_main_tab2));
        assertTrue(checked(main, R.id.btn_main_tab4));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(SpUtils.getData(app(), "user_msg", ""),
                ((TextView) hint.findViewById(R.id.tv_hint_message)).getText().toString());
        click(hint.findViewById(R.id.tv_hint_confirm));
        next(main, UserInfoActivity.class);

        // Shown again after a change, the chat has the nickname stored by then.
        SpUtils.putData(app(), "user_nick_name", "小红");
        // The tab is shown once with one nickname, then hidden, and the nickname is changed before
        // it is shown again.
        click(main.findViewById(R.id.btn_main_tab2));
        click(main.findViewById(R.id.btn_main_tab1));
        SpUtils.putData(app(), "user_nick_name", "小刚");
        click(main.findViewById(R.id.btn_main_tab2));
        View tab = chatTab(main).getView();
        ((EditText) tab.findViewById(R.id.et_sendmessage)).setText("在吗");
        click(tab.findViewById(R.id.btn_send));
        // The sent message has the later nickname, so the visitor info is taken when the tab is
        // shown again and not when it was first shown.
        Message sent = conversation().get(0);
        assertEquals("小刚", sent.visitorInfo().getNickName());
        assertEquals("13910000007", sent.visitorInfo().getPhone());
    }

    @Test
    public void aPickedLocationIsSentAndOpensOnTheMap() {
        ChatActivity chat = openChat("13910000003");
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5728);
        here.setLongitude(104.0668);
        here.setTime(System.currentTimeMillis());
        // The map screen reads this last known GPS fix and shows it with six decimals, for example
        // 30.5728 as "30.572800".
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // No address: the chat refuses it with its message and sends nothing.
        BaiduMapActivity map = pickLocation(chat);
        assertEquals("30.572800, 104.066800", ((TextView) map.findViewById(R.id.tv_location)).getText().toString());
        // Sending while the address field is empty gives a result that the chat rejects with a
        // toast.
        click(map.findViewById(R.id.tv_send));
        // The map's result has to be delivered to the chat by hand before the chat reacts to it.
        returnResult(chat, map);
        assertEquals("无法获取到您的位置信息！", toast());
        assertTrue(conversation().isEmpty());

        // A second pick in the same chat; pickLocation leaves the extension menu as it is if it is
        // still open.
        map = pickLocation(chat);
        ((EditText) map.findViewById(R.id.et_address)).setText("成都市天府大道100号");
        click(map.findViewById(R.id.tv_send));
        returnResult(chat, map);
        Message sent = conversation().get(0);
        assertEquals(Message.Type.LOCATION, sent.getType());
        EMLocationMessageBody body = (EMLocationMessageBody) sent.body();
        // A tolerance of 1e-9 allows for double rounding while still requiring the stubbed fix to
        // be sent unchanged.
        assertEquals(30.5728, body.getLatitude(), 1e-9);
        assertEquals(104.0668, body.getLongitude(), 1e-9);
        assertEquals("小明", sent.visitorInfo().getNickName());
        View row = row(chat, 0);
        assertEquals("成都市天府大道100号 |", texts(row));
        // Only a text can be copied.
        row.performLongClick();
        idle();
        // The long-press menu for a location row lists only delete.
        assertArrayEquals(new CharSequence[]{"删除"}, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());

        // A tap shows the sent location, with nothing to send.
        click(row);
        BaiduMapActivity shown = next(chat, BaiduMapActivity.class);
        assertEquals("30.572800, 104.066800", ((TextView) shown.findViewById(R.id.tv_location)).getText().toString());
        EditText address = (EditText) shown.findViewById(R.id.et_address);
        assertEquals("成都市天府大道100号", address.getText().toString());
        assertFalse(address.isEnabled());
        assertEquals(View.GONE, shown.findViewById(R.id.tv_send).getVisibility());
    }

    @Test
    public void withoutAKnownLocationTheMapCannotSend() {
        // No last known location is stubbed here, so the map shows the failure message in place of
        // coordinates and disables send.
        ChatActivity chat = openChat("13910000004");
        BaiduMapActivity map = pickLocation(chat);
        assertEquals("无法获取到您的位置信息！", ((TextView) map.findViewById(R.id.tv_location)).getText().toString());
        assertFalse(map.findViewById(R.id.tv_send).isEnabled());
    }

    @Test
    public void aPickedPictureIsSent() throws Exception {
        ChatActivity chat = openChat("13910000005");
        click(chat.findViewById(R.id.btn_more));
        click(chat.findViewById(R.id.chat_menu_pic));
        // Choosing a picture starts an ACTION_GET_CONTENT request for a result; the test answers
        // it with a temporary file's URI and RESULT_OK.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = File.createTempFile("photo", ".jpg");
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        Message sent = conversation().get(0);
        assertEquals(Message.Type.IMAGE, sent.getType());
        assertEquals("小明", sent.visitorInfo().getNickName());
        // Image rows show a placeholder text in place of a caption.
        assertEquals("小明 | [图片] |", texts(row(chat, 0)));
    }

    @Test
    public void longPressCopiesATextAndDeletesAMessage() {
        ChatActivity chat = openChat("13910000006");
        send(chat, "订单号 20240101");
        send(chat, "第二条");

        // For a text row, item 0 of the long-press menu copies the message body to the system
        // clipboard.
        row(chat, 0).performLongClick();
        idle();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("复制", shadowOf(menu).getItems()[0].toString());
        shadowOf(menu).clickOnItem(0);
        idle();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("订单号 20240101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(chat, 0).performLongClick();
        idle();
        // Item 1 deletes the pressed message, so the second message moves up to position 0 in both
        // the conversation and the list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals(1, conversation().size());
        assertEquals(1, list(chat.getWindow().getDecorView()).getCount());
        assertEquals("小明 | 第二条 |", texts(row(chat, 0)));
    }

    @Test
    public void videoPlayerPlaysALocalFileWhileShown() throws Exception {
        // createTempFile makes a real file, so the player gets an existing local path.
        String path = File.createTempFile("clip", ".mp4").getAbsolutePath();
        Intent intent = new Intent(app(), VideoPlayerActivity.class)
                .putExtra("title", "安装说明").putExtra("url", path);
        VideoPlayerActivity player = open(VideoPlayerActivity.class, intent);
        VideoView video = (VideoView) player.findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(video);
        // The player is expected to use the path form of setVideo and no URI, and to have started
        // playback once it is opened.
        assertEquals(path, shadow.getVideoPath());
        assertNull(shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals("安装说明", ((TextView) player.findViewById(R.id.tv_video_title)).getText().toString());
    }

    /**
     * Signs in with the given phone and reaches the chat through the message screen, returning the
     * ChatActivity that was started.
     */
    private static ChatActivity openChat(String phone) {
        AppHost.signIn(phone);
        MessageActivity messages = open(MessageActivity.class);
        click(messages.findViewById(R.id.ll_service_message));
        return next(messages, ChatActivity.class);
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        click(chat.findViewById(R.id.btn_send));
    }

    private static BaiduMapActivity pickLocation(ChatActivity chat) {
        View more = chat.findViewById(R.id.btn_more);
        // The extension menu is opened only when it is not already visible, as it may still be
        // after an earlier pick in the same chat.
        if (chat.findViewById(R.id.extend_menu_container).getVisibility() != View.VISIBLE) click(more);
        click(chat.findViewById(R.id.chat_menu_location));
        // peek leaves the started intent queued, so next() can still take it after the target
        // class has been checked.
        ShadowActivity.IntentForResult started = shadowOf(chat).peekNextStartedActivityForResult();
        assertEquals(BaiduMapActivity.class.getName(), started.intent.getComponent().getClassName());
        return next(chat, BaiduMapActivity.class);
    }

    private static void returnResult(ChatActivity chat, BaiduMapActivity map) {
        // The map must already be finishing, and its result code and data are then passed to the
        // chat against the map's own start intent.
        assertTrue(map.isFinishing());
        ShadowActivity shadow = shadowOf(map);
        shadowOf(chat).receiveResult(map.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    private static List<Message> conversation() {
        return ChatClient.getInstance().chatManager().getConversation(SERVICE).getAllMessages();
    }

    private static ListView list(View root) {
        return (ListView) root.findViewById(R.id.message_list);
    }

    private static View row(Activity chat, int position) {
        ListView list = list(chat.getWindow().getDecorView());
        // Passing a null convertView builds a fresh row from the adapter's data, whether or not
        // the ListView has laid out its children.
        return list.getAdapter().getView(position, null, list);
    }

    private static boolean checked(MainActivity main, int tab) {
        return ((RadioButton) main.findViewById(tab)).isChecked();
    }

    private static Fragment chatTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomChatFragment) return fragment;
        }
        // Fails the test when the main screen holds no CustomChatFragment.
        throw new AssertionError("no chat tab");
    }
}
