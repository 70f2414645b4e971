package com.tortatix.jjshop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatix.jjshop.adapter.IntegralAdapter;
import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.callback.OnRecyclerItemClickListener;
import com.tortatix.jjshop.constants.Constants;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.IntegralBean;
import com.tortatix.jjshop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分: the user's points total and the records of points earned (user/integral).
 */
public class IntegralActivity extends BaseActivity implements OnRecyclerItemClickListener {

    @BindView(R.id.integral_total)
    TextView integral_total;
    @BindView(R.id.integral_recycler)
    RecyclerView integral_recycler;

    private static final int User_Integral = 1;
    private List<IntegralBean.DataBean> data;
    private IntegralAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        data = new ArrayList<>();
        adapter = new IntegralAdapter(this, data);
        // IntegralAdapter reports row taps without a null check, so a listener is always set.
        adapter.setListener(this);
        integral_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        integral_recycler.setAdapter(adapter);
        showProgressDialog("数据加载中...");
        BuildApi.getUserintegral(User_Integral, Constants.getToken(this), callBack);
    }

    @OnClick(R.id.integral_back)
    public void onViewClicked() {
        finish();
    }

    private MyCallBack callBack = new MyCallBack() {
        @Override
        public void onSuccess(int code, Object result) {
            dismissProgressDialog();
            if (code == User_Integral) {
                IntegralBean bean = (IntegralBean) result;
                if (bean == null) {
                    ToastUtils.showShort(mContext, BuildApi.GET_DATA_FAIL);
                    return;
                }
                integral_total.setText(String.valueOf(bean.getTotal()));
                data.clear();
                if (bean.getData() != null) {
                    data.addAll(bean.getData());
                }
                adapter.notifyDataSetChanged();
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

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onViewClick(View view, int position, String type) {

    }
}
