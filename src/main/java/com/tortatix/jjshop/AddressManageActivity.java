/*
 * Shows the user's saved addresses and lets them add, edit or delete one, or, when launched as a
 * picker, choose one. initData registers for the "action.refresh" broadcast that the add and edit
 * screen sends after saving, then sets up the list and requests it. List and delete replies both
 * arrive through callBack, told apart by request code, and a delete reply triggers a fresh list
 * request. When the "address" extra is non-empty, tapping a row returns that address to the
 * caller.
 */
package com.tortatix.jjshop;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatix.jjshop.adapter.AddressManageAdapter;
import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.callback.ActivityRefreshReceiver;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.callback.OnRecyclerItemClickListener;
import com.tortatix.jjshop.constants.Constants;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.AddressManageBean;
import com.tortatix.jjshop.utils.IntentUtils;
import com.tortatix.jjshop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressManageActivity extends BaseActivity implements OnRecyclerItemClickListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.titleView)
    FrameLayout titleView;

    /**
     * Registered in initData and unregistered in onDestroy; the two calls must stay paired.
     */
    private ActivityRefreshReceiver receiver;
    public static final int Address_List_Code = 1;
    public static final int Address_Delete_Code = 2;
    private List<AddressManageBean.AddressDetailBean> data;
    private AddressManageAdapter adapter;
    private String token;
    /**
     * Row of the last edit or delete tap. showDeleteDialog reads it when the user confirms, so it
     * must be set before the dialog opens.
     */
    private int position;
    /**
     * Non-empty only when the launching intent carries an "address" string, which puts onItemClick
     * into picker mode. It is null if the extra is absent, which TextUtils.isEmpty treats as
     * empty.
     */
    private String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        receiver = new ActivityRefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter("action.refresh");
        registerReceiver(receiver, intentFilter);

        flag = getIntent().getStringExtra("address");

        token = Constants.getToken(this);
        data = new ArrayList<>();
        adapter = new AddressManageAdapter(this, data);
        adapter.setListener(this);
        // Vertical and nested scrolling are both turned off, so the RecyclerView itself never
        // scrolls.
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(adapter);
        showProgressDialog("数据加载中...");
        getAddressList();
    }

    @OnClick({R.id.back, R.id.bottom_RelativeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bottom_RelativeLayout:
                IntentUtils.GotoAddEditAddressActivity(this);
                break;
        }
    }

    public void getAddressList() {
        BuildApi.getAddressList(Address_List_Code, token, callBack);
    }

    /**
     * Each reply first dismisses the progress dialog. A list reply replaces data wholesale and
     * shows the empty label when no rows come back, for example after the last address is deleted.
     */
    private MyCallBack callBack = new MyCallBack() {
        @Override
        public void onSuccess(int code, Object result) {
            dismissProgressDialog();
            switch (code) {
                case Address_List_Code:
                    AddressManageBean bean = (AddressManageBean) result;
                    data.clear();
                    data.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    if (data.size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        empty.setVisibility(View.GONE);
                    }
                    break;
                case Address_Delete_Code:
                    // The deleted row is not removed locally; the whole list is reloaded from the
                    // server instead.
                    getAddressList();
                    break;
            }
        }

        @Override
        public void onSuccessList(int code, List result) {

        }

        @Override
        public void onFail(int code, String result) {
            dismissProgressDialog();
            ToastUtils.showShort(mContext, result);
        }
    };

    private void showDeleteDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("确定删除地址？")
                .setTitle("删除")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgressWhiteDialog("正在删除...");
                // Deletes on the server by the id of the row at the position saved by onViewClick.
                BuildApi.deleteAddress(Address_Delete_Code, token, data.get(position).getId(), callBack);
                dialog.dismiss();
            }
        }).create();
        dialog.show();
    }

    /**
     * Acts only in picker mode, returning the tapped address with RESULT_OK under "bundle" /
     * "address", the same keys AddEditAddressActivity reads for edit mode. Outside picker mode,
     * taps do nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (!TextUtils.isEmpty(flag)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("address", data.get(position));
            intent.putExtra("bundle", bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * type comes from the adapter: "edit" opens the form with this row, while "delete" asks for
     * confirmation before sending anything.
     */
    @Override
    public void onViewClick(View view, int position, String type) {
        this.position = position;
        if ("edit".equals(type)) {
            IntentUtils.GotoAddEditAddressActivity(this, data.get(position));
        }
        if ("delete".equals(type)) {
            showDeleteDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
