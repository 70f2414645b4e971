// Stand-in for citypickerview's CityPickerView (com.lljjcoder.city_20170724): a small working
// replacement written for this project. A popup (a Dialog) with a title bar (取消 / title / 确定) over
// three lists (province, city, district) of a small region table. Tapping a row selects it and fills
// the next list; 确定 reports the three selected beans, 取消 (or back) calls onCancel.
// The cyclic options are accepted but a plain list does not wrap around.
package com.lljjcoder.city_20170724;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The constructor builds the panel from the Builder, fills the province column from REGIONS and
 * cascades through fillCities and fillDistricts, with each Column keeping its own selected index.
 * Tapping a province or city refills the columns below it at their first entry, and confirm reads
 * the selected name of each column.
 */
public class CityPickerView {

    /** province|city:district,district,...|city:... */
    private static final String[] REGIONS = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区,丰台区",
            "上海市|上海市:黄浦区,徐汇区,长宁区,浦东新区",
            "广东省|广州市:天河区,越秀区,海珠区,白云区|深圳市:福田区,罗湖区,南山区,宝安区",
            "浙江省|杭州市:上城区,西湖区,滨江区|宁波市:海曙区,江北区,鄞州区",
            "四川省|成都市:锦江区,青羊区,武侯区|绵阳市:涪城区,游仙区",
    };

    public interface OnCityItemClickListener {
        void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

        void onCancel();
    }

    private final Builder b;
    private final Dialog dialog;
    private final Column provinces;
    private final Column cities;
    private final Column districts;
    private OnCityItemClickListener listener;

    private CityPickerView(Builder builder) {
        b = builder;
        Context context = b.context;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(b.titleBackgroundColor));
        int pad = (int) (12 * density);
        TextView cancel = barText(context, "取消", b.cancelTextColor, pad);
        TextView title = barText(context, b.title, b.titleTextColor, pad);
        title.setGravity(Gravity.CENTER);
        TextView confirm = barText(context, "确定", b.confirmTextColor, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        panel.addView(bar);

        int rowHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.textSize,
                context.getResources().getDisplayMetrics()) * 1.4f + 2 * b.itemPadding * density);
        LinearLayout lists = new LinearLayout(context);
        panel.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rowHeight * b.visibleItemsCount));
        // Plain ListViews take the place of the library's wheel views.
        provinces = new Column(context, rowHeight);
        cities = new Column(context, rowHeight);
        districts = new Column(context, rowHeight);
        lists.addView(provinces.list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        lists.addView(cities.list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (!b.onlyShowProvinceAndCity) {
            lists.addView(districts.list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        // The library loads its complete region data itself; here only the five provinces written
        // in REGIONS can be picked.
        List<String> names = new ArrayList<>();
        for (String region : REGIONS) {
            names.add(region.substring(0, region.indexOf('|')));
        }
        provinces.setItems(names, b.province);
        fillCities(b.city, b.district);

        FrameLayout root = new FrameLayout(context);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // The picker is a full-window Dialog here, where the library shows a PopupWindow.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(b.backgroundPop));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(new ProvinceBean(provinces.selected()),
                            new CityBean(cities.selected()), new DistrictBean(districts.selected()));
                }
            }
        });
        provinces.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinces.select(position);
                fillCities(null, null);
            }
        });
        cities.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cities.select(position);
                fillDistricts(null);
            }
        });
        districts.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                districts.select(position);
            }
        });
    }

    private static TextView barText(Context context, String text, String color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.parseColor(color));
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** The selected province's "city:districts" parts. */
    private String[] cityParts() {
        String[] parts = REGIONS[provinces.index].split("\\|");
        return Arrays.copyOfRange(parts, 1, parts.length);
    }

    private void fillCities(String city, String district) {
        List<String> names = new ArrayList<>();
        for (String part : cityParts()) {
            names.add(part.substring(0, part.indexOf(':')));
        }
        cities.setItems(names, city);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        String part = cityParts()[cities.index];
        districts.setItems(Arrays.asList(part.substring(part.indexOf(':') + 1).split(",")), district);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** One list of names with one selected row. */
    private class Column extends BaseAdapter {
        final ListView list;
        final int rowHeight;
        List<String> items = new ArrayList<>();
        int index;

        Column(Context context, int rowHeight) {
            this.rowHeight = rowHeight;
            list = new ListView(context);
            list.setDivider(null);
            list.setAdapter(this);
        }

        void setItems(List<String> names, String wanted) {
            items = names;
            index = Math.max(0, names.indexOf(wanted));
            notifyDataSetChanged();
            list.setSelection(index);
        }

        void select(int position) {
            index = position;
            notifyDataSetChanged();
        }

        String selected() {
            return items.get(index);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            view.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.textSize);
            view.setTextColor(b.textColor);
            view.setText(items.get(position));
            boolean selected = position == index;
            view.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            view.setBackgroundColor(selected ? 0xFFEEEEEE : Color.TRANSPARENT);
            return view;
        }
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title = "";
        private int backgroundPop = 0xa0000000;
        private String titleBackgroundColor = "#E9E9E9";
        private String titleTextColor = "#585858";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private int textColor = Color.BLACK;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder backgroundPop(int color) {
            this.backgroundPop = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPickerView build() {
            return new CityPickerView(this);
        }
    }
}
