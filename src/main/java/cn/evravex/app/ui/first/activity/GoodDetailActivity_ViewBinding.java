/*
 * Connects GoodDetailActivity's @BindView fields and its onClick handler to the views of a layout.
 * The constructor looks up each required view by id and stores it in the target. For the four
 * clickable views it also keeps its own reference and attaches a DebouncingOnClickListener that
 * forwards to target.onClick. unbind reverses all of this by nulling the target's fields and
 * detaching the listeners, and it can succeed only once.
 */
package cn.evravex.app.ui.first.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evravex.app.R;

import com.youth.banner.Banner;

public class GoodDetailActivity_ViewBinding implements Unbinder {
  private GoodDetailActivity target;

  /**
   * Own references to the clickable views, kept so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View rlGoodsChatView;
  private View rlGoodsCarView;
  private View tvGoodsAddView;
  private View tvGoodsBuyView;

  @UiThread
  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    // Binds against the activity's whole window, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // Clickable views are first found as plain Views, so one reference both fills the field after
    // a checked cast and receives the listener.
    view = Utils.findRequiredView(source, R.id.rl_goods_chat, "field 'rl_goods_chat' and method 'onClick'");
    target.rl_goods_chat = Utils.castView(view, R.id.rl_goods_chat, "field 'rl_goods_chat'", RelativeLayout.class);
    rlGoodsChatView = view;
    // The debouncing listener filters repeated clicks that arrive together before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods_car, "field 'rl_goods_car' and method 'onClick'");
    target.rl_goods_car = Utils.castView(view, R.id.rl_goods_car, "field 'rl_goods_car'", RelativeLayout.class);
    rlGoodsCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_add, "field 'tv_goods_add' and method 'onClick'");
    target.tv_goods_add = Utils.castView(view, R.id.tv_goods_add, "field 'tv_goods_add'", TextView.class);
    tvGoodsAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_buy, "field 'tv_goods_buy' and method 'onClick'");
    target.tv_goods_buy = Utils.castView(view, R.id.tv_goods_buy, "field 'tv_goods_buy'", TextView.class);
    tvGoodsBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.home_play_banner = Utils.findRequiredViewAsType(source, R.id.home_play_banner, "field 'home_play_banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;
    target.tv_sale = null;
    target.tv_title = null;
    target.rl_goods_chat = null;
    target.rl_goods_car = null;
    target.tv_goods_add = null;
    target.tv_goods_buy = null;
    target.tv_count = null;
    target.iv_image = null;
    target.webView = null;
    target.home_play_banner = null;

    // Listeners are removed through the held references, which stay valid after the activity's
    // fields are cleared.
    rlGoodsChatView.setOnClickListener(null);
    rlGoodsChatView = null;
    rlGoodsCarView.setOnClickListener(null);
    rlGoodsCarView = null;
    tvGoodsAddView.setOnClickListener(null);
    tvGoodsAddView = null;
    tvGoodsBuyView.setOnClickListener(null);
    tvGoodsBuyView = null;
  }
}
