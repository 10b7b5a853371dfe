/*
 * Lists saved scan history and lets the user open, delete or rename entries. onCreate loads the
 * list from ScanHistoryManager and gives it to Adapter. Adapter changes that same list in place
 * and sets isModified. onDestroy writes the list back only when isModified is set. Tapping a row
 * opens its url in WxActivity, the close button removes the row, and a long press opens a dialog
 * that sets the row's name.
 */
package com.obnoria.weex.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obnoria.weex.R;
import com.obnoria.weex.data.ScanHistoryBean;
import com.obnoria.weex.util.ScanHistoryManager;

import java.util.List;

@NBSInstrumented
public class ScanHistoryActivity extends AppCompatActivity {

  public NBSTraceUnit _nbs_trace;
  /**
   * Kept as a field so onDestroy can read the adapter's modified flag and its list.
   */
  private Adapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scan_history);

    RecyclerView view = (RecyclerView) findViewById(R.id.rv_scan_history);
    view.setLayoutManager(new LinearLayoutManager(this));
    view.setHasFixedSize(true);
    view.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    // The adapter takes this list object directly, so its removals and renames are exactly what
    // onDestroy saves.
    List<ScanHistoryBean> histories = ScanHistoryManager.getScanHistories(this);
    adapter = new Adapter(this, histories);
    view.setAdapter(adapter);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Skipping the write when nothing changed avoids rewriting storage on every exit.
    if (adapter.isModified) {
      ScanHistoryManager.updateScanHistories(this, adapter.histories);
    }
  }

  static class Adapter extends RecyclerView.Adapter<Adapter.Holder> {

    private List<ScanHistoryBean> histories;
    /**
     * Set by both delete and rename, and read only in onDestroy.
     */
    private boolean isModified = false;
    /**
     * Used to inflate rows, to launch WxActivity and to build the rename dialog.
     */
    Context context;

    public Adapter(Context context, List<ScanHistoryBean> histories) {
      this.context = context;
      this.histories = histories;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view =
          LayoutInflater.from(context).inflate(R.layout.item_scan_history, parent, false);
      return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
      // For example, a bean with an empty name and url u shows u as the title and hides the second
      // line. A bean named Home shows Home above u.
      if (TextUtils.isEmpty(histories.get(position).name)) {
        holder.tvName.setText(histories.get(position).url);
        holder.tvUrl.setVisibility(View.GONE);
      } else {
        holder.tvName.setText(histories.get(position).name);
        holder.tvUrl.setText(histories.get(position).url);
        // Views are recycled, so a holder hidden for a nameless row must be made visible again
        // here.
        holder.tvUrl.setVisibility(View.VISIBLE);
      }

      holder.itemView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
              NBSActionInstrumentation.onClickEventEnter(v, this);
              // Opens the row's url, passing null as the third argument.
              WxActivity.startWithUrl(context, histories.get(position).url, null);
              NBSActionInstrumentation.onClickEventExit();
            }
          });

      holder.ibClose.setOnClickListener(
          new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
              NBSActionInstrumentation.onClickEventEnter(v, this);
              isModified = true;
              // The listeners capture position at bind time. notifyDataSetChanged rebinds every
              // row, so the remaining rows get their new positions.
              histories.remove(position);
              notifyDataSetChanged();
              NBSActionInstrumentation.onClickEventExit();
            }
          });

      holder.itemView.setOnLongClickListener(
          new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
              NBSActionInstrumentation.onLongClickEventEnter(v, this);
              showInputDialog(position);
              NBSActionInstrumentation.onLongClickEventExit();
              // Returning true consumes the long press, so the row's click listener does not also
              // fire.
              return true;
            }
          });
    }

    private void showInputDialog(final int position) {
      final EditText text = new EditText(context);
      if (!TextUtils.isEmpty(histories.get(position).name)) {
        // Pre-fills the current name, so confirming without an edit keeps it.
        text.setText(histories.get(position).name);
      }
      new AlertDialog.Builder(context)
          .setTitle("输入名称：")
          .setView(text)
          .setPositiveButton(
              "确定",
              new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                  SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                  String name = text.getText().toString();
                  // An empty entry stores an empty name, and the row then falls back to showing
                  // its url as the title.
                  histories.get(position).name = name;
                  isModified = true;
                  notifyDataSetChanged();
                }
              })
          .setNegativeButton(
              "取消",
              new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                  SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                  // Cancel leaves the list and the modified flag unchanged.
                  dialog.dismiss();
                }
              })
          .show();
    }

    @Override
    public int getItemCount() {
      return histories.size();
    }

    private static class Holder extends RecyclerView.ViewHolder {

      TextView tvName;
      TextView tvUrl;
      ImageButton ibClose;

      /**
       * Looks up the three child views once per holder so binding does not search the row again.
       */
      public Holder(View itemView) {
        super(itemView);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvUrl = (TextView) itemView.findViewById(R.id.tv_url);
        ibClose = (ImageButton) itemView.findViewById(R.id.ib_close);
      }
    }
  }

  /**
   * This and the following overrides only add tracing calls around the standard activity steps.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
  }
}
