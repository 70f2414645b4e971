/*
 * Checks HomeActivity's home page against TestSupport's server, then the screens it leads to. The
 * first test follows the banner pager and topic list into HomePageDetailActivity and on to
 * ProductDetailActivity, checking the values shown along the way. The second pulls to refresh and
 * checks that neither the banner pages nor the topics double, then steps the looper clock to watch
 * the banner turn on its own.
 */
package com.tortatix.jjshop;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tortatix.jjshop.utils.myview.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import static com.tortatix.jjshop.TestSupport.drag;
import static com.tortatix.jjshop.TestSupport.next;
import static com.tortatix.jjshop.TestSupport.text;
import static com.tortatix.jjshop.TestSupport.texts;
import static com.tortatix.jjshop.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home page banner and topics, a topic's products, a product's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class HomePageJobTest {

    @Test
    public void topicOpensItsProductsAndAProductOpensItsDetail() {
        TestSupport.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView topics = home.findViewById(R.id.home_recycler);
        // The Banner's first child is its ViewPager, whose adapter count is the number of banner
        // pages.
        ViewPager pager = (ViewPager) ((Banner) home.findViewById(R.id.home_banner)).getChildAt(0);
        waitUntil(() -> pager.getAdapter().getCount() == 3 // one page per image
                && texts(topics, R.id.page_text1).equals(Arrays.asList("新品手机季", "厨房好物", "当季鲜果")));
        View row = topics.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("299.00", text(row, R.id.page_text2));
        assertEquals("让下厨更轻松", text(row, R.id.page_text3));
        TextView old = row.findViewById(R.id.page_text4);
        assertEquals("399.00", old.getText().toString());
        // The old price is drawn with the strike-through paint flag.
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        row.performClick();
        Intent intent = next(home, HomePageDetailActivity.class);
        // The topic at position 1 opens its products with cateid 2 and id 2 in the bundle.
        assertEquals(2, intent.getBundleExtra("bundle").getInt("cateid"));
        assertEquals(2, intent.getBundleExtra("bundle").getInt("id"));

        HomePageDetailActivity detail = Robolectric.buildActivity(HomePageDetailActivity.class, intent).setup().get();
        RecyclerView products = detail.findViewById(R.id.detail_recycler);
        waitUntil(() -> texts(products, R.id.title_product_item).equals(Arrays.asList("智能电饭煲", "破壁料理机")));
        View product = products.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("库存：9", text(product, R.id.stock_product_item));
        assertEquals("销量：120", text(product, R.id.sales_product_item));
        assertEquals("￥499.00", text(product, R.id.price_product_item));
        product.performClick();
        assertEquals(202, next(detail, ProductDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void pullToRefreshDoesNotDoubleAndBannerTurnsByItself() {
        TestSupport.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView topics = home.findViewById(R.id.home_recycler);
        ViewPager pager = (ViewPager) ((Banner) home.findViewById(R.id.home_banner)).getChildAt(0);
        waitUntil(() -> pager.getAdapter().getCount() == 3 && topics.getAdapter().getItemCount() == 3);
        // A one-element array lets the observer count adapter reloads, since the topic texts look
        // the same after a refresh.
        final int[] topicLoads = {0};
        topics.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                topicLoads[0]++;
            }
        });
        SmartRefreshLayout refresh = home.findViewById(R.id.home_refresh);
        drag(refresh, 1, 3 * 60 * refresh.getResources().getDisplayMetrics().density); // down past its 60dp header
        assertTrue(refresh.isRefreshing());
        waitUntil(() -> !refresh.isRefreshing() && topicLoads[0] > 0);
        // Still three pages after the refresh, so the banner images were replaced, not appended.
        assertEquals(3, pager.getAdapter().getCount());
        waitUntil(() -> texts(topics, R.id.page_text1).equals(Arrays.asList("新品手机季", "厨房好物", "当季鲜果")));

        // every 2 s to the next page, and from the last back to the first
        for (int page : new int[]{0, 1, 2, 0}) {
            // Each 2000 ms step moves the pager one page forward, and after the last page it wraps
            // back to 0.
            assertEquals(page, pager.getCurrentItem());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        }
    }
}
