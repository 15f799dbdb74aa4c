/*
 * Binds MainActivity's four tab radio buttons and two unread-count text views from a view tree
 * using butterknife, and routes every button's checked change to the activity's single
 * onCheckedChanged method. The constructor writes the found views into the activity's fields and
 * keeps each button in its own field so that unbind can later remove its listener. unbind reverses
 * the work once: it nulls the activity's fields, detaches the four listeners and drops the stored
 * buttons.
 */
package cn.evravex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null therefore means the bindings are already
   * cleared.
   */
  private MainActivity target;

  /**
   * Kept apart from target's fields because unbind nulls those fields first and still needs the
   * button to remove its listener.
   */
  private View tab1View;

  private View tab2View;

  private View tab3View;

  private View tab4View;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the message names the field and
    // method so that the error says what needed the view.
    view = Utils.findRequiredView(source, R.id.btn_main_tab1, "field 'btn_main_tab1' and method 'onCheckedChanged'");
    target.btn_main_tab1 = Utils.castView(view, R.id.btn_main_tab1, "field 'btn_main_tab1'", RadioButton.class);
    tab1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // All four buttons forward to the same method with the button itself, so the activity must
        // tell the tabs apart by the CompoundButton it receives.
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_tab2, "field 'btn_main_tab2' and method 'onCheckedChanged'");
    target.btn_main_tab2 = Utils.castView(view, R.id.btn_main_tab2, "field 'btn_main_tab2'", RadioButton.class);
    tab2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_tab3, "field 'btn_main_tab3' and method 'onCheckedChanged'");
    target.btn_main_tab3 = Utils.castView(view, R.id.btn_main_tab3, "field 'btn_main_tab3'", RadioButton.class);
    tab3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_tab4, "field 'btn_main_tab4' and method 'onCheckedChanged'");
    target.btn_main_tab4 = Utils.castView(view, R.id.btn_main_tab4, "field 'btn_main_tab4'", RadioButton.class);
    tab4View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // The two text views get no listener, so unbind only has to null these fields.
    target.tv_unread_count2 = Utils.findRequiredViewAsType(source, R.id.tv_unread_count2, "field 'tv_unread_count2'", TextView.class);
    target.tv_unread_count3 = Utils.findRequiredViewAsType(source, R.id.tv_unread_count3, "field 'tv_unread_count3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here instead of repeating the clearing work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared so it no longer holds views from this binding.
    target.btn_main_tab1 = null;
    target.btn_main_tab2 = null;
    target.btn_main_tab3 = null;
    target.btn_main_tab4 = null;
    target.tv_unread_count2 = null;
    target.tv_unread_count3 = null;

    ((CompoundButton) tab1View).setOnCheckedChangeListener(null);
    // The listener is removed before the reference is dropped, so the button no longer holds an
    // anonymous class that refers back to target.
    tab1View = null;
    ((CompoundButton) tab2View).setOnCheckedChangeListener(null);
    tab2View = null;
    ((CompoundButton) tab3View).setOnCheckedChangeListener(null);
    tab3View = null;
    ((CompoundButton) tab4View).setOnCheckedChangeListener(null);
    tab4View = null;
  }
}
