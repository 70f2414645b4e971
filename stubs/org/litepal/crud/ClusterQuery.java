// Stand-in for LitePal's ClusterQuery (org.litepal.crud): a small working replacement written for this
// project. Holds the conditions of DataSupport.where(...) until find(Class) runs the query.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The rows of modelClass's table that meet the conditions, in the order they were saved. */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.find(modelClass, conditions);
    }
}
