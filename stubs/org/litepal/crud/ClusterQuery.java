// Stand-in for LitePal 1.x (org.litepal.crud.ClusterQuery): the query DataSupport.where(...) builds.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** Rows of the model's table selected by the where conditions (first the clause, then its ? values). */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions);
    }
}
