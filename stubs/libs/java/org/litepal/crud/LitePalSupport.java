// Stand-in for LitePal's model base class (org.litepal.crud), which no registry serves. A model
// extends it and save() stores it as a row of its class's table (see org.litepal.LitePal).
package org.litepal.crud;

public class LitePalSupport {

    /** Row id once saved; 0 before. */
    transient long rowId;

    /** Inserts the model, or updates its row when it was saved or loaded before. */
    public boolean save() {
        return Database.save(this);
    }
}
