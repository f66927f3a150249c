// Stand-in for SmileDialog's confirm listener (com.rosefinches.smiledialog.interfac), which no
// registry serves.
package com.rosefinches.smiledialog.interfac;

public interface OnConformClickListener {

    void onConformClicked();
}
