// Stand-in for the material refresh layout library's listener: told when the user pulls
// MaterialRefreshLayout down far enough to ask for fresh data.
package com.cjj;

public interface MaterialRefreshListener {

    void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}
