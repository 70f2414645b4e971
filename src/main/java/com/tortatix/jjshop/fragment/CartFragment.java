/*
 * Shows the cart rows stored for the current token and keeps the table, the list and the footer in
 * step. onCreateView builds the adapter over one shared list, and onResume and query refill that
 * list from the table. Each tap from the adapter arrives in onViewClick, is written to its row
 * with update, and then redraws that row and calls refreshState. refreshState is the one place
 * that sets the empty view, the select-all mark and the total, which checkout hands to
 * FirmOrderActivity together with the checked gids. The bound views are null after onDestroyView,
 * so code that can run after it checks cart_recycler first.
 */
package com.tortatix.jjshop.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tortatix.jjshop.HomeActivity;
import com.tortatix.jjshop.R;
import com.tortatix.jjshop.adapter.ShoppingCartAdapter;
import com.tortatix.jjshop.app.BaseFragment;
import com.tortatix.jjshop.callback.OnRecyclerItemClickListener;
import com.tortatix.jjshop.constants.Constants;
import com.tortatix.jjshop.model.ShoppingCartModel;
import com.tortatix.jjshop.utils.IntentUtils;
import com.tortatix.jjshop.utils.SPUtils;
import com.tortatix.jjshop.utils.ToastUtils;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart tab: this token's cart rows from the cart table in ShoppingCartAdapter, check marks,
 * select-all, quantities, delete, the total of the checked rows and checkout. Every change is
 * written to the cart table at once.
 */
public class CartFragment extends BaseFragment implements OnRecyclerItemClickListener {

    @BindView(R.id.cart_recycler)
    RecyclerView cart_recycler;
    @BindView(R.id.cart_empty)
    TextView cart_empty;
    @BindView(R.id.select_all_image)
    ImageView select_all_image;
    @BindView(R.id.total_price_cart)
    TextView total_price_cart;
    /**
     * Binding made in onCreateView; unbinding it in onDestroyView sets the four view fields back
     * to null.
     */
    Unbinder unbinder;

    private HomeActivity activity;
    /**
     * The list the adapter shows. It stays the same object for the fragment's life, so it is
     * refilled in place and then the adapter is told of the change.
     */
    private List<ShoppingCartModel> data;
    private ShoppingCartAdapter adapter;
    /**
     * Total of the checked rows at the user's price level, as the adapter prices each row.
     */
    private double total = 0;

    public void setActivity(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Created empty here; query fills it when the fragment resumes.
        data = new ArrayList<>();
        adapter = new ShoppingCartAdapter(context, data);
        adapter.setListener(this);
        cart_recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        cart_recycler.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows may have changed elsewhere (added on the product page, ordered in FirmOrderActivity).
        query();
    }

    /**
     * Loads this token's cart rows again. Before the view exists (or after it is gone) there is
     * nothing to fill; onResume loads them once it is shown.
     */
    public void query() {
        if (cart_recycler == null) {
            return;
        }
        // Rows belong to the token they were saved with, so after a change of login only the new
        // token's rows are shown.
        String token = Constants.getToken(context);
        // Cleared before addAll so that a reload never doubles the rows.
        data.clear();
        data.addAll(DataSupport.where("token = ?", token).find(ShoppingCartModel.class));
        adapter.notifyDataSetChanged();
        refreshState();
    }

    /**
     * Empty view, select-all mark and total after any change.
     */
    private void refreshState() {
        if (data.size() == 0) {
            cart_empty.setVisibility(View.VISIBLE);
            cart_recycler.setVisibility(View.GONE);
        } else {
            cart_empty.setVisibility(View.GONE);
            cart_recycler.setVisibility(View.VISIBLE);
        }
        // An empty cart gets the unchecked mark, because isAllChecked returns true for an empty
        // list.
        if (data.size() > 0 && isAllChecked()) {
            select_all_image.setImageResource(R.drawable.checked);
        } else {
            select_all_image.setImageResource(R.drawable.unchecked);
        }
        // The level stored in preferences picks the price column; when none is stored it counts as
        // 0, the plain price.
        int level = (Integer) SPUtils.get(context, "level", 0);
        // Recomputed from zero on every call. For example, at level 0, checked rows priced 10 × 2
        // and 5 × 3 give 20 + 15 = 35.
        total = 0;
        for (int i = 0; i < data.size(); i++) {
            ShoppingCartModel bean = data.get(i);
            if (bean.getChecked() == 1) {
                total += getPrice(bean, level) * bean.getNumber();
            }
        }
        total_price_cart.setText("合计：￥" + total);
    }

    /**
     * Level 1 takes price1, level 2 takes price2, and any other level, including 0, takes the
     * plain price.
     */
    private double getPrice(ShoppingCartModel bean, int level) {
        if (level == 1) {
            return bean.getPrice1();
        }
        if (level == 2) {
            return bean.getPrice2();
        }
        return bean.getPrice();
    }

    /**
     * True for an empty list, which is why callers also test the size.
     */
    private boolean isAllChecked() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getChecked() != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * The rows were loaded from the cart table, so update(id) writes just what changed on them
     * (also a checked mark going back to 0).
     */
    private void saveChecked(ShoppingCartModel bean, int checked) {
        bean.setChecked(checked);
        bean.update(bean.getId());
    }

    /**
     * Writes the new quantity of one row to the table the same way saveChecked writes the mark.
     */
    private void saveNumber(ShoppingCartModel bean, int number) {
        bean.setNumber(number);
        bean.update(bean.getId());
    }

    /**
     * Reached through the two click listeners that CartFragment_ViewBinding puts on the select-all
     * row and the checkout button.
     */
    @OnClick({R.id.select_all_layout, R.id.settlement_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all_layout:
                if (data.size() == 0) {
                    return;
                }
                // If every row is already checked, the tap clears every mark; otherwise it checks
                // every row, including rows already checked. Each row is written to the table on
                // its own.
                int checked = isAllChecked() ? 0 : 1;
                for (int i = 0; i < data.size(); i++) {
                    saveChecked(data.get(i), checked);
                }
                adapter.notifyDataSetChanged();
                refreshState();
                break;
            case R.id.settlement_button:
                ArrayList<Integer> gids = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    ShoppingCartModel bean = data.get(i);
                    // FirmOrderActivity looks rows up by gid, so each gid goes once.
                    if (bean.getChecked() == 1 && !gids.contains(bean.getGid())) {
                        gids.add(bean.getGid());
                    }
                }
                // With no checked row there is no checkout; a toast asks the user to choose items
                // instead.
                if (gids.size() == 0) {
                    ToastUtils.showShort(context, "请选择要结算的商品");
                    return;
                }
                // total is current here, because every change that can alter it ends with
                // refreshState.
                IntentUtils.GotoFirmOrderActivity(context, gids, total);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onViewClick(View view, final int position, String type) {
        // The adapter reports one type per tap. The ifs below are separate, but at most one of
        // them matches, and an unknown type only redraws the row.
        final ShoppingCartModel bean = data.get(position);
        if ("selected".equals(type)) {
            saveChecked(bean, bean.getChecked() == 1 ? 0 : 1);
        }
        if ("minus".equals(type)) {
            // Never below 1; removing a row is what delete is for.
            if (bean.getNumber() <= 1) {
                return;
            }
            saveNumber(bean, bean.getNumber() - 1);
        }
        // Each plus or minus step is saved to the table at once, before the row is redrawn.
        if ("add".equals(type)) {
            saveNumber(bean, bean.getNumber() + 1);
        }
        // Deleting waits for the dialog, so this returns before the redraw; the dialog's confirm
        // button does the redraw itself.
        if ("delete".equals(type)) {
            showDeleteDialog(bean);
            return;
        }
        adapter.notifyItemChanged(position);
        refreshState();
    }

    /**
     * Asks before deleting; the cancel button only closes the dialog.
     */
    private void showDeleteDialog(final ShoppingCartModel bean) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("删除")
                .setMessage("确定删除该商品？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The row is deleted from the table by its id first, and only then taken
                        // off the shown list.
                        DataSupport.deleteAll(ShoppingCartModel.class, "id = ?", String.valueOf(bean.getId()));
                        data.remove(bean);
                        // The dialog can be confirmed after onDestroyView has set the views to
                        // null. In that case only the table and the list change, and the next
                        // query reloads the list anyway.
                        if (cart_recycler != null) {
                            adapter.notifyDataSetChanged();
                            refreshState();
                        }
                    }
                }).create();
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null; query and the delete dialog check for that.
        unbinder.unbind();
    }
}
