package cn.appoa.aframework.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the aframework library's default title bar (not served by Maven Central): a white
 * bar with a back image on the left (it closes the screen), the title in the middle, an optional
 * menu text on the right, and a grey line of the given height below it.
 */
public class DefaultTitlebar extends BaseTitlebar {

    private DefaultTitlebar(final Builder builder) {
        super(builder.context);
        Context context = builder.context;
        setBackgroundColor(Color.WHITE);
        FrameLayout bar = new FrameLayout(context);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        if (builder.backImage != 0) {
            ImageView back = new ImageView(context);
            back.setImageResource(builder.backImage);
            back.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            back.setPadding(dp(12), dp(12), dp(12), dp(12));
            back.setContentDescription("返回");
            back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getContext() instanceof Activity) ((Activity) getContext()).finish();
                }
            });
            bar.addView(back, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.START | Gravity.CENTER_VERTICAL));
        }

        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setSingleLine();
        bar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        if (!TextUtils.isEmpty(builder.menuText)) {
            TextView menu = new TextView(context);
            menu.setText(builder.menuText);
            menu.setTextColor(Color.parseColor("#333333"));
            menu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            menu.setGravity(Gravity.CENTER);
            menu.setPadding(dp(12), 0, dp(12), 0);
            menu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.menuListener != null) builder.menuListener.onClickMenu(v);
                }
            });
            bar.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }

        if (builder.lineHeight > 0) {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.max(1, Math.round(builder.lineHeight * getResources().getDisplayMetrics().density))));
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String menuText;
        private int backImage;
        private float lineHeight;
        private OnClickMenuListener menuListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBackImage(int backImage) {
            this.backImage = backImage;
            return this;
        }

        /** Height of the line below the bar, in dp; 0 shows none. */
        public Builder setLineHeight(float lineHeight) {
            this.lineHeight = lineHeight;
            return this;
        }

        public Builder setMenuText(String menuText) {
            this.menuText = menuText;
            return this;
        }

        public Builder setMenuListener(OnClickMenuListener menuListener) {
            this.menuListener = menuListener;
            return this;
        }

        public DefaultTitlebar create() {
            return new DefaultTitlebar(this);
        }
    }
}
