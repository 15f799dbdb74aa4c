package cn.evravex.app.app;

import cn.appoa.aframework.app.AfApplication;
import cn.evravex.app.utils.SpUtils;

/**
 * The application: keeps the signed-in user's id for the requests that send it.
 */
public class MyApplication extends AfApplication {

    /**
     * The signed-in user's id; set at login and restored from the stored user at start.
     */
    public static String mID;

    /**
     * Head of the HTML that the WebViews show, so server content fits the screen width.
     */
    public static String add = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>img{max-width:100%;height:auto}</style></head>";

    /**
     * The chat user shown in the customer-service conversation.
     */
    public static UserProvider userProvider = new UserProvider();

    @Override
    public void onCreate() {
        super.onCreate();
        mID = (String) SpUtils.getData(this, "user_id", "");
    }

    public static class UserProvider {
        public String hxUsername;
        public String userId;
        public String headPath;
        public String nickName;

        public void setUser(String hxUsername, String userId, String headPath, String nickName) {
            this.hxUsername = hxUsername;
            this.userId = userId;
            this.headPath = headPath;
            this.nickName = nickName;
        }
    }
}
