// Stand-in for LitePal's model base (not served): save() inserts a new row, or updates the row this
// object was loaded from or saved to before.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    public transient long baseObjId;

    public boolean save() {
        baseObjId = LitePal.save(this);
        return baseObjId > 0;
    }
}
