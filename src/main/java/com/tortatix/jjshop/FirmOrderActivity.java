/*
 * Builds an order confirmation from cart items picked on the previous screen and submits it for
 * payment through WeChat Pay or Alipay. init reads the picked product ids and the order total from
 * the intent bundle, loads matching rows from the local cart database, sums points, and fills the
 * shared orderBean with defaults. It also starts the address and points requests. The address
 * chooser result and the invoice broadcast later overwrite fields of that same orderBean.
 * Submitting serializes orderBean with Gson, and the shared callBack routes each reply by request
 * code, either updating the screen or launching the payment SDK.
 */
package com.tortatix.jjshop;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortatix.jjshop.adapter.FirmOrderGoodsAdapter;
import com.tortatix.jjshop.alipay.AliPay;
import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.callback.OnRecyclerItemClickListener;
import com.tortatix.jjshop.constants.Constants;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.AddressManageBean;
import com.tortatix.jjshop.model.AlipayBean;
import com.tortatix.jjshop.model.IntegralBean;
import com.tortatix.jjshop.model.OrderConfirmBean;
import com.tortatix.jjshop.model.ShoppingCartModel;
import com.tortatix.jjshop.model.WXpayBean;
import com.tortatix.jjshop.utils.IntentUtils;
import com.tortatix.jjshop.utils.SPUtils;
import com.tortatix.jjshop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**订单确认界面
 * @ClassName: FirmOrderActivity
 */


public class FirmOrderActivity extends BaseActivity implements OnRecyclerItemClickListener {

    @BindView(R.id.custom_name)
    TextView custom_name;
    @BindView(R.id.custom_address)
    TextView custom_address;
    @BindView(R.id.firm_recycler)
    RecyclerView firm_recycler;
    @BindView(R.id.leave_message)
    EditText leave_message;
    @BindView(R.id.total_price)
    TextView total_price;
    @BindView(R.id.real_pay)
    TextView real_pay;
    @BindView(R.id.order_new)
    TextView order_new;
    @BindView(R.id.invoice_text)
    TextView invoice_text;
    @BindView(R.id.integral_text_Available)
    TextView integral_text_Available;


    private FirmOrderGoodsAdapter firmOrderGoodsAdapter;
    private List<ShoppingCartModel> shop_data;
    private List<AddressManageBean.AddressDetailBean> data;
    /**
     * Product ids from the incoming bundle; init replaces this empty list, and delete later
     * removes cart rows by these same ids.
     */
    private List<Integer> order_arraylist = new ArrayList<>();
    private List<Integer> ids = new ArrayList<>();

    /**
     * Request body shared by init, the address callbacks, the invoice receiver and both submit
     * methods; each fills part of it before Gson serializes the whole object.
     */
    private OrderConfirmBean orderBean;//订单请求参数
    private String token, invoice_name, invoice_firm, invoice_duty;//发票信息

    /**
     * use_integral and Available_integral are sums over the loaded cart rows, computed once in
     * init; invoice_type starts at 0 until the broadcast replaces it.
     */
    private int level,invoice_type = 0,use_integral = 0,Available_integral=0;

    private myReceiver receiver;

    //变量集合
    private static final int User_Integal=8;//用户积分
    /**
     * These codes are passed to BuildApi and handed back to onSuccess, so each must be distinct
     * for the switch to route replies correctly.
     */
    public static final int Address_List_Code = 1;//地址列表
    public static final int Address_Chooser_Code = 2;//地址选择
    public static final int Wxpay=256;//微信支付
    public static final int Alipay=257;//支付宝支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firm_order);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        orderBean = new OrderConfirmBean();
        // The launching intent must carry a "bundle" extra holding the "position" id list and
        // "Order_Product_Total"; init reads both straight from it.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        order_arraylist = bundle.getIntegerArrayList("position");//产品ID列表
        double total = bundle.getDouble("Order_Product_Total");
        //广播接收来自发票选择界面的活动
        receiver = new myReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("invoice_message");
        // Registered here and unregistered in onDestroy, so invoice choices sent as
        // "invoice_message" reach this activity for its whole lifetime.
        registerReceiver(receiver, intentFilter);
        //获取存储的数据
        level = (int) SPUtils.get(this, "level", 0);
        token = Constants.getToken(this);
        //初始化
        shop_data = new ArrayList<>();
        data = new ArrayList<>();
        //获取地址列表
        getAddressList();
        //获取用户积分
        getUserintegral();
        //通过产品ID从购物车数据库中获取对应的产品信息
        for (int i = 0; i < order_arraylist.size(); i++) {
            // Each id may match zero or several cart rows, and all matches are appended, so
            // shop_data can be longer or shorter than the id list.
            shop_data.addAll(DataSupport.where("gid = ?", String.valueOf(order_arraylist.get(i))).find(ShoppingCartModel.class));
        }
        //计算使用积分和可用积分
        for (int j = 0; j < shop_data.size(); j++) {
            // Points are weighted by quantity: rows with integral 5 × number 2 and integral 3 ×
            // number 1 give use_integral 13. Available_integral is summed the same way from
            // getAvailable_integral.
            use_integral=use_integral+shop_data.get(j).getIntegral()*shop_data.get(j).getNumber();
            Available_integral=Available_integral+shop_data.get(j).getAvailable_integral()*shop_data.get(j).getNumber();
        }
        orderBean.setUse_integral(String.valueOf(use_integral));
        orderBean.setInvoice_type(String.valueOf(invoice_type));
        // Invoice fields default to 无 so a request made without an invoice choice still carries
        // values; the receiver overwrites them.
        orderBean.setInvoice_name("无");
        orderBean.setInvoice_firm("无");
        orderBean.setInvoice_duty("无");

        //初始化适配器
        firmOrderGoodsAdapter = new FirmOrderGoodsAdapter(this, shop_data);
        firmOrderGoodsAdapter.setListener(this);
        //设置
        firm_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so the list moves with its enclosing layout instead of
        // scrolling on its own.
        firm_recycler.setNestedScrollingEnabled(false);
        firm_recycler.setAdapter(firmOrderGoodsAdapter);
        total_price.setText(total+"");//获取商品总价

        // Points are deducted only when they fit. A total of 100.0 with 30 points pays 70.0 and
        // sends 30 points; a total of 20.0 with 30 points pays 20.0 and sends 0.
        if(total>=Available_integral){
            double s=total-Available_integral;

            real_pay.setText("实付款：￥"+s);
            orderBean.setPrice(String.valueOf(s));
            orderBean.setAvailable_integral(String.valueOf(Available_integral));

        }else{
            real_pay.setText("实付款：￥"+total);
            orderBean.setPrice(String.valueOf(total));
            orderBean.setAvailable_integral(String.valueOf(0));
        }


    }

    /**
     * 获取地址列表信息
     */
    public void getAddressList() {
        // The reply arrives in callBack under Address_List_Code and sets the default address.
        BuildApi.getAddressList(Address_List_Code, token, callBack);
    }


    //回调接口
    private MyCallBack callBack = new MyCallBack() {


        @Override
        public void onSuccess(int code, Object result) {
            // Every successful reply, whatever its code, closes the progress dialog opened by the
            // submit methods; onFail does the same.
            dismissProgressDialog();
            switch (code) {
                case Address_List_Code:
                    AddressManageBean addressBean = (AddressManageBean) result;
                    // Entries are appended rather than replaced, so each call adds the server list
                    // to data again.
                    data.addAll(addressBean.getData());
                    for (int i = 0; i < data.size(); i++) {
                        // Fills the labels and orderBean from each entry whose choose value is
                        // "l". If several match, the last one wins; if none match, the labels keep
                        // their layout text.
                        if (data.get(i).getChoose().equals("l")) {
                            custom_name.setText(data.get(i).getName() + "  " + data.get(i).getPhone());
                            custom_address.setText("收货地址：" + data.get(i).getPca() + data.get(i).getAddress());
                            orderBean.setId(data.get(i).getId());
                            orderBean.setAddress(data.get(i).getAddress());
                            orderBean.setPca(data.get(i).getPca());
                            orderBean.setName(data.get(i).getName());
                            orderBean.setPhone(data.get(i).getPhone());
                        }
                    }
                    break;

                case User_Integal:
                    IntegralBean integralBean = (IntegralBean) result;
                    // The points label changes only for a positive total; zero or less leaves it
                    // as it was.
                    if (integralBean.getTotal() > 0) {
                        integral_text_Available.setText("可用积分：" + integralBean.getTotal());
                    }
                    break;
                case Wxpay:
                    WXpayBean bean = (WXpayBean) result;
                    //微信支付
                    IWXAPI api = WXAPIFactory.createWXAPI(FirmOrderActivity.this, bean.getCode().getAppid(), true);
                    api.registerApp(bean.getCode().getAppid());
                    PayReq req = new PayReq();
                    req.appId = bean.getCode().getAppid();
                    req.partnerId = bean.getCode().getPartnerid();
                    req.prepayId = bean.getCode().getPrepayid();
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = bean.getCode().getNoncestr();
                    req.timeStamp = bean.getCode().getTimestamp();
                    req.sign = bean.getCode().getSign();
                    api.sendReq(req);
                    break;

                case Alipay:
                    AlipayBean alipayBean = (AlipayBean) result;
                    Log.d("sdfsdf",alipayBean.getInfo());
                    int start=1;
                    // Drops the first and last characters of the info string before handing it to
                    // AliPay, so a 10-character string yields indices 1 to 8. The string must be
                    // at least two characters long, or substring throws.
                    int last=alipayBean.getInfo().length()-1;
                    String orderinfo=alipayBean.getInfo().substring(start, last);
                    Log.d("ssdfsdfdsdfsdf",orderinfo);
                    AliPay.Builder builder = new AliPay.Builder(FirmOrderActivity.this);
                    builder.setOrderInfo(orderinfo)
                            .setPayCallBackListener(new AliPay.Builder.PayCallBackListener() {


                                @Override
                                public void onPayCallBack(int status, String resultStatus, String progress) {
                                    // Statuses 9000 and 0 both clear the ordered cart rows and
                                    // close the screen, with different toasts; any other status
                                    // leaves the activity open and the cart untouched.
                                    if (status == 9000) {
                                        ToastUtils.showShort(FirmOrderActivity.this, "支付成功");
                                        delete();
                                        finish();
                                    }
                                    if (status == 0) {
                                        ToastUtils.showShort(FirmOrderActivity.this, "支付失败");
                                        delete();
                                        finish();
                                    }

                                }
                            });
                    builder.pay();
                    break;


            }
        }

        @Override
        public void onFail(int code, String result) {
            dismissProgressDialog();
            ToastUtils.showShort(FirmOrderActivity.this, result);
        }

        @Override
        public void onSuccessList(int code, List result) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in init; the receiver must not be used after this.
        unregisterReceiver(receiver);
    }

    @OnClick({R.id.order_back, R.id.address_layout, R.id.invoice_layout, R.id.order_new,R.id.order_pay_gift_button})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.order_back:
                ToastUtils.showShort(this,"订单取消");
                finish();
                break;

            case R.id.address_layout://选择收货地址
                Intent intent = new Intent(this, AddressManageActivity.class);
                intent.putExtra("address", "address");
                // The chosen address returns in onActivityResult under Address_Chooser_Code; the
                // "address" extra is passed along to the address screen.
                startActivityForResult(intent, Address_Chooser_Code);
                break;

            case R.id.invoice_layout:
               // The invoice choice comes back through the "invoice_message" broadcast, not
               // through an activity result.
               IntentUtils.GotoInvoiceActivity(this);
                break;
            case R.id.order_new:
                // Compares the address label's text with the empty string. When they differ, the
                // remark is taken from the message box (or set to 无 when blank) and the pay type
                // dialog opens; otherwise a toast asks for an address.
                if(!custom_address.getText().equals("")){
                    if(!leave_message.getText().toString().equals("")){
                        orderBean.setRemark(leave_message.getText().toString());
                    }else{
                        orderBean.setRemark("无");
                    }
                        showChosePayTypeDialog();
                }else{
                    ToastUtils.showShort(this,"请填写收货地址");
                }


                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted; a returned intent alone triggers the update, and a null one
        // keeps the current address.
        if (data != null) {
            switch (requestCode) {
                case Address_Chooser_Code:
                    //获取传回的数据
                    Bundle bundle=data.getBundleExtra("bundle");
                    // Expects a Serializable "address" in the returned bundle and copies it into
                    // both the labels and orderBean, replacing the one picked from the list.
                    AddressManageBean.AddressDetailBean address= (AddressManageBean.AddressDetailBean) bundle.getSerializable("address");
                    custom_name.setText(address.getName() + "  " + address.getPhone());
                    custom_address.setText("收货地址：" + address.getPca() + address.getAddress());
                    Log.d("address",address.getAddress());
                    Log.d("pca",address.getPca());
                    Log.d("name",address.getName());
                    Log.d("phone",address.getPhone());
                    orderBean.setId(address.getId());
                    orderBean.setAddress(address.getAddress());
                    orderBean.setPca(address.getPca());
                    orderBean.setName(address.getName());
                    orderBean.setPhone(address.getPhone());
                    break;
            }

        }

    }

    /**
     * Item clicks from the goods adapter are received but have no effect on this screen.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onViewClick(View view, int position, String type) {

    }


    private void showChosePayTypeDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_pay_type, null);
        dialog.setContentView(view);
        //设置对话框布局
        Window window = dialog.getWindow();
        // Full-screen window with width matching the parent and height wrapping the dialog
        // content.
        window.setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN ,  WindowManager.LayoutParams.FLAG_FULLSCREEN );
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout wxPay = view.findViewById(R.id.wxPay);
        LinearLayout aliPay = view.findViewById(R.id.aliPay);

        // Each option starts its submit first and then dismisses the dialog; tapping outside
        // cancels without submitting anything.
        wxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatpay();
                dialog.dismiss();
            }

        });

        aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay();
                dialog.dismiss();
            }

        });

        dialog.show();

    }


    private void test()
    {
        // Starts AliPay with a fixed order string instead of one from the server, handling the
        // outcome the same way as the Alipay reply in callBack.
        AliPay.Builder builder = new AliPay.Builder(this);
        builder.setOrderInfo("alipay_sdk=alipay-sdk-java-dynamicVersionNo&app_id=YOUR_ALIPAY_APP_ID&biz_content=%7B%22body%22%3A%22%E6%8E%8C%E6%98%93%E8%A1%97%22%2C%22out_trade_no%22%3A%22181544232554121%22%2C%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%2C%22subject%22%3A%22%E6%8E%8C%E6%98%93%E8%A1%97%E8%AE%A2%E5%8D%95%E6%94%AF%E4%BB%98%22%2C%22timeout_express%22%3A%2230m%22%2C%22total_amount%22%3A%220.5%22%7D&charset=utf-8&format=json&method=alipay.trade.app.pay&notify_url=https%3A%2F%2Fshop.example%2Fgroup_buy%2Fapp%2Forder%2FalipayNotify&sign=KxTbVvXfsActZ4o2yxyUo3APT3XJRy3SbKzOo2tx6QNS%2FjVWNYV5N2bpoICqXlTzZ2f8POZbRl01IyrVFMAq%2FBFuKD%2FiRjPyNOhHQFjliou6c4wrxSDpFWWEceRlHibtIEIzwfmyqlejljDrvY002N%2FmtoobU5QqPXCzwc0JoN%2BQ870quEmoseOGa3lk4kR9F8Doy78vLFmHyfBJ2r4jEA01il%2BMGIWlNjWeXjw22PfXHDA0lnU238Yg9iOnlt%2F%2Ff0RemQw%2F8dGI6OMqtpxHw178wqUtysMA87TFl%2F8QsO5GAy9gRNbmqGtmqUVo1nH8IOwpuCqrSwYgFq%2FxeHb1ew%3D%3D&sign_type=RSA2&timestamp=2018-05-28+18%3A00%3A12&version=1.0")
        .setPayCallBackListener(new AliPay.Builder.PayCallBackListener() {

                    @Override
                    public void onPayCallBack(int status, String resultStatus, String progress) {
                        if (status == 9000) {
                            ToastUtils.showShort(FirmOrderActivity.this, "支付成功");
                            delete();
                            finish();
                        }
                        if (status == 0) {
                            ToastUtils.showShort(FirmOrderActivity.this, "支付失败");
                            delete();
                            finish();
                        }

                    }
                });
        builder.pay();
    }


    private void alipay() {
        // Converts each loaded cart row into a goods entry; unlike wechatpay, this also copies the
        // per-item points.
        List<OrderConfirmBean.GoodsDetailBean> list = new ArrayList<>();
        for (int q = 0; q < shop_data.size(); q++) {
            ShoppingCartModel bean = shop_data.get(q);
            OrderConfirmBean.GoodsDetailBean good = new OrderConfirmBean.GoodsDetailBean();
            good.setGid(bean.getGid());
            good.setAttr(bean.getAttr());
            good.setSpc(bean.getSpc());
            good.setNumber(bean.getNumber());
            good.setPrice(bean.getPrice()+"");
            good.setIntegral(bean.getIntegral());
            good.setImage(bean.getImage());
            good.setName(bean.getTitle());
            list.add(good);
        }
        orderBean.setData(list);

        Gson gson = new Gson();
        // The whole orderBean becomes the JSON body, with the goods list, address, invoice, remark
        // and price fields set earlier; the reply comes back under Alipay.
        String json = gson.toJson(orderBean);
        showProgressDialog("正在提交订单...");
        BuildApi.orderAlipayCommit(Alipay, "Alipay", token, json, callBack);
    }

    private void wechatpay() {
        List<OrderConfirmBean.GoodsDetailBean> list = new ArrayList<>();
        for (int q = 0; q < shop_data.size(); q++) {
            ShoppingCartModel bean = shop_data.get(q);
            OrderConfirmBean.GoodsDetailBean good = new OrderConfirmBean.GoodsDetailBean();
            good.setGid(bean.getGid());
            good.setAttr(bean.getAttr());
            good.setSpc(bean.getSpc());
            good.setNumber(bean.getNumber());
            good.setPrice(bean.getPrice()+"");
            good.setImage(bean.getImage());
            good.setName(bean.getTitle());
            list.add(good);
        }
        orderBean.setData(list);

        Gson gson = new Gson();
        String json = gson.toJson(orderBean);
        KLog.e("json", json);
        Log.d("json", json);
        // Cart rows for the ordered ids are removed here, before the request is sent and
        // regardless of its reply.
        delete();
        showProgressDialog("正在提交订单...");
        // The reply under Wxpay carries the fields that callBack uses to build the PayReq.
        BuildApi.orderCommit(Wxpay, "Wxpay", token, json, callBack);

    }

    public void getUserintegral() {
        // The reply comes back under User_Integal and only updates the available points label.
        BuildApi.getUserintegral(User_Integal, token, callBack);
    }

    //删除已提交的购物车产品记录
    private void delete() {
        for (int n = 0; n < order_arraylist.size(); n++) {
            // Deletes by the requested ids rather than by the loaded rows, so every cart row
            // carrying one of those ids is removed.
            DataSupport.deleteAll(ShoppingCartModel.class, "gid = ?", String.valueOf(order_arraylist.get(n)));
        }
    }
    @Override
    public void onBackPressed() { //返回按键事件
        ToastUtils.showShort(this,"订单取消");
        // The back key shows the same cancel toast as the back button before the default finish.
        super.onBackPressed();
    }
    /**
     * Receives the invoice choice broadcast. Type 1 is labelled as a personal invoice, type 2 as a
     * company invoice, and any other value as no invoice.
     */
    class myReceiver extends  BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            //获取发票选择界面发回的广播
            invoice_type=intent.getIntExtra("invoice_type",0);
            invoice_name=intent.getStringExtra("invoice_name");
            invoice_firm=intent.getStringExtra("invoice_firm");
            invoice_duty=intent.getStringExtra("invoice_duty");


            if(invoice_type==1){
                invoice_text.setText("个人发票");
            }else if(invoice_type==2){
                invoice_text.setText("公司发票");
            }else{
                invoice_text.setText("不开发票");
            }


            // Type 1 keeps only the name and type 2 keeps firm and duty. Any other type updates
            // only the type and the label, leaving name, firm and duty as they were.
            orderBean.setInvoice_type(String.valueOf(invoice_type));

            if(invoice_type==1){
                orderBean.setInvoice_name(invoice_name);
                orderBean.setInvoice_firm("无");
                orderBean.setInvoice_duty("无");
            }else if(invoice_type==2){
                orderBean.setInvoice_name("无");
                orderBean.setInvoice_firm(invoice_firm);
                orderBean.setInvoice_duty(invoice_duty);
            }
        }
    }

}
