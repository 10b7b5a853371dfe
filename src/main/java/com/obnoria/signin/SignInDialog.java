/*
 * Shows a modal dialog with a coin reward as "+" followed by the amount, closed by its button or
 * its close icon. The constructor only stores values, and the views are looked up in onCreate, so
 * the view fields stay null until the dialog is first shown. Back presses and outside taps do not
 * cancel it. Each click is reported to analytics and wrapped in instrumentation calls before
 * dismissing.
 */
package com.obnoria.signin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ykkg.lz.R;

@NBSInstrumented
public class SignInDialog extends Dialog implements View.OnClickListener {

  private Context context;
  private TextView tvCoin;
  private TextView tvTitle;
  private TextView tvButton;
  private TextView tvTip;
  private ImageView ivClose;
  private int coin;
  private String track;

  /**
   * The dialog_sign_in layout is shown with the wechat_dialog theme.
   */
  public SignInDialog(Context context, String track, int coin) {
    super(context, R.style.wechat_dialog);
    this.context = context;
    this.track = track;
    this.coin = coin;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, which is why this call comes first.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // With both settings off, the two click targets are the only way a user can close the dialog.
    setCancelable(false);
    setCanceledOnTouchOutside(false);

    this.setContentView(R.layout.dialog_sign_in);
    tvTitle = (TextView) findViewById(R.id.title);
    tvCoin = (TextView) findViewById(R.id.coin);
    tvButton = (TextView) findViewById(R.id.button);
    tvTip = (TextView) findViewById(R.id.tip);
    ivClose = (ImageView) findViewById(R.id.tv_close);

    tvButton.setOnClickListener(this);
    ivClose.setOnClickListener(this);

    // A coin value of 20, for example, shows as "+20".
    tvCoin.setText("+" + coin);
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // Analytics tracking runs for every click before the id is checked, including ids not handled
    // below.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
    NBSActionInstrumentation.onClickEventEnter(v, this);
    switch (v.getId()) {
      // Both the button and the close icon fall through to the same dismiss; any other id does
      // nothing.
      case R.id.button:
      case R.id.tv_close:
        dismiss();
        break;
    }
    NBSActionInstrumentation.onClickEventExit();
  }
}
