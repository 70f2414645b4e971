/*
 * Hosts the order tabs: a child container holding one list fragment at a time, plus three tab
 * labels, each with an underline. On view creation it puts a new NewOrderFragment in the
 * container. A tap on a tab replaces the container's fragment with a fresh instance of the
 * matching list fragment. It then calls setColor to highlight that tab and its underline and dim
 * the other two. Because each tap builds a new instance, going back to the new or working tab
 * starts that list over at page 1.
 */
package com.tortatix.jjshop.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tortatix.jjshop.OrderActivity;
import com.tortatix.jjshop.R;
import com.tortatix.jjshop.app.BaseFragment;

public class OrderFragment extends BaseFragment {


    @BindView(R.id.new_Order)
    TextView new_Order;
    @BindView(R.id.selected_line_new)
    View selected_line_new;
    @BindView(R.id.working_order)
    TextView working_order;
    @BindView(R.id.selected_line_working)
    View selected_line_working;
    @BindView(R.id.finished_order)
    TextView finished_order;
    @BindView(R.id.selected_line_finished)
    View selected_line_finished;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Child fragment manager, so the list fragments are tied to this fragment's lifecycle rather
     * than the activity's.
     */
    private FragmentManager manager;
    private OrderActivity activity;
    Unbinder unbinder;
    public OrderFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_order,container,false);
        unbinder=ButterKnife.bind(this,view);
        initData();
        return view;
    }
    public void setActivity(OrderActivity activity){
        this.activity=activity;
    }

    private void initData() {
        // New orders are shown first; setColor is not called here.
        NewOrderFragment fragment= NewOrderFragment.getInstance();
        manager=getChildFragmentManager();
        // replace removes whichever list fragment the container held before, so only one list is
        // attached at a time.
        manager.beginTransaction().replace(R.id.container,fragment).commit();
    }

    @OnClick({R.id.finished_order, R.id.new_Order, R.id.working_order})
    public void onViewClicked(View view) {
        manager=getChildFragmentManager();
        // Each case passes setColor the tab's index (0 new, 1 working, 2 finished) and then
        // commits the matching fragment into the container.
        switch (view.getId()) {
            case R.id.finished_order:
                setColor(2);
                manager.beginTransaction().replace(R.id.container,FinishedOrderFragment.getInstance()).commit();
                break;
            case R.id.new_Order:
                setColor(0);
                manager.beginTransaction().replace(R.id.container,NewOrderFragment.getInstance()).commit();
                break;
            case R.id.working_order:
                setColor(1);
                manager.beginTransaction().replace(R.id.container,WorkingOrderFragment.getInstance()).commit();
                break;
        }
    }
    /**
     * Sets all three labels and underlines on every call: the chosen tab gets red_theme text and a
     * visible underline, the others black_text_51 text and a gone underline. A type other than 0,
     * 1 or 2 changes nothing.
     */
    private void setColor(int type){
        if(type==0){
            new_Order.setTextColor(getResources().getColor(R.color.red_theme));
            selected_line_new.setVisibility(View.VISIBLE);
            working_order.setTextColor(getResources().getColor(R.color.black_text_51));
            selected_line_working.setVisibility(View.GONE);
            finished_order.setTextColor(getResources().getColor(R.color.black_text_51));
            selected_line_finished.setVisibility(View.GONE);
        }else if(type==1){
            new_Order.setTextColor(getResources().getColor(R.color.black_text_51));
            selected_line_new.setVisibility(View.GONE);
            working_order.setTextColor(getResources().getColor(R.color.red_theme));
            selected_line_working.setVisibility(View.VISIBLE);
            finished_order.setTextColor(getResources().getColor(R.color.black_text_51));
            selected_line_finished.setVisibility(View.GONE);
        }else if(type==2){
            new_Order.setTextColor(getResources().getColor(R.color.black_text_51));
            selected_line_new.setVisibility(View.GONE);
            working_order.setTextColor(getResources().getColor(R.color.black_text_51));
            selected_line_working.setVisibility(View.GONE);
            finished_order.setTextColor(getResources().getColor(R.color.red_theme));
            selected_line_finished.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the tab labels, underlines and container bound in onCreateView.
        unbinder.unbind();
    }

}
