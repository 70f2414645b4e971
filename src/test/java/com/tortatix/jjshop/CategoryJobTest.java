/*
 * Exercises HomeActivity's 分类 tab and GoodsActivity against TestSupport's server, and waits on
 * recycler texts for network replies to land. showTab opens the tab, waits until the first
 * category's categories, products and sub-categories are all shown, and checks the highlight. pull
 * drags the SmartRefreshLayout either down to refresh or up to load more. sortBy taps a sort tab,
 * then checks the resulting order and which tab is red. failedLoadMore holds the server's monitor
 * so a load-more stays pending while it is cancelled through the app's shared OkHttp dispatcher.
 */
package com.tortatix.jjshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tortatix.jjshop.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dispatcher;

import static com.tortatix.jjshop.TestSupport.click;
import static com.tortatix.jjshop.TestSupport.drag;
import static com.tortatix.jjshop.TestSupport.idle;
import static com.tortatix.jjshop.TestSupport.next;
import static com.tortatix.jjshop.TestSupport.text;
import static com.tortatix.jjshop.TestSupport.texts;
import static com.tortatix.jjshop.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 分类 tab (categories, products, sub-categories) and a sub-category's goods. */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobTest {
    /**
     * Category names in server order; assertSelected also uses its size as the number of rows to
     * check.
     */
    private static final List<String> CATEGORIES = Arrays.asList("手机数码", "家用电器", "食品生鲜");
    /**
     * The first category's first page; a load-more adds 头戴式耳机 after these four.
     */
    private static final List<String> PAGE_1 = Arrays.asList("示例 X1 手机", "示例 Lite 手机", "示例 Pro 手机", "无线蓝牙耳机");

    @Test
    public void subCategoryOpensItsGoodsAndAProductOpensItsDetail() {
        TestSupport.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = showTab(home);
        RecyclerView products = page.findViewById(R.id.recycler);
        RecyclerView subs = page.findViewById(R.id.tiele_recycler);
        assertEquals("手机数码", text(page, R.id.title_product));
        // Position 1 is the second product of PAGE_1.
        View product = products.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("库存：30", text(product, R.id.stock_product_item));
        assertEquals("销量：540", text(product, R.id.sales_product_item));
        assertEquals("￥999.00", text(product, R.id.price_product_item));
        product.performClick();
        // Tapping a product starts ProductDetailActivity with that product's id (102).
        assertOpensProduct(home, 102);

        subs.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = next(home, GoodsActivity.class);
        // The sub-category at position 1 opens GoodsActivity with gid 1 and id 12 in the bundle.
        assertEquals(1, intent.getBundleExtra("bundle").getInt("gid"));
        assertEquals(12, intent.getBundleExtra("bundle").getInt("id"));
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        RecyclerView list = goods.findViewById(R.id.goods_recycler);
        waitUntil(() -> texts(list, R.id.title_product_item).equals(Arrays.asList("无线蓝牙耳机", "头戴式耳机")));
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("库存：12", text(row, R.id.stock_product_item));
        assertEquals("销量：140", text(row, R.id.sales_product_item));
        assertEquals("￥459.00", text(row, R.id.price_product_item));
        row.performClick();
        assertOpensProduct(goods, 105);
    }

    @Test
    public void loadMoreAppendsRefreshStartsOverAndAnotherCategoryReplaces() {
        TestSupport.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = showTab(home);
        RecyclerView categories = page.findViewById(R.id.list);
        RecyclerView products = page.findViewById(R.id.recycler);
        RecyclerView subs = page.findViewById(R.id.tiele_recycler);
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        List<String> all = new ArrayList<>(PAGE_1);
        all.add("头戴式耳机");
        // The first pass loads page 2 and appends one product. The second gets an empty page 3, so
        // both passes wait for the same five-item list, and the empty page must not clear it.
        for (int i = 0; i < 2; i++) { // page 2, then an empty page 3
            pull(refresh, false);
            assertTrue(refresh.isLoading());
            waitUntil(() -> !refresh.isLoading() && texts(products, R.id.title_product_item).equals(all));
        }

        // A one-element array lets the anonymous observer change the count. The sub-category texts
        // are the same before and after the refresh, so only this count shows that they were
        // reloaded.
        final int[] subLoads = {0};
        subs.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                subLoads[0]++;
            }
        });
        // A refresh must replace the five loaded products with PAGE_1, not append to them.
        pull(refresh, true);
        assertTrue(refresh.isRefreshing());
        waitUntil(() -> !refresh.isRefreshing() && subLoads[0] > 0
                && texts(categories, R.id.category_name).equals(CATEGORIES)
                && texts(products, R.id.title_product_item).equals(PAGE_1)
                && texts(subs, R.id.phone_name).equals(Arrays.asList("手机", "耳机")));

        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking another category replaces both the products and the sub-categories rather than
        // adding to them.
        waitUntil(() -> texts(products, R.id.title_product_item).equals(Arrays.asList("智能电饭煲", "破壁料理机", "空气净化器"))
                && texts(subs, R.id.phone_name).equals(Arrays.asList("厨房电器", "生活电器")));
        assertEquals("家用电器", text(page, R.id.title_product));
        assertSelected(home, categories, 1);

        // After a category change, load-more asks for that category's page 2, which is empty.
        pull(refresh, false); // its page 2, empty
        waitUntil(() -> !refresh.isLoading());
        click(home.findViewById(R.id.home_layout));
        // showTab asserts the first category, PAGE_1 and the first highlight again, so returning
        // to the tab starts over.
        showTab(home); // back on the tab: the first category, page 1
    }

    /** A load-more that fails is asked again; one that fails after the tab was left changes nothing. */
    @Test
    public void failedLoadMore() {
        TestSupport.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = showTab(home);
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        Dispatcher calls = MyApplication.defaultOkHttpClient().dispatcher();
        // The load-more is started and cancelled while the lock is held, so the call ends in
        // failure, and afterwards the loading indicator must stop.
        synchronized (TestSupport.server()) { // held back, then cut off
            pull(refresh, false);
            calls.cancelAll();
        }
        waitUntil(() -> !refresh.isLoading());
        // The retry asks for page 2 again and appends its one product to PAGE_1.
        pull(refresh, false);
        List<String> all = new ArrayList<>(PAGE_1);
        all.add("头戴式耳机");
        waitUntil(() -> !refresh.isLoading()
                && texts((RecyclerView) page.findViewById(R.id.recycler), R.id.title_product_item).equals(all));

        synchronized (TestSupport.server()) {
            pull(refresh, false);
            home.findViewById(R.id.home_layout).performClick(); // the tab is left before the failure comes
            calls.cancelAll();
        }
        // Waits until no call is running or queued, then idle delivers the failure to the left
        // tab; nothing is asserted, so the test passes as long as that delivery throws nothing.
        waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        idle();
    }

    @Test
    public void sortTabsHighlightThemselvesAndAskWithTheirSortType() {
        TestSupport.server();
        Bundle bundle = new Bundle();
        bundle.putInt("gid", 1);
        // Opens GoodsActivity directly for gid 1, id 11, without going through the 分类 tab.
        bundle.putInt("id", 11);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class).putExtra("bundle", bundle);
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        List<String> byPrice = Arrays.asList("示例 Lite 手机", "示例 X1 手机", "示例 Pro 手机");
        List<String> bySales = Arrays.asList("示例 Pro 手机", "示例 Lite 手机", "示例 X1 手机");
        RecyclerView list = goods.findViewById(R.id.goods_recycler);
        // The opening order equals the price order, which is also what comprehensive returns to at
        // the end.
        waitUntil(() -> texts(list, R.id.title_product_item).equals(byPrice));
        sortBy(goods, R.id.sales, bySales);
        sortBy(goods, R.id.price, byPrice);
        sortBy(goods, R.id.comprehensive, byPrice);
    }

    /** Opens the 分类 tab and waits for the first category's products and sub-categories; its view. */
    private static View showTab(HomeActivity home) {
        // order_layout is the tab that shows the categories page in the container.
        click(home.findViewById(R.id.order_layout));
        View page = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        waitUntil(() -> texts((RecyclerView) page.findViewById(R.id.list), R.id.category_name).equals(CATEGORIES)
                && texts((RecyclerView) page.findViewById(R.id.recycler), R.id.title_product_item).equals(PAGE_1)
                && texts((RecyclerView) page.findViewById(R.id.tiele_recycler), R.id.phone_name)
                .equals(Arrays.asList("手机", "耳机")));
        assertSelected(home, (RecyclerView) page.findViewById(R.id.list), 0);
        return page;
    }

    private static void sortBy(GoodsActivity goods, int tab, List<String> order) {
        click(goods.findViewById(tab));
        waitUntil(() -> texts((RecyclerView) goods.findViewById(R.id.goods_recycler), R.id.title_product_item).equals(order));
        for (int id : new int[]{R.id.comprehensive, R.id.sales, R.id.price}) {
            // Only the tapped tab is red_theme; the other two must be black_text_51.
            int color = goods.getResources().getColor(id == tab ? R.color.red_theme : R.color.black_text_51);
            assertEquals(color, ((TextView) goods.findViewById(id)).getCurrentTextColor());
        }
    }

    private static void assertSelected(HomeActivity home, RecyclerView categories, int selected) {
        for (int i = 0; i < CATEGORIES.size(); i++) {
            TextView name = categories.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.category_name);
            // Only the selected category name is red_theme; the rest are black_text_51.
            int color = home.getResources().getColor(i == selected ? R.color.red_theme : R.color.black_text_51);
            assertEquals(color, name.getCurrentTextColor());
        }
    }

    private static void assertOpensProduct(android.app.Activity from, int id) {
        assertEquals(id, next(from, ProductDetailActivity.class).getIntExtra("id", 0));
    }

    /** Drags the refresh layout down (refresh) or, with its content scrolled to the end, up (load more). */
    private static void pull(SmartRefreshLayout layout, boolean down) {
        // Index 2 is taken to be the scrolling content among the layout's children.
        View content = layout.getChildAt(2);
        // Refresh needs the content at its top; load-more scrolls it by its first child's height
        // so it sits at the end.
        content.scrollTo(0, down ? 0 : ((ViewGroup) content).getChildAt(0).getHeight());
        float from = down ? 1 : layout.getHeight() - 1;
        // Starts 1 px inside the top or bottom edge and moves 3 × 60 dp; at density 2 that is 360
        // px, down for refresh or up for load more.
        float to = from + (down ? 3 : -3) * 60 * layout.getResources().getDisplayMetrics().density;
        drag(layout, from, to);
    }
}
