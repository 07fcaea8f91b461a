/* Stand-in for LitePal's ClusterQuery (org.litepal.crud): only the members this app calls. */
package org.litepal.crud;

import java.util.List;

/**
 * A query being built by DataSupport.select / where, run by find.
 */
public class ClusterQuery {
    String[] conditions;

    /** A SQL where fragment with ? placeholders, followed by the placeholder values. */
    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions);
    }
}
