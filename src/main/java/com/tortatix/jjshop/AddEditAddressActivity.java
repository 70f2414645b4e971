/*
 * Collects a delivery address (name, phone, region, street detail and a checkbox flag) and sends
 * it to the server, either as a new address or as an edit of an existing one. initData picks the
 * mode. A "bundle" extra holding an AddressDetailBean under "address" means edit and prefills the
 * form; otherwise the form starts empty in add mode. commit validates the fields and calls
 * BuildApi with a request code. The shared callBack uses that code to pick its message, broadcasts
 * "action.refresh" and closes the screen a second later.
 */
package com.tortatix.jjshop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;
import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.constants.Constants;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.AddressManageBean;
import com.tortatix.jjshop.utils.ToastUtils;

import java.util.List;

public class AddEditAddressActivity extends BaseActivity {

    /**
     * These request codes are passed to BuildApi and echoed back to callBack.onSuccess, which
     * tells an add from an edit by comparing against Add_Address_Code.
     */
    public static final int Edit_Address_Code = 1;
    public static final int Add_Address_Code = 2;

    @BindView(R.id.title_activity)
    TextView title_activity;
    @BindView(R.id.message_activity)
    TextView message_activity;
    @BindView(R.id.titleView)
    FrameLayout titleView;
    @BindView(R.id.name_edit)
    EditText name_edit;
    @BindView(R.id.phone_edit)
    EditText phone_edit;
    @BindView(R.id.pca_text)
    TextView pca_text;
    @BindView(R.id.address_detail_text)
    EditText address_detail_edit;
    @BindView(R.id.select_image)
    ImageView select_image;

    /**
     * Value sent as the choose parameter: "m" while the checkbox is unchecked, and "l" once
     * toggleSelect checks it.
     */
    public String choose = "m";
    private String name;
    private String phone;
    private String pca;
    private String address;

    private AddressManageBean.AddressDetailBean bean;
    private String token;

    /**
     * Set in initData to 1 for edit mode or 2 for add mode, and read by commit to choose between
     * editAddress and addAddress. It is 0 only before initData runs.
     */
    private int type = 0;
    /**
     * Server id of the address being edited, taken from the bean and sent with editAddress. It
     * stays unset in add mode.
     */
    private int id;
    /**
     * Checkbox state for toggleSelect: 1 is unchecked and 0 is checked. The bean never sets it, so
     * it starts unchecked in both modes, matching choose = "m".
     */
    private int selectState = 1;

    /**
     * commit refuses to send until this is true. Edit mode starts it true because the region comes
     * prefilled; add mode needs a pick from the city picker.
     */
    private boolean regionChosen = false;  //保存地区信息判断

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_address);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Runs only in edit mode. It copies the bean into the fields and the form, and gives the
     * region text the same colour a picked region gets.
     */
    private void initView() {
        name = bean.getName();
        phone = bean.getPhone();
        pca = bean.getPca();
        address = bean.getAddress();
        id = bean.getId();

        name_edit.setText(name);
        phone_edit.setText(phone);
        pca_text.setText(pca);
        pca_text.setTextColor(getResources().getColor(R.color.black_text_51));
        address_detail_edit.setText(address);
    }

    private void initData() {
        token = Constants.getToken(this);
        Intent intent = getIntent();
        // Edit mode is chosen only when the bundle extra exists; a plain launch falls through to
        // add mode.
        if (intent != null && intent.getBundleExtra("bundle") != null) {
            type = 1;
            regionChosen =true;
            title_activity.setText("编辑地址");
            message_activity.setText("保存");
            Bundle bundle = intent.getBundleExtra("bundle");
            bean = (AddressManageBean.AddressDetailBean) bundle.getSerializable("address");
            initView();
        } else {
            type = 2;
            title_activity.setText("添加地址");
            message_activity.setText("提交");
        }
    }

    /**
     * Builds a province, city and district picker that opens on 北京市 / 北京市 / 朝阳区, then shows it.
     * Cancelling just hides the picker and leaves the region unchanged.
     */
    private void showCityPicker() {
        final CityPickerView cityPicker = new CityPickerView.Builder(this)
                .textSize(16)
                .title("地址选择")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#BEBEBE")
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
                .confirTextColor("#000000")
                .cancelTextColor("#000000")
                .province("北京市")
                .city("北京市")
                .district("朝阳区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();

        //监听选择点击事件及返回结果
        cityPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The names are joined with no separator. A pick of 北京市, 北京市, 朝阳区 gives 北京市北京市朝阳区,
                // which is what commit sends as pca.
                String str = province.getName() + city.getName() + district.getName();
                pca_text.setText(str);
                pca_text.setTextColor(getResources().getColor(R.color.black_text_51));
                regionChosen = true;
            }

            @Override
            public void onCancel() {
                cityPicker.hide();
            }
        });

    }

    @OnClick({R.id.pca_choose_layout, R.id.back, R.id.message_activity, R.id.select_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pca_choose_layout:
                showCityPicker();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.message_activity:
                commit();
                break;
            case R.id.select_image:
                toggleSelect();
                break;
        }
    }

    /**
     * Flips between the two checkbox states, keeping the image, selectState and choose in step.
     */
    private void toggleSelect() {
        if (selectState == 1) {
            select_image.setImageResource(R.drawable.checked);
            selectState = 0;
            choose = "l";
        } else {
            select_image.setImageResource(R.drawable.unchecked);
            selectState = 1;
            choose = "m";
        }
    }

    /**
     * Reads the form as it is now, then checks name, phone, region and street detail in that
     * order. It shows a toast for the first one missing and sends nothing. Only when all pass is a
     * progress dialog shown and a request sent. A field holding only spaces passes, since
     * TextUtils.isEmpty checks just for null or zero length.
     */
    private void commit() {
        name = getName();
        pca = getPca();
        phone = getPhone();
        address = getAddress();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(mContext, "请填写收货人姓名");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(mContext, "请填写联系电话");
        } else if (regionChosen == false) {
            ToastUtils.showShort(mContext, "请选择地区");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort(mContext, "请填写详细地址");
        } else {
            // The edit request also carries id; both requests report to the same callBack.
            if (type == 1) {
                showProgressDialog("正在保存...");
                BuildApi.editAddress(Edit_Address_Code, token, id, name, phone, pca, address, choose, callBack);
            } else {
                showProgressDialog("正在提交...");
                BuildApi.addAddress(Add_Address_Code, token, name, phone, pca, address, choose, callBack);
            }
        }
    }

    /**
     * These getters read the live widget text, so commit sends what is on screen rather than the
     * values first loaded from the bean.
     */
    public String getName() {
        return name_edit.getText().toString();
    }

    public String getPhone() {
        return phone_edit.getText().toString();
    }

    public String getPca() {
        return pca_text.getText().toString();
    }

    public String getAddress() {
        return address_detail_edit.getText().toString();
    }

    /**
     * Handles replies to both requests. On success, the "action.refresh" broadcast lets registered
     * screens such as the address list react. On failure, the server message is shown and the form
     * stays open for another try.
     */
    private MyCallBack callBack = new MyCallBack() {

        @Override
        public void onSuccess(int code, Object result) {
            if (code == Add_Address_Code) {
                showProgressSuccess("地址添加成功");
            } else {
                showProgressSuccess("地址修改成功");
            }
            Intent intent = new Intent();
            intent.setAction("action.refresh");
            sendBroadcast(intent);
            // Closes the screen one second later through message 10086, instead of calling finish
            // here.
            handler.sendEmptyMessageDelayed(10086, 1000);
        }

        @Override
        public void onSuccessList(int code, List result) {

        }

        @Override
        public void onFail(int code, String result) {
            ToastUtils.showShort(mContext, result);
        }
    };

    /**
     * Only message 10086 ends the activity; any other message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10086) {
                finish();
            }

        }
    };
}
