/*
 * Shows one product, fetched by the id in the launching intent, and lets the user pick a spec, an
 * attribute and a quantity before storing the choice as a row in a local LitePal shopping-cart
 * table. onCreate binds the views and calls initData, which starts the detail request. The success
 * branch of callBack sets product and then calls initView, which fills the banner, prices, stock,
 * HTML content and tag lists and wires their listeners. The displayed price depends on the user
 * level read from SPUtils. Adding to the cart goes through a one-second delayed handler message
 * into addShoppingCart, which offers a WeChat login through the Umeng listeners when no login is
 * stored. Sharing opens a Umeng panel with a link to the product's page.
 */
package com.tortatix.jjshop;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.callback.OnRecyclerItemClickListener;
import com.tortatix.jjshop.constants.Constants;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.LoginBean;
import com.tortatix.jjshop.model.ProductBean;
import com.tortatix.jjshop.model.ShoppingCartModel;
import com.tortatix.jjshop.receiver.AliasOperatorHelper;
import com.tortatix.jjshop.utils.SPUtils;
import com.tortatix.jjshop.utils.ToastUtils;
import com.tortatix.jjshop.utils.myview.Banner;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.crud.DataSupport;

/**
 * Also acts as the click listener for the buttons of the quantity dialog; the two
 * OnRecyclerItemClickListener methods have empty bodies.
 */
public class ProductDetailActivity extends BaseActivity implements OnRecyclerItemClickListener, View.OnClickListener {

    @BindView(R.id.title_product_detail)
    TextView title_product_detail;
    @BindView(R.id.price_product_detail)
    TextView price_product_detail;
    @BindView(R.id.stock_product_detail)
    TextView stock_product_detail;
    @BindView(R.id.detail_banner)
    Banner detail_banner;
    @BindView(R.id.specification_recycler)
    TagFlowLayout specification_recycler;
    @BindView(R.id.content_product_detail)
    WebView webView;
    @BindView(R.id.total_price_product)
    TextView total_price_product;
    @BindView(R.id.number_product_text)
    TextView number_product_text;
    @BindView(R.id.add_shopping_cart_button)
    TextView add_shopping_cart_button;
    @BindView(R.id.attribute_recycler)
    TagFlowLayout attribute_recycler;
    @BindView(R.id.add_image)
    ImageView add_image;
    @BindView(R.id.integral_text)
    TextView integral_text;
    @BindView(R.id.attribute_layout)
    LinearLayout attribute_layout;
    @BindView(R.id.sales_product_detail)
    TextView sales_product_detail;
    @BindView(R.id.specification_layout)
    LinearLayout specification_layout;
    @BindView(R.id.minus_image)
    ImageView minus_image;

    private TextView confirm;
    private TextView cancel;
    private EditText editText;
    /**
     * Request code passed to BuildApi for the detail request; callBack switches on it to pick the
     * branch for that reply.
     */
    public static final int Product_Detail_Code = 1;
    /**
     * Set only in the detail success branch; initView, addShoppingCart and share all read it.
     */
    private ProductBean.ProductDetailBean product;
    private List<String> attrs;
    private List<String> images;
    /**
     * Holds only the non-empty URLs among image1 to image4, in that order.
     */
    private List<String> images_banner;
    /**
     * Holds the specs with a non-empty title; tag positions in specification_recycler match
     * indexes here because the adapter wraps this same list.
     */
    private List<ProductBean.ProductDetailBean.SpecBean> list;
    private int id = 0;
    /**
     * Quantity. getNumber copies number_product_text into it and setNumber copies it back, so the
     * text is the value that counts between clicks.
     */
    private int number = 0;
    private MyTagAdapter tagAdapter;
    private AttrTagAdapter attributeAdapter;
    /**
     * attr and spc hold the chosen attribute text and spec title. They stay empty when nothing is
     * chosen, and together with product id and token they form the key of a cart row.
     */
    public String attr = "";
    public String spc = "";
    /**
     * Price tier read from SPUtils: 0, 1 and 2 select the base, first and second price. Any other
     * value leaves price at 0.00.
     */
    private int level;
    /**
     * price is the unit price that is shown and multiplied for the total; price0 to price2 keep
     * all three tiers so they can be saved to the cart row.
     */
    private double price = 0.00;
    private double price0 = 0.00;
    private double price1 = 0.00;
    private double price2 = 0.00;
    public String token;
    private AlertDialog dialog;
    /**
     * isAttr and isSpec become true once a choice is made, or at once when the product has no
     * attributes or specs; add-to-cart needs both to be true.
     */
    private boolean isAttr = false;
    private boolean isSpec = false;
    /**
     * Starts as the product stock and is replaced by a tapped spec's stock; add-to-cart compares
     * it with the quantity.
     */
    private int stock;
    /**
     * Filled from the WeChat profile by infoListener; name and iconUrl are stored in SPUtils after
     * the third-party login succeeds.
     */
    private String uid;
    private String name;
    private String iconUrl;
    /**
     * Request code for the third-party login; it differs from Product_Detail_Code so callBack can
     * tell the two replies apart.
     */
    private static final int Login_Third = 2;
    /**
     * handleMessage does not read msg.what, so any message sent here adds the current choice to
     * the cart and then broadcasts a cart refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            addShoppingCart();
            Intent intent = new Intent();
            intent.setAction("action.refresh.cart");
            sendBroadcast(intent);
        }
    };
    /**
     * First step of the WeChat login. On success it asks for the user profile through
     * infoListener; on error or cancel it shows a toast and closes the progress dialog.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog("正在授权");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissProgressDialog();
            UMShareAPI.get(mContext).getPlatformInfo(ProductDetailActivity.this, SHARE_MEDIA.WEIXIN, infoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            ToastUtils.showShort(mContext, "授权失败");
            dismissProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showShort(mContext, "授权取消");
            dismissProgressDialog();
        }
    };
    /**
     * Shared by the detail request and the login request; the code argument selects the branch.
     */
    private MyCallBack callBack = new MyCallBack() {
        @Override
        public void onSuccess(int code, Object result) {
            switch (code) {
                case Product_Detail_Code:
                    dismissProgressDialog();
                    ProductBean bean = (ProductBean) result;
                    product = bean.getData();

                    // initView has to run before the adapters are built, because it fills list and
                    // attrs, which the adapters wrap.
                    initView();
                    tagAdapter = new MyTagAdapter(list);
                    specification_recycler.setAdapter(tagAdapter);

                    attributeAdapter = new AttrTagAdapter(attrs);
                    attribute_recycler.setAdapter(attributeAdapter);
                    break;
                // Stores the token, login flag, avatar URL, name and level, sets the push alias to
                // the token and broadcasts an author refresh. This activity's level field is not
                // reread, so the prices shown here keep the old tier.
                case Login_Third:
                    showProgressSuccess("登录成功");
                    LoginBean.DataBean data = (LoginBean.DataBean) result;
                    SPUtils.put(mContext, "token", data.getToken());
                    AliasOperatorHelper.setAlias(data.getToken());
                    SPUtils.put(mContext, "isLogin", true);
                    SPUtils.put(mContext, "url", iconUrl);
                    SPUtils.put(mContext, "name", name);
                    SPUtils.put(mContext, "level", data.getLevel());
                    Intent intent = new Intent();
                    intent.setAction("action.refresh.author");
                    sendBroadcast(intent);
                    break;
            }
        }

        @Override
        public void onSuccessList(int code, List result) {
        }

        // Always closes the progress dialog. For a login failure, one specific server message
        // finishes the activity and any other message passes without a toast. Every other code
        // shows the server message.
        @Override
        public void onFail(int code, String result) {
            dismissProgressDialog();
            switch (code) {
                case Login_Third:
                    if ("用户不存在".equals(result)) {
                        finish();
                    }
                    dismissProgressDialog();
                    break;
                default:
                    ToastUtils.showShort(mContext, result);
            }
        }
    };
    /**
     * Second step of the login: reads the uid, name and iconurl entries of the profile map and
     * sends them to the third-party login request under Login_Third.
     */
    private UMAuthListener infoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            uid = data.get("uid");
            name = data.get("name");
            iconUrl = data.get("iconurl");

            KLog.e("invoker", uid + "\n" + name + "\n" + iconUrl);
            BuildApi.ThirdLogin(Login_Third, uid, name, iconUrl, callBack);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };
    /**
     * Only shows a toast for each stage of sharing.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToastUtils.showShort(ProductDetailActivity.this, "开始分享");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort(ProductDetailActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort(ProductDetailActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort(ProductDetailActivity.this, "分享取消");

        }
    };

    /**
     * ButterKnife.bind must come before initData, because the request reply writes to the bound
     * views.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The level is read once, when the screen opens, and id falls back to 0 when the intent has no
     * extra. The lists are created before the request so that initView can append to them.
     */
    private void initData() {
        level = (int) SPUtils.get(this, "level", 0);
        id = getIntent().getIntExtra("id", 0);
        images = new ArrayList<>();
        images_banner = new ArrayList<>();
        attrs = new ArrayList<>();
        list = new ArrayList<>();

        getProductDetail();
    }

    /**
     * Runs after the detail reply arrives. It resets the quantity text to 1 and derives the unit
     * price from the level, first from the product and then from the first spec if there is one.
     */
    private void initView() {
        initWebView();
        number_product_text.setText("1");
        // Empty image slots are skipped; for example, with only image1 and image3 set the banner
        // count is 2.
        if (!TextUtils.isEmpty(product.getImage1())) {
            images_banner.add(product.getImage1());
        }
        if (!TextUtils.isEmpty(product.getImage2())) {
            images_banner.add(product.getImage2());
        }
        if (!TextUtils.isEmpty(product.getImage3())) {
            images_banner.add(product.getImage3());
        }
        if (!TextUtils.isEmpty(product.getImage4())) {
            images_banner.add(product.getImage4());
        }

        detail_banner.setCount(images_banner.size());
        detail_banner.setBannerStyle(2);
        detail_banner.isAutoPlay(true);
        detail_banner.setDelayTime(2000);
        detail_banner.setImages(images_banner, false);

        integral_text.setText("购买可得" + product.getIntegral() + "积分");

        // The three tiers are parsed in order. A parse failure skips the rest of the block and
        // shows a toast; for example, if price1 is "abc", price0 is set but price1, price2 and
        // price keep their earlier values.
        try {
            price0 = Double.valueOf(product.getPrice());
            price1 = Double.valueOf(product.getPrice1());
            price2 = Double.valueOf(product.getPrice2());
            if (level == 0) {
                price = Double.valueOf(product.getPrice());
                price_product_detail.setText("￥" + price);
            }
            if (level == 1) {
                price = Double.valueOf(product.getPrice1());
                price_product_detail.setText("￥" + price);
            }
            if (level == 2) {
                price = Double.valueOf(product.getPrice2());
                price_product_detail.setText("￥" + price);
            }
        } catch (NumberFormatException e) {
            ToastUtils.showShort(mContext, "数据格式出错");
        }

        // TextUtils.isEmpty also treats null as empty, so a missing stock shows and counts as 0.
        if (TextUtils.isEmpty(product.getStock())) {
            stock = 0;
            stock_product_detail.setText("库存 " + stock);
        } else {
            stock = Integer.valueOf(product.getStock());
            stock_product_detail.setText("库存 " + stock);
        }

        title_product_detail.setText(product.getTitle());
        sales_product_detail.setText("销量：" + product.getVolume());


        // A null list, or one whose entries are all empty, hides the attribute row and sets isAttr
        // so that add-to-cart does not wait for a choice.
        if (product.getAttr() == null) {
            attribute_layout.setVisibility(View.GONE);
            isAttr = true;
        } else {
            for (int i = 0; i < product.getAttr().size(); i++) {
                if (!TextUtils.isEmpty(product.getAttr().get(i))) {
                    attrs.add(product.getAttr().get(i));
                }
            }
            if (attrs.size() == 0) {
                attribute_layout.setVisibility(View.GONE);
                isAttr = true;
            }
        }

        // A null spec list, or one whose titles are all empty, hides the spec row and sets isSpec.
        if (product.getSpec() == null) {
            specification_layout.setVisibility(View.GONE);
            isSpec = true;
        } else {
            for (int i = 0; i < product.getSpec().size(); i++) {
                if (!TextUtils.isEmpty(product.getSpec().get(i).getTitle())) {
                    list.add(product.getSpec().get(i));
                }
            }

            if (list.size() == 0) {
                specification_layout.setVisibility(View.GONE);
                isSpec = true;
            } else {
                // The first spec's tier price replaces the product price on screen, but price0 to
                // price2 keep the product values and isSpec stays false until a spec is tapped.
                ProductBean.ProductDetailBean.SpecBean specBean = list.get(0);
                if (level == 0) {
                    price = Double.valueOf(specBean.getPrice0());
                    price_product_detail.setText("￥" + price);
                }
                if (level == 1) {
                    price = Double.valueOf(specBean.getPrice1());
                    price_product_detail.setText("￥" + price);
                }
                if (level == 2) {
                    price = Double.valueOf(specBean.getPrice2());
                    price_product_detail.setText("￥" + price);
                }
            }
        }

        // The quantity is 1 at this point, so the total equals the unit price.
        total_price_product.setText("￥" + price);

        // Taps on a spec with zero stock are consumed but change nothing, so such a spec can never
        // be selected.
        specification_recycler.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ProductBean.ProductDetailBean.SpecBean specBean = list.get(position);
                // An empty stock counts as 0; a non-numeric stock string throws here.
                int specStock = TextUtils.isEmpty(specBean.getStock()) ? 0 : Integer.parseInt(specBean.getStock());
                // specs that are out of stock cannot be selected
                if (specStock != 0) {

                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        textView.setTextColor(getResources().getColor(R.color.red_theme));
                        textView.setBackgroundResource(R.drawable.button_shape_selected);
                    }


                    // The adapter records the position so that later redraws keep this tag
                    // highlighted.
                    tagAdapter.setSelectedList(position);
                    spc = specBean.getTitle();


                    // Stock is replaced only for levels 0 to 2 and only when the spec's stock text
                    // is non-empty.
                    try {
                        price0 = Double.valueOf(specBean.getPrice0());
                        price1 = Double.valueOf(specBean.getPrice1());
                        price2 = Double.valueOf(specBean.getPrice2());

                        if (level == 0) {
                            price = Double.valueOf(specBean.getPrice0());
                            price_product_detail.setText("￥" + price);
                            stock_product_detail.setText("库存：" + specBean.getStock());

                            if (!TextUtils.isEmpty(specBean.getStock())) {
                                stock = Integer.valueOf(specBean.getStock());

                            }
                        }
                        if (level == 1) {
                            price = Double.valueOf(specBean.getPrice1());
                            price_product_detail.setText("￥" + price);
                            stock_product_detail.setText("库存：" + specBean.getStock());
                            if (!TextUtils.isEmpty(specBean.getStock())) {
                                stock = Integer.valueOf(specBean.getStock());
                            }
                        }
                        if (level == 2) {
                            price = Double.valueOf(specBean.getPrice2());
                            price_product_detail.setText("￥" + price);
                            stock_product_detail.setText("库存：" + specBean.getStock());
                            if (!TextUtils.isEmpty(specBean.getStock())) {
                                stock = Integer.valueOf(specBean.getStock());
                            }
                        }
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort(mContext, "数据格式出错");
                    }

                    // The quantity is reread from its text so the total uses the shown quantity
                    // with the new price; for example, quantity 3 at 12.5 gives ￥37.5.
                    getNumber();
                    setTotalPrice();
                    // Reached only for a spec with stock, so a spec choice is recorded only after
                    // that check passes.
                    isSpec = true;
                }
                return true;
            }
        });
        specification_recycler.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
        // Every attribute can be selected; its text becomes attr and the attribute requirement is
        // met.
        attribute_recycler.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(getResources().getColor(R.color.red_theme));
                    textView.setBackgroundResource(R.drawable.button_shape_selected);

                }


                attr = attrs.get(position);
                attributeAdapter.setSelectedList(position);
                isAttr = true;
                return true;
            }
        });

        number_product_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }
        });


    }

    /**
     * Builds a new dialog on each call and reassigns editText, cancel and confirm, so onClick
     * always reads the views of the latest dialog.
     */
    private void showInputDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.input_layout, null);
        editText = view.findViewById(R.id.input_edit);
        cancel = view.findViewById(R.id.cancel);
        confirm = view.findViewById(R.id.confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.show();
    }

    /**
     * Handles only the two dialog buttons; ids other than these two are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dialog.dismiss();
                break;
            case R.id.confirm:
                String s = editText.getText().toString();
                // Empty input shows a toast and leaves the quantity unchanged; the dialog closes
                // in both branches.
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showShort(mContext, "请输入商品数量");
                } else {
                    // Input past int range falls back to 1, as in getNumber.
                    try {
                        // No lower bound or stock check is applied here; a typed 0 makes the total
                        // 0, and add-to-cart then does nothing. Stock is checked only at
                        // add-to-cart.
                        number = Integer.valueOf(s);
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort(mContext, "超出最大数目");
                        number = 1;
                    }
                    setNumber();
                    number_product_text.setText(number + "");
                    setTotalPrice();
                }
                dialog.dismiss();

                break;
        }
    }

    /**
     * Handles the buttons bound through ButterKnife: plus, minus, add to cart, back and share.
     */
    @OnClick({R.id.add_shopping_cart_button, R.id.add_image, R.id.minus_image, R.id.back,R.id.share_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Plus re-enables the minus button and adds one to the shown quantity; for example, 2
            // becomes 3 and the total becomes price times 3.
            case R.id.add_image:
                minus_image.setImageResource(R.drawable.minus_clickable);
                minus_image.setClickable(true);
                getNumber();
                number++;
                setNumber();
                setTotalPrice();
                break;
            case R.id.minus_image:
                getNumber();
                // Going down from 1 or less gives 0 and disables the minus button; the add-to-cart
                // check below then ignores a quantity of 0.
                if (number <= 1) {
                    number = 0;
                    minus_image.setImageResource(R.drawable.minus_unclickable);
                    minus_image.setClickable(false);
                } else {
                    number--;
                    minus_image.setImageResource(R.drawable.minus_clickable);
                    minus_image.setClickable(true);
                }
                setNumber();
                setTotalPrice();
                break;
            // Three checks run in order: a non-zero quantity, both choices made, and enough stock.
            // For example, with stock 5 and quantity 6 only a toast appears. When all pass, the
            // progress dialog stays up while the handler waits 1000 ms.
            case R.id.add_shopping_cart_button:

                getNumber();
                if (number != 0) {
                    if (!isAttr || !isSpec) {
                        ToastUtils.showShort(mContext, "请选择规格或属性");
                    } else {

                        if (stock < number) {
                            ToastUtils.showShort(mContext, "超出最大库存");
                        } else {
                            showProgressDialog("正在提交...");
                            handler.sendEmptyMessageDelayed(10086, 1000);
                        }
                    }
                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.share_image:
                share();
                break;
        }
    }

    /**
     * Without a stored login only the login dialog is shown and nothing is saved. Otherwise the
     * row matching attr, spc, product id and token is looked up and either updated or created.
     */
    private void addShoppingCart() {
        dismissProgressDialog();
        final boolean isLoginned = Constants.getIsLogin(this);
        if (!isLoginned) {
            dismissProgressDialog();
            showLoginDialog();
        } else {
            token = Constants.getToken(this);
            String sql = "select * from ShoppingCartModel where attr = ? and spc = ? and gid = ? and token = ?";
            Cursor cursor = DataSupport.findBySQL(sql, attr, spc, "" + product.getId(), token);
            // An existing row gets the new quantity added; for example, 2 stored plus 3 chosen
            // updates the row to 5.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int num = cursor.getInt(cursor.getColumnIndex("number"));
                cursor.close();
                // This changes the number field but not the quantity text, so the next getNumber
                // restores the shown quantity.
                number += num;
                ShoppingCartModel bean = new ShoppingCartModel();
                bean.setNumber(number);
                // The new model carries only the number, and the update targets the found row id;
                // a result above 0 counts as success.
                int update = bean.update(id);
                if (update > 0) {
                    ToastUtils.showShort(this, "添加购物车成功");
                } else {
                    ToastUtils.showShort(this, "添加购物车失败，请重试");
                }
            } else {
                cursor.close();
                // The quantity is reread from the screen before the new row is built.
                getNumber();
                ShoppingCartModel bean = new ShoppingCartModel();
                bean.setGid(product.getId());
                bean.setToken(token);
                bean.setNumber(number);
                bean.setTitle(product.getTitle());
                bean.setAttr(attr);
                bean.setSpc(spc);
                // price0 to price2 hold the product's prices, or the tapped spec's.
                bean.setPrice(price0);
                bean.setPrice1(price1);
                bean.setPrice2(price2);
                // The row keeps the first image slot as its picture, even when that slot is empty.
                bean.setImage(product.getImage1());
                bean.setIntegral(product.getIntegral());
                bean.setAvailable_integral(product.getAvailable_integral());
                if (bean.save()) {
                    ToastUtils.showShort(this, "添加购物车成功");
                } else {
                    ToastUtils.showShort(this, "添加购物车失败，请重试");
                }
            }
        }

    }


    /**
     * The positive button starts the WeChat login through Login; the negative button only closes
     * the dialog.
     */
    public void showLoginDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("微信登录")
                .setMessage("是否使用微信登录？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Login();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Draws attribute tags. index remembers the last selected position so that getView draws that
     * tag highlighted; it starts at -1, so no tag is highlighted at first.
     */
    private class AttrTagAdapter extends TagAdapter<String> {
        private int index = -1;

        public AttrTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {

            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_spc_product, parent, false);
            TextView textView = inflate.findViewById(R.id.spc_text_item);
            if (index == position) {
                textView.setBackgroundResource(R.drawable.button_shape_selected);
                textView.setTextColor(getResources().getColor(R.color.red_theme));
            } else {
                textView.setBackgroundResource(R.drawable.button_shape);
                textView.setTextColor(getResources().getColor(R.color.black_text_51));
            }

            textView.setText(s);
            return inflate;
        }

        @Override
        public void onSelected(int position, View view) {
            index = position;
            super.onSelected(position, view);
        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
        }
    }

    /**
     * Draws spec tags with their titles, using the same highlight scheme as AttrTagAdapter.
     */
    private class MyTagAdapter extends TagAdapter<ProductBean.ProductDetailBean.SpecBean> {
        private int index = -1;

        public MyTagAdapter(List<ProductBean.ProductDetailBean.SpecBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, ProductBean.ProductDetailBean.SpecBean specBean) {

            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_spc_product, parent, false);
            TextView textView = inflate.findViewById(R.id.spc_text_item);
            if (index == position) {
                textView.setBackgroundResource(R.drawable.button_shape_selected);
                textView.setTextColor(getResources().getColor(R.color.red_theme));
            } else {
                textView.setBackgroundResource(R.drawable.button_shape);
                textView.setTextColor(getResources().getColor(R.color.black_text_51));
            }

            // An empty stock counts as 0; a zero-stock spec is greyed out but still drawn.
            int specStock = TextUtils.isEmpty(specBean.getStock()) ? 0 : Integer.parseInt(specBean.getStock());
            if (specStock == 0) {
                // The gray color replaces the selected or normal background drawable for a spec
                // with no stock.
                textView.setBackgroundColor(getResources().getColor(R.color.gray));
            }
            textView.setText(specBean.getTitle());

            return inflate;

        }


        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);
            index = position;
        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
        }
    }

    /**
     * Shows the progress dialog; callBack closes it when the reply arrives.
     */
    private void getProductDetail() {
        showProgressDialog("数据加载中...");
        BuildApi.getProductDetail(Product_Detail_Code, id, callBack);
    }


    @Override
    public void onItemClick(View view, int position) {
        //do nothing

    }

    @Override
    public void onViewClick(View view, int position, String tag) {
    }


    /**
     * Enables JavaScript and zoom without the on-screen buttons, and fits the page to the screen
     * width. setMixedContentMode exists only from API 21, hence the version check. The HTML text
     * of the product is loaded with a null base URL.
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);         // 设置支持javascript脚本
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);      // 自适应屏幕
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.loadDataWithBaseURL(null, product.getContent(), "text/html", "UTF-8", null);
    }


    /**
     * When the quantity text is not a valid int, for example a value past the int range, the
     * quantity is reset to 1 and written back to the text.
     */
    private void getNumber() {
        try {
            number = Integer.valueOf(number_product_text.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showShort(mContext, "超出最大数目");
            number = 1;
            setNumber();
        }
    }

    private void setNumber() {
        number_product_text.setText(number + "");
    }

    /**
     * The total is computed in double arithmetic and printed unformatted; for example, 12.5 times
     * 4 shows ￥50.0.
     */
    private void setTotalPrice() {
        total_price_product.setText("￥" + price * number);
    }

    /**
     * Starts the WeChat OAuth step; authListener and then infoListener continue the login.
     */
    public void Login() {

        UMShareAPI.get(mContext).doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel; for example, 3 dp at density 1.5
     * gives 4.5 + 0.5 = 5.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same rounding in the other direction; for example, 10 px at density 3 gives 3.33 + 0.5,
     * which is cut to 3.
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to Umeng so the auth and share listeners receive the outcome of the
        // WeChat screens.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The shared link carries the product id as its gid parameter, and the panel offers only
     * WeChat chats and Moments.
     */
    private void share() {
        UMImage image = new UMImage(ProductDetailActivity.this, R.drawable.logo);
        UMWeb web = new UMWeb( "http://www.shop.example/web/user/order/goods_detail?gid=" + product.getId());
        KLog.e("invoker",product.getId());
        web.setTitle(product.getTitle() + ",好物商城欢迎您的到来");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("各种超值商品等你来选购！");//描述

        new ShareAction(this)
                .withMedia(image)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }
}
