// Stand-in for citypickerview's DistrictBean: a small working replacement written for this project.
// One district of CityPickerView's region table.
package com.lljjcoder.city_20170724.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
