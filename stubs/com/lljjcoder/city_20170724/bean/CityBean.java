// Stand-in for citypickerview's CityBean: a small working replacement written for this project.
// One city of CityPickerView's region table.
package com.lljjcoder.city_20170724.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
