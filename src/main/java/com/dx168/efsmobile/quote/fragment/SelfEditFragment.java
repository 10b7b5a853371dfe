/*
 * Shows the saved custom stock list in an editable, drag-sortable list where rows can be selected,
 * moved to the top and removed, then writes the final list back to the database. onActivityCreated
 * finds the views, builds the adapter and listeners, then loads rows from DBManager into the
 * adapter. Selection changes go through updateSelectView to keep the select-all icon and delete
 * label in step. Deletions and reordering only change the adapter and mSelfList until a
 * CustomEditEvent arrives on the bus, which rewrites every stored row in one transaction and
 * closes the activity.
 */
package com.dx168.efsmobile.quote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.adapter.SelfAdapter;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.widget.QuoteCommonDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.TouchViewDraggableManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 编辑股票列表
 */
@NBSInstrumented
public class SelfEditFragment extends BaseFragment {
    /**
     * Drag-and-drop list; rows are dragged by their list_item_self_move handle.
     */
    private DynamicListView mListView;
    private SelfAdapter mDataAdapter;
    private ImageView mEditAllImage;
    private TextView mDeleteText;

    /**
     * Rows loaded from the database; deletions remove entries from it as well as from the adapter.
     */
    private List<CustomeQuote> mSelfList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so edit events are handled only while
        // the view exists.
        BusProvider.getInstance().register(this);
        return inflater.inflate(R.layout.fragment_list_edit, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View fromView = getView();
        findViews(fromView);
        // Views must be found before initViews wires listeners to them, and the adapter must exist
        // before initData fills it.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    protected void findViews(View view) {
        mListView = (DynamicListView) view.findViewById(R.id.listView);
        mEditAllImage = (ImageView) view.findViewById(R.id.image_self_edit_all);
        mDeleteText = (TextView) view.findViewById(R.id.text_self_edit_del);
    }

    protected void initViews(Bundle savedInstanceState) {
        mDataAdapter = new SelfAdapter(getContext());
        // Selected mode lets rows be toggled, which the delete and select-all buttons rely on.
        mDataAdapter.setSelectedMode(true);

        mListView.setAdapter(mDataAdapter);
        mListView.enableDragAndDrop();
        mListView.setDraggableManager(new TouchViewDraggableManager(R.id.list_item_self_move));

        mDataAdapter.setOnActionClickListener(new SelfAdapter.OnActionClickListener() {
            @Override
            public void onClick(int position) {
                mDataAdapter.invertSelected(position);
                updateSelectView();
            }

            @Override
            public void toTop(int position) {
                selfToTop(position);
            }
        });

        // 全选
        mEditAllImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list is skipped so the icon is not marked as all-selected with nothing
                // to delete.
                if (mDataAdapter.getItems().isEmpty())
                    return;

                // When all rows are already selected, inverting them clears the selection, so the
                // icon toggles between all and none.
                if (!mDataAdapter.isSelectAll())
                    mDataAdapter.selectAll();
                else
                    mDataAdapter.invertAll();

                updateSelectView();
            }
        });

        //删除
        mDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog is offered only when at least one row is selected.
                if (!mDataAdapter.getSelected().isEmpty())
                    showStockDelDialog();
            }
        });
    }

    /**
     * 自选股置顶
     */
    private void selfToTop(int position) {
        // 如果在第一个位置直接返回
        if (position == 0)
            return;

        // Example: moving a selected row at position 3 removes it, inserts it at index 0 and marks
        // index 0 selected; rows 0 to 2 shift down by one.
        CustomeQuote self = mDataAdapter.getItem(position);
        // 保存当前位置的选中状态
        boolean selected = mDataAdapter.getItemSelected(position);
        // The selection state was read before this removal so it can be reapplied at the new
        // position.
        mDataAdapter.remove(self);
        mDataAdapter.add(0, self);
        // 置顶移动的被选中，则直接修改新位置的状态
        if (selected)
            mDataAdapter.selected(0);
    }

    protected void initData(Bundle savedInstanceState) {
        getSelf();
    }

    private void updateViews(List<CustomeQuote> lists) {
        // Replaces rather than appends, so calling it again does not duplicate rows.
        mDataAdapter.clear();
        mDataAdapter.addAll(lists);
    }

    /**
     * Example: 2 of 5 rows selected leaves the select-all icon off and shows the delete label
     * followed by "(2)"; with none selected the label loses its count and is unselected.
     */
    private void updateSelectView() {
        if (mDataAdapter.isSelectAll()) {
            mEditAllImage.setSelected(true);
            mDeleteText.setText(getString(R.string.stock_self_del) + "(" + mDataAdapter.getSelected().size() + ")");
            mDeleteText.setSelected(true);
        } else {
            mEditAllImage.setSelected(false);

            if (mDataAdapter.getSelected().isEmpty()) {
                mDeleteText.setText(getString(R.string.stock_self_del));
                mDeleteText.setSelected(false);
            } else {
                mDeleteText.setSelected(true);
                mDeleteText.setText(getString(R.string.stock_self_del) + "(" + mDataAdapter.getSelected().size() + ")");
            }
        }
    }

    private void showStockDelDialog() {
        final QuoteCommonDialog dialog = QuoteCommonDialog.creatDialog(getActivity());
        dialog.setMessage(R.string.dialog_delete_selected_stocks);
        dialog.setLeftButtonInfo(getString(R.string.common_dialog_cancel), new QuoteCommonDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
                // do nothing
            }
        });
        // Deletes a copy of the selection so later changes to the adapter's selected list do not
        // alter the list being deleted.
        dialog.setRightButtonInfo(getString(R.string.common_dialog_confirm), new QuoteCommonDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
                doOptionalDelete((ArrayList) ((ArrayList)mDataAdapter.getSelected()).clone());
            }
        });
    }

    private void getSelf() {
        // Fills mSelfList from the stored custom shares; it stays in memory for removals until the
        // edit is saved.
        mSelfList = DBManager.getInstance(getActivity()).queryCustomShares();
        updateViews(mSelfList);
    }

    /**
     * 删除
     */
    private void doOptionalDelete(List<CustomeQuote> data) {
        // Rows are removed from both the backing list and the adapter, then the labels are
        // refreshed to show the new count.
        for (int i = 0; i < data.size(); i++) {
            mSelfList.removeAll(data);
            mDataAdapter.remove(data.get(i));
        }
        updateSelectView();
    }

    /**
     * 编辑
     */
    private void doOptionalEdit() {
        // Returns quietly if the view was never set up or the adapter has no item list.
        if (mListView == null || mDataAdapter.getItems() == null) {
            return;
        }
        try {
            // Deleting all rows and re-saving them happen in one transaction, so a failure part
            // way through leaves the old rows when the transaction ends without success.
            ActiveAndroid.beginTransaction();
            DBManager.getInstance(getActivity()).deleteAllCustom();
            List<CustomeQuote> data = mDataAdapter.getItems();
            // Reverses the list in place, so the bottom row on screen is saved first and the top
            // row last.
            Collections.reverse(data);
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    DBManager.getInstance(getActivity()).saveCustomeShare(data.get(i).stockId, data.get(i).quoteName,
                            data.get(i).marketId, data.get(i).addTime,data.get(i).addPrice);
                }
            }
            // Reached only if every save succeeded; otherwise endTransaction discards the changes.
            ActiveAndroid.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ActiveAndroid.endTransaction();
            // 自选股改变
            BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(2));
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onCustomEditEvent(Event.CustomEditEvent event) {
        // Persists the edited order and deletions when an edit event is posted on the bus.
        doOptionalEdit();
    }
}
