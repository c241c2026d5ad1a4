/*
 * Holds typed references to the views of the sq_activity_sms_login_other layout and the
 * SmsLoginActivityModel they bind to, and offers static factories that inflate that layout or
 * attach to an already inflated one. Callers get an instance through inflate or bind, which go
 * through the Android data binding library and return an implementation of this type. They then
 * call setModel, whose work is done by the subclass. Every view is passed in once through the
 * constructor and never reassigned.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.login.SmsLoginActivityModel;

public abstract class SqActivitySmsLoginOtherBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGetSmsCode;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnOneKeyLogin;

  @NonNull
  public final LinearLayout btnQqLogin;

  @NonNull
  public final ImageView btnTitleBarBack;

  @NonNull
  public final LinearLayout btnWeChatLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText editPhoneNum;

  @NonNull
  public final EditText editSmsVerCode;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final RelativeLayout layoutSmsVerCode;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final ImageView tvProtocolDistance;

  @NonNull
  public final TextView tvSlogan1;

  @NonNull
  public final TextView tvSlogan2;

  @NonNull
  public final TextView tvSmsCode;

  @NonNull
  public final TextView tvUserProtocol;

  @Bindable
  protected SmsLoginActivityModel mModel;

  /**
   * Receives every view already found by the subclass in the inflated tree; _localFieldCount is
   * the number of observable fields the binding tracks, which the subclass passes as 0.
   */
  protected SqActivitySmsLoginOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGetSmsCode, TextView btnLogin, TextView btnOneKeyLogin,
      LinearLayout btnQqLogin, ImageView btnTitleBarBack, LinearLayout btnWeChatLogin,
      CheckBox cbProtocol, EditText editPhoneNum, EditText editSmsVerCode,
      LinearLayout layoutProtocol, RelativeLayout layoutSmsVerCode, TextView tvPhoneNum,
      TextView tvPrivacyPolicy, ImageView tvProtocolDistance, TextView tvSlogan1, TextView tvSlogan2,
      TextView tvSmsCode, TextView tvUserProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetSmsCode = btnGetSmsCode;
    this.btnLogin = btnLogin;
    this.btnOneKeyLogin = btnOneKeyLogin;
    this.btnQqLogin = btnQqLogin;
    this.btnTitleBarBack = btnTitleBarBack;
    this.btnWeChatLogin = btnWeChatLogin;
    this.cbProtocol = cbProtocol;
    this.editPhoneNum = editPhoneNum;
    this.editSmsVerCode = editSmsVerCode;
    this.layoutProtocol = layoutProtocol;
    this.layoutSmsVerCode = layoutSmsVerCode;
    this.tvPhoneNum = tvPhoneNum;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvProtocolDistance = tvProtocolDistance;
    this.tvSlogan1 = tvSlogan1;
    this.tvSlogan2 = tvSlogan2;
    this.tvSmsCode = tvSmsCode;
    this.tvUserProtocol = tvUserProtocol;
  }

  /**
   * The subclass stores the model, marks the binding dirty and schedules a rebind; passing null
   * makes the next pass hand a null command to every click adapter.
   */
  public abstract void setModel(@Nullable SmsLoginActivityModel model);

  @Nullable
  public SmsLoginActivityModel getModel() {
    return mModel;
  }

  /**
   * Inflates under root with the default binding component; with attachToRoot false, root only
   * supplies layout parameters and the caller must add getRoot() itself.
   */
  @NonNull
  public static SqActivitySmsLoginOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivitySmsLoginOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqActivitySmsLoginOtherBinding>inflateInternal(inflater, R.layout.sq_activity_sms_login_other, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no layout parameters from a container until
   * it is added somewhere.
   */
  @NonNull
  public static SqActivitySmsLoginOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivitySmsLoginOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqActivitySmsLoginOtherBinding>inflateInternal(inflater, R.layout.sq_activity_sms_login_other, null, false, component);
  }

  /**
   * Attaches a binding to a view tree that was already inflated from sq_activity_sms_login_other,
   * such as an activity's content view.
   */
  public static SqActivitySmsLoginOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SqActivitySmsLoginOtherBinding bind(@NonNull View view, @Nullable Object component) {
    return (SqActivitySmsLoginOtherBinding)bind(component, view, R.layout.sq_activity_sms_login_other);
  }
}
