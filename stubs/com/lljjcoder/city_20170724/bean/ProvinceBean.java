// Stand-in for citypickerview's ProvinceBean: a small working replacement written for this project.
// One province of CityPickerView's region table.
package com.lljjcoder.city_20170724.bean;

public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
